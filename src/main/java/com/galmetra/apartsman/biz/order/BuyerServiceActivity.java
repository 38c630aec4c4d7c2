/*
 * Shows the buyer's service hub: a banner that depends on the device language, shortcuts to order
 * lists with count badges, and links to offers, purchase management and the provider hub.
 * initViews wires every clickable view to this activity's onClick, which dispatches on view ID.
 * Badge counts come from the shared OrderTipsManager model, and onResume redraws them each time
 * the screen comes back. Each waiting-order shortcut zeroes its own count and saves the model
 * before opening the list.
 */
package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.biz.product.MyOfferPriceActivity;
import com.galmetra.apartsman.biz.setting.AboutActivity;
import com.galmetra.apartsman.model.OrderTipsMode;
import com.galmetra.apartsman.widget.TitleBar;

import manager.OrderTipsManager;
import util.CommonUtils;

public class BuyerServiceActivity extends BaseActivity implements View.OnClickListener {

 	private TitleBar titleBar ;
 	
 	private LinearLayout manageBuyLayout , waitPayLayout , waitSendLayout , waitReceiveLayout , overLayout
 										,myProductLayout,offerPriceLayout;
	private ImageView buyerImage;
	
	private TextView payText,inText , getGoodsText,cornerOfferPriceText;
	
