/*
 * Seller-side counterpart of BuyerServiceActivity. It shows a banner that depends on the device
 * language, shortcuts to vendor order lists with count badges, listing management, and a link back
 * to the buyer hub. initViews wires the views to onClick, which dispatches on view ID. onResume
 * redraws three vendor badges from OrderTipsManager's model, and each waiting-order shortcut
 * zeroes its vendor count and saves the model before opening the list.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.biz.setting.AboutActivity;
import com.galmetra.apartsman.model.OrderTipsMode;
import com.galmetra.apartsman.widget.TitleBar;

import manager.OrderTipsManager;
import util.CommonUtils;

public class ProviderServiceActivity extends BaseActivity implements View.OnClickListener {
	private static Activity instance = null;
	
 	private TitleBar titleBar ;
	
 	private LinearLayout manageOfferLayout , waitPayLayout , waitSendLayout , waitReceiveLayout , orderOverLayout
 										,accountMyLayout;
	private ImageView sellerImage;
	
	private TextView payText , inCountText , getGoodsCountText;
	
	/**
	 * Takes an Activity rather than any Context, unlike the buyer hub's start method.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, ProviderServiceActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_my_product);
		
		initViews();
	}
	
	@Override
	protected void onResume() {
		// Redrawn on every resume, so counts zeroed by a shortcut or changed elsewhere show once
		// the user returns.
		updateBadges();
		super.onResume();
	}
	
	/**
	 * Each vendor count is shown as text when above zero and hidden otherwise, and all three are
	 * hidden when signed out. For example, a vendor storage count of 2 shows "2" on the in-count
	 * badge.
	 */
	private void updateBadges() {
		if(OrderTipsManager.getInstance().isLoggedIn()) {
			OrderTipsMode model = OrderTipsManager.getInstance().getOrderTips();
			int waiting_for_payment_Quantity_vendor = model.getWaiting_for_payment_Quantity_vendor();
			int waiting_for_storage_Quantity_vendor = model.getWaiting_for_storage_Quantity_vendor();
			int waiting_for_pick_up_goods_Quantity_vendor = model.getWaiting_for_pick_up_goods_Quantity_vendor();
			
			if(waiting_for_payment_Quantity_vendor > 0) {
				// String concatenation keeps setText from treating the int as a resource ID.
				payText.setText("" + waiting_for_payment_Quantity_vendor);
				payText.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the badge's space so the row does not shift.
				payText.setVisibility(View.INVISIBLE);
			}

			if(waiting_for_storage_Quantity_vendor > 0) {
				inCountText.setText("" + waiting_for_storage_Quantity_vendor);
				inCountText.setVisibility(View.VISIBLE);
			} else {
				inCountText.setVisibility(View.INVISIBLE);
			}

			if(waiting_for_pick_up_goods_Quantity_vendor > 0) {
				getGoodsCountText.setText("" + model.getWaiting_for_pick_up_goods_Quantity_vendor());
				getGoodsCountText.setVisibility(View.VISIBLE);
			} else {
				getGoodsCountText.setVisibility(View.INVISIBLE);
			}
			
		} else {
			payText.setVisibility(View.INVISIBLE);
			inCountText.setVisibility(View.INVISIBLE);
			getGoodsCountText.setVisibility(View.INVISIBLE);
		}
	}

	public  void initViews() {
		titleBar = (TitleBar)findViewById(R.id.titlebar);
		titleBar.setOnClickHomeListener(this);
		manageOfferLayout = (LinearLayout)findViewById(R.id.layout_manage_offer);
		waitPayLayout = (LinearLayout)findViewById(R.id.layout_wait_pay);
		waitSendLayout = (LinearLayout)findViewById(R.id.layout_wait_send);
		waitReceiveLayout = (LinearLayout)findViewById(R.id.layout_wait_receive);
		payText = (TextView)findViewById(R.id.tv_pay);
		inCountText = (TextView)findViewById(R.id.tv_in);
		getGoodsCountText = (TextView)findViewById(R.id.tv_get_goods);
		orderOverLayout = (LinearLayout)findViewById(R.id.layout_order_over);
		accountMyLayout = (LinearLayout)findViewById(R.id.layout_account_my);
		sellerImage = (ImageView)findViewById(R.id.im_seller);
		
		sellerImage.setOnClickListener(this);
		manageOfferLayout.setOnClickListener(this);
		waitPayLayout.setOnClickListener(this);
		waitSendLayout.setOnClickListener(this);
		waitReceiveLayout.setOnClickListener(this);
		orderOverLayout.setOnClickListener(this);
		accountMyLayout.setOnClickListener(this);
		
		updateSellerImage();
	}
	
	private void updateSellerImage() {
		// The seller banner is chosen once, during view setup, from the device language.
		sellerImage.setBackgroundResource(CommonUtils.isChinese(this) ? R.mipmap.seller_service : R.mipmap.seller_service_en);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_home:
				finish();
				break ;
			case R.id.im_seller:
				com.umeng.analytics.MobclickAgent.onEvent(this, "click_cell_center_service");
				// Logs an analytics event through Umeng's MobclickAgent, then opens AboutActivity
				// with 3, where the buyer hub passes 4.
				AboutActivity.start(this, 3);
				break ;
			case R.id.layout_manage_offer:
				// Manage type 1 gives the my_product title and makes both fragments request
				// product lists.
				ProductManageActivity.start(this , 1);
				break ;
			case R.id.layout_order_over:
				// The last argument is 2 for every order-list shortcut here, where the buyer hub
				// passes 1.
				OrderListActivity.start(this, 70 , 2);
				break;
			case R.id.layout_account_my:
				// Starts the buyer hub and then finishes, so the two hubs replace each other
				// rather than stacking.
				BuyerServiceActivity.start(this);
				finish();
				break ;
			case R.id.layout_wait_pay:
				// Zeroes and saves this vendor count before navigating, so the next updateBadges
				// reads zero for it if the manager returns the saved model.
				OrderTipsMode modeisi = OrderTipsManager.getInstance().getOrderTips();
				modeisi.setWaiting_for_payment_Quantity_vendor(0);
				OrderTipsManager.getInstance().saveOrderTips(modeisi);
				
				OrderListActivity.start(this, 10 , 2);
				break ;
			case R.id.layout_wait_send:
				OrderTipsMode mode = OrderTipsManager.getInstance().getOrderTips();
				mode.setWaiting_for_storage_Quantity_vendor(0);
				OrderTipsManager.getInstance().saveOrderTips(mode);
				
				OrderListActivity.start(this, 20 , 2);
				break ;
				
			case R.id.layout_wait_receive:
				OrderTipsMode models = OrderTipsManager.getInstance().getOrderTips();
				models.setWaiting_for_pick_up_goods_Quantity_vendor(0);
				OrderTipsManager.getInstance().saveOrderTips(models);
			
				OrderListActivity.start(this, 50 , 2);
				break ;
		}
		
	}
}
