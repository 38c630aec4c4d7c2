/*
 * Shows one order's payment details and lets the user send a payment-proof picture with a
 * description, for the first payment (proof type 1) or the remaining balance (proof type 3). The
 * start helpers pack the order ID, merchant ID, proof type and serialized order into the intent.
 * initView reads them back and, for types 1 and 3, setupTitleForProofType calls initData, which
 * requests the delivery order; bindOrderDetail fills the screen from such a detail. On submit,
 * validateInput gates uploadProofImage, which sends the picture to OSS. submitProof posts the
 * order ID, proof type, description and the base class's imageUrl to confirmReceipt, so it depends
 * on that field already holding the uploaded picture's address.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseSendProofActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.setting.AboutActivity;
import com.galmetra.apartsman.model.DeliveryOrderMode;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import com.galmetra.apartsman.utils.oss.OssManager;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import api.OrderApi;
import api.ProductApi;

import java.util.HashMap;

/**
 * 提交付款凭证
 */
public class SendProofPayActivity extends BaseSendProofActivity {
	/**
	 * Taken from the orderID extra and sent by submitProof; the detail request in initData uses
	 * the serialized order's own ID instead.
	 */
	private int orderId;
	private int merchantId;
	private int orderStatusFromIntent;
	/**
	 * Status from the loaded detail; it stays 0 until bindOrderDetail sets it, which keeps
	 * updateSubmitText from changing the label before then.
	 */
	private int orderStatus;
	private GetOrderListMode order;
	/**
	 * Filled from the detail's pay field. A value of 0 (no proof sent yet) shows the confirm label;
	 * any other value shows the resubmit label.
	 */
	private int payType;
	/**
	 * 0 无效凭证
	 * 1 首付款凭证
	 * 3 尾款
	 */
	private  int proofType = 0;

	private EditText descriptionEdit;

	private TitleBar titleBar;

	private TextView hintText;
	private LinearLayout layoutCarType;
	private TextView payMoneyText;
	private TextView  submitText;
	private TextView deliverMoneyText;
	private TextView dateText;
	private TextView bankNumberText;
	private TextView bankNameText;
	private ImageView photoView;

	private LinearLayout layoutSubmit,layoutGetPhoto,layoutGone;
	private LinearLayout layoutContactEsq;

	/***
	 * 发送方式是付款凭证
	 */
	public static void start(Context context,int orderId,int merchantId,int proofType,GetOrderListMode order){
		Intent it = new Intent(context,SendProofPayActivity.class);
		it.putExtra("orderID",orderId);
		it.putExtra("merchantID", merchantId);
		it.putExtra("proofType",proofType);
		it.putExtra("mode",order);
		context.startActivity(it);
	}

	/***
	 * 发送方式是付款凭证
	 */
	public static void startForResult(Activity activity,int orderId,int merchantId,int proofType,GetOrderListMode order){
		Intent it = new Intent(activity,SendProofPayActivity.class);
		it.putExtra("orderID",orderId);
		it.putExtra("merchantID", merchantId);
		it.putExtra("proofType",proofType);
		it.putExtra("mode",order);
		// Request code 1000 is what the caller receives back in onActivityResult for this screen.
		activity.startActivityForResult(it,1000);
	}

	@Override
	protected void initData() {
		// The dialog is created here and handed to PayStatusCallback together with this activity;
		// the request is keyed by the order from the mode extra, so that extra must be present.
		LoadingDialog loadingDialog = LoadingDialog.createDialog(this);
		ProductApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
		HashMap<String, Object> jsonMap = new HashMap<>();
		jsonMap.put("orderID", order.getOrderID());
		productApi.getDeliveryOrder(jsonMap, new PayStatusCallback(this,loadingDialog));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		photoView = (ImageView) findViewById(R.id.get_photo);
		// photoLayout is inherited from BaseSendProofActivity and starts hidden on this screen.
		photoLayout = (LinearLayout) findViewById(R.id.layout_get_photo);
		photoLayout.setVisibility(View.GONE);
		orderId = getIntent().getIntExtra("orderID", 0);
		merchantId = getIntent().getIntExtra("merchantID", 0);
		orderStatusFromIntent = getIntent().getIntExtra("orderStatus", 0);
		// Defaults to 0 when the extra is absent; setupTitleForProofType then matches no case, so
		// the title is not set and no detail is loaded.
		proofType = getIntent().getIntExtra("proofType",0);
		order = (GetOrderListMode) getIntent().getSerializableExtra("mode");

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		layoutSubmit = (LinearLayout) findViewById(R.id.layout_submit);
		descriptionEdit = (EditText) findViewById(R.id.et_text);
		hintText = (TextView) findViewById(R.id.tv_hint);
		bankNumberText = (TextView) findViewById(R.id.tv_bank_number);
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
		deliverMoneyText = (TextView) findViewById(R.id.tv_deliver_money);
		submitText = (TextView) findViewById(R.id.tv_btn_text);
		dateText = (TextView) findViewById(R.id.tv_date);
		layoutGone = (LinearLayout) findViewById(R.id.layout_gone);
		layoutCarType = (LinearLayout) findViewById(R.id.layot_car_type);
		layoutContactEsq = (LinearLayout)findViewById(R.id.layout_contact_esq);
		layoutContactEsq.setOnClickListener(this);
		layoutSubmit.setOnClickListener(this);
		titleBar.setOnClickHomeListener(this);
		titleBar.setOnClickRightListener(this);
		layoutCarType.setOnClickListener(this);
		hintText.setText("");
		// Must run after the extras and views above are read, because it uses proofType and
		// titleBar and may call initData, which needs order.
		setupTitleForProofType();

	}