	public static void start(Context context) {
		context.startActivity(new Intent(context, BuyerServiceActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_my_order);
		
		initViews();
	}
	
	private void initViews() {
		titleBar = (TitleBar)findViewById(R.id.titlebar);
		manageBuyLayout = (LinearLayout)findViewById(R.id.layout_manage_buy);
		waitPayLayout = (LinearLayout)findViewById(R.id.layout_wait_pay);
		waitSendLayout = (LinearLayout)findViewById(R.id.layout_wait_send);
		waitReceiveLayout = (LinearLayout)findViewById(R.id.layout_wait_receive);
		overLayout = (LinearLayout)findViewById(R.id.layout_over);
		myProductLayout = (LinearLayout)findViewById(R.id.layout_my_product);
		offerPriceLayout = (LinearLayout)findViewById(R.id.layout_offer_price);
		buyerImage = (ImageView)findViewById(R.id.im_buyer);
		
		payText = (TextView)findViewById(R.id.tv_pay);
		inText = (TextView)findViewById(R.id.tv_in);
		getGoodsText = (TextView)findViewById(R.id.tv_get_goods);
		cornerOfferPriceText = (TextView)findViewById(R.id.tv_corner_offer_price);
		
		
		// All listeners are this activity, so every tap, the title bar's home button included, is
		// told apart by view ID in onClick.
		buyerImage.setOnClickListener(this);
		waitPayLayout.setOnClickListener(this);
		waitReceiveLayout.setOnClickListener(this);
		waitSendLayout.setOnClickListener(this);
		titleBar.setOnClickHomeListener(this);
		overLayout.setOnClickListener(this);
		myProductLayout.setOnClickListener(this);
		manageBuyLayout.setOnClickListener(this);
		offerPriceLayout.setOnClickListener(this);
		
		updateBackground();
	}
	
	private void updateBackground() {
		// The Chinese or English banner is chosen once, during view setup, from
		// CommonUtils.isChinese.
		buyerImage.setBackgroundResource(CommonUtils.isChinese(this) ? R.mipmap.order_service : R.mipmap.order_service_en);
	}
	
	@Override
	protected void onResume() {
		// Badges are redrawn on every resume, so counts that were zeroed by a tap or changed
		// elsewhere show once the user returns from another screen.
		updateBadges();
		super.onResume();
	}
	
	/**
	 * Each badge follows one rule: a count above zero is written as text and shown, while zero or
	 * a negative count hides it. For example, a pending-payment count of 3 shows "3" and a count
	 * of 0 hides the badge.
	 */
	private void updateBadges() {
		if(OrderTipsManager.getInstance().isLoggedIn()) {
			OrderTipsMode model = OrderTipsManager.getInstance().getOrderTips();
			int waiting_for_payment_Quantity = model.getWaiting_for_payment_Quantity();
			int waiting_for_storage_Quantity = model.getWaiting_for_storage_Quantity();
			int waiting_for_pick_up_goods_Quantity = model.getWaiting_for_pick_up_goods_Quantity();
			int cornermark = model.getQuote_Corner_Mark();
			
			if(waiting_for_payment_Quantity > 0) {
				// The count is concatenated to a String because TextView.setText(int) would treat
				// a bare int as a string resource ID.
				payText.setText("" + waiting_for_payment_Quantity);
				payText.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the badge's space, so the row does not shift
				// when a count drops to zero.
				payText.setVisibility(View.INVISIBLE);
			}

			if(waiting_for_storage_Quantity > 0) {
				inText.setText("" + waiting_for_storage_Quantity);
				inText.setVisibility(View.VISIBLE);
			} else {
				inText.setVisibility(View.INVISIBLE);
			}

			if(waiting_for_pick_up_goods_Quantity > 0) {
				getGoodsText.setText("" + model.getWaiting_for_pick_up_goods_Quantity());
				getGoodsText.setVisibility(View.VISIBLE);
			} else {
				getGoodsText.setVisibility(View.INVISIBLE);
			}
			
			if(cornermark > 0) {
				cornerOfferPriceText.setText("" + cornermark);
				cornerOfferPriceText.setVisibility(View.VISIBLE);
			} else {
				cornerOfferPriceText.setVisibility(View.INVISIBLE);
			}
			
		} else {
			// With no logged-in user, the stored model is not read and every badge is hidden.
			payText.setVisibility(View.INVISIBLE);
			inText.setVisibility(View.INVISIBLE);
			getGoodsText.setVisibility(View.INVISIBLE);
			cornerOfferPriceText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_home:
				finish();
				break ;
			case R.id.im_buyer:
				com.umeng.analytics.MobclickAgent.onEvent(this, "click_buy_center_service");
				AboutActivity.start(this, 4);
				break ;
			case R.id.layout_manage_buy:
				// Zeroes the quote corner mark shown on the offer-price badge before opening
				// purchase management; the offer-price branch leaves the mark as it is. Manage
				// type 2 makes ProductManageActivity's fragments request procurement lists.
				OrderTipsMode model = OrderTipsManager.getInstance().getOrderTips();
				model.setQuote_Corner_Mark(0);
				OrderTipsManager.getInstance().saveOrderTips(model);
				com.umeng.analytics.MobclickAgent.onEvent(this, "click_manage_buy");
				ProductManageActivity.start(this, 2);
				break ;
			case R.id.layout_offer_price:
				com.umeng.analytics.MobclickAgent.onEvent(this, "click_my_offer_price");
				MyOfferPriceActivity.start(this);
				break ;
			case R.id.layout_over:
				// Every order-list shortcut here passes 1 as the last argument, where
				// ProviderServiceActivity passes 2 with the same first values.
				OrderListActivity.start(this, 70, 1);
				break;
			case R.id.layout_my_product:
				// The activity finishes and then starts the provider hub, so the two hubs replace
				// each other rather than stacking.
				finish();
				ProviderServiceActivity.start(this);
				break ;
			case R.id.layout_wait_pay:
				// The count is zeroed and saved before navigating, so the next updateBadges reads
				// zero for this badge if the manager returns the saved model.
				OrderTipsMode models = OrderTipsManager.getInstance().getOrderTips();
				models.setWaiting_for_payment_Quantity(0);
				OrderTipsManager.getInstance().saveOrderTips(models);
			
				OrderListActivity.start(this, 10, 1);
				break ;
			case R.id.layout_wait_send:
				OrderTipsMode modeis = OrderTipsManager.getInstance().getOrderTips();
				modeis.setWaiting_for_storage_Quantity(0);
				OrderTipsManager.getInstance().saveOrderTips(modeis);
				OrderListActivity.start(this, 20, 1);
				break ;
			case R.id.layout_wait_receive:
				OrderTipsMode modeisya = OrderTipsManager.getInstance().getOrderTips();
				modeisya.setWaiting_for_pick_up_goods_Quantity(0);
				OrderTipsManager.getInstance().saveOrderTips(modeisya);
				
				OrderListActivity.start(this, 50, 1);
				break ;
		}
		
	}
}