	Handler uploadHandler = new Handler();

	private void updateSubmitText(){
		if(orderStatus!=0){
			switch (orderStatus) {
			case 10:
				getString(R.string.order_status_wait_pay);
				break;
			case 60:
				getString( R.string.order_status_wait_pay_tail_money);
				break;
			}
			if(payType==0)
				submitText.setText(getString(R.string.make_sure_submit));
			else
				submitText.setText(getString( R.string.re_submit));
		}
	}

	@Override
	protected void onDestroy() {
		MyApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_proof_pay;
	}

	private void setupTitleForProofType(){
		// Only types 1 and 3 load the detail; they set different titles but share the same
		// initData call.
		switch (proofType) {
		case 1:
			titleBar.setTitleText(R.string.submit_pingzheng);
			initData();
			break;
		case 3:
			titleBar.setTitleText(R.string.title_proof_pay_tail_money);
			initData();
			break;
		}
	}
	/**
	 * 绑定付款凭证信息
	 * @param obj
	 */
	final void bindOrderDetail(DeliveryOrderMode obj){
		this.orderStatus =  obj.getOrderStatus();
		this.payType = obj.getPay();
		updateSubmitText();
		// Bank name and account are joined with no separator and put into a string resource that
		// Html.fromHtml renders, so markup in that resource takes effect.
		String content = String.format(getString(R.string.send_pay_proof_hint), obj.getBank()+obj.getBankAccount());
		hintText.setText(Html.fromHtml(content));
		String createDateStr = AppUtils.formatDate(obj.getCreateDate());
		// A null or blank formatted date falls back to a fixed 24-hours text; otherwise the date
		// goes into the deadline string and buildDateHint is also given the date on its own.
		if(createDateStr == null || createDateStr.trim().equals(""))
			dateText.setText(getString( R.string.time_24_hours));
		else
			dateText.setText(AlertUtils.buildDateHint(String.format(getString(R.string.pay_last_date_), createDateStr), createDateStr));

		bankNameText.setText(obj.getBank());
		bankNumberText.setText(obj.getBankAccount());
		payMoneyText.setText(obj.getPriceUnit()+" "+AppUtils.formatAmount(obj.getAmount()));
		// Both proof types show the first-payment amount in the second money field, as the price
		// unit, a space and the formatted amount; the balance case also hides the deadline line.
		switch (proofType) {
		case 1:
			deliverMoneyText.setText(obj.getPriceUnit()+" "+AppUtils.formatAmount(obj.getFirstAmount()));
			break;
		case 3:
			dateText.setVisibility(View.GONE);
			deliverMoneyText.setText(obj.getPriceUnit()+" "+AppUtils.formatAmount(obj.getFirstAmount()));
			break;
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_home:
			finish();
			break;
		// The title's right button and the car-type row log the same help event and open
		// AboutActivity with argument 2.
		case R.id.title_bar_right:
			MobclickAgent.onEvent(SendProofPayActivity.this, "click_order_sendProof_help");
			AboutActivity.start(SendProofPayActivity.this, 2);
			break;
		case R.id.layot_car_type:
			MobclickAgent.onEvent(SendProofPayActivity.this, "click_order_sendProof_help");
			AboutActivity.start(SendProofPayActivity.this, 2);
			break;
		case R.id.layout_submit://上传凭证
			if (validateInput()) {
				switch (proofType) {
				case 1:
					MobclickAgent.onEvent(SendProofPayActivity.this, "click_order_sendProof_first");
					break;
				case 3:
					MobclickAgent.onEvent(SendProofPayActivity.this, "click_order_sendProof_tail");
					break;
				}
				// Nothing is posted to the order here; the picture upload comes first.
				uploadProofImage();
			}
			break;
		default:
			break;
		}
	}

	/**
	 *提交凭证
	 */
	final void submitProof(){
		OrderApi orderApi = ApiFactory.getInstance().createApi(OrderApi.class);
		HashMap<String, Object> jsonMap = new HashMap<>();
		jsonMap.put("orderID",orderId);
		// operate carries the proof type, 1 or 3 from this screen; the shipping-proof screen sends
		// 2 under the same key.
		jsonMap.put("operate", proofType);
		jsonMap.put("description", ""+descriptionEdit.getText().toString());
		jsonMap.put("picUrl", imageUrl);
		orderApi.confirmReceipt(jsonMap, new SubmitProofCallback(this));
	}
	/**
	 * 验证输入
	 */
	private boolean validateInput(){
		// currentBitmap comes from the base class; the picture is checked before the text, so with
		// both missing only the picture toast shows.
		if(currentBitmap == null){
			AppUtils.showToast(this, getString(R.string.alter_proof_null));
			return false;
		}
		// Whitespace-only text such as three spaces trims to empty and is rejected like an empty
		// field.
		if(TextUtils.isEmpty(descriptionEdit.getText()) ||descriptionEdit.getText().toString().trim().equals("")){
			AppUtils.showToast( this, getString(R.string.alter_proof_text_null));
			return false;
		}
		return true;
	}

	protected void uploadProofImage() {
		// progressDialog is inherited and shown before the upload starts.
		progressDialog.show();
		// The object key is folder, user ID and current milliseconds; user 42 at 123456 ms gives
		// OrderDvidence/42/123456.jpg, so uploads by one user get distinct names unless started
		// within the same millisecond.
		String fileName = "OrderDvidence/"+AppPreferences.getInstance().getUserId()+"/"+System.currentTimeMillis()+".jpg";
		OssManager.create(this).uploadFile(imagePath,fileName, new UploadCallback(this));
	}

}
