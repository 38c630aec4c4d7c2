/*
 * Lets the user send shipping details for an order: a description, a freight amount, and send and
 * arrival times. The start helper passes the order ID, merchant ID and serialized order; initView
 * reads them and wires the title, submit and contact rows. Submitting runs validateInput, which
 * also requires a picked picture in currentBitmap and parses the freight. submitProof then posts
 * the fields with operate 2 from a new thread through SubmitGoodsRunnable. initData is empty, so
 * this screen loads nothing from the server.
 */
package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseSendProofActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import api.OrderApi;

import java.util.HashMap;

/**
 * 提交发货凭证
 */
public class SendProofSendGoogsActivity extends BaseSendProofActivity {
	private int orderId;
	private int merchantId;
	private GetOrderListMode order;
	private double freightMoney;
	private String deliveryTime,aogTime;

	private EditText descriptionEdit,freightMoneyEdit,sendTimeEdit,arriveTimeEdit;

	private TitleBar titleBar;

	private TextView hintText;
	private TextView hint2Text;

	private LinearLayout layoutSubmit,layoutGone;
	private LinearLayout layoutCarType;
	private LinearLayout layoutContactEsq;

	public static void start(Context context,int orderId,int merchantId,GetOrderListMode order){
		Intent it = new Intent(context,SendProofSendGoogsActivity.class);
		it.putExtra("orderID",orderId);
		it.putExtra("merchantID", merchantId);
		it.putExtra("mode",order);
		context.startActivity(it);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		orderId = getIntent().getIntExtra("orderID", 0);
		merchantId = getIntent().getIntExtra("merchantID", 0);
		// In this screen the order is only checked for null to decide whether the contact row
		// opens the contact picker.
		order = (GetOrderListMode) getIntent().getSerializableExtra("mode");

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		layoutSubmit = (LinearLayout) findViewById(R.id.layout_submit);
		descriptionEdit = (EditText) findViewById(R.id.et_text);
		freightMoneyEdit = (EditText) findViewById(R.id.layout_freight_money);
		sendTimeEdit = (EditText) findViewById(R.id.et_send_time);
		arriveTimeEdit = (EditText) findViewById(R.id.et_arrive_time);

		hintText = (TextView) findViewById(R.id.tv_hint);
		hint2Text = (TextView) findViewById(R.id.tv_hint2);
		layoutGone = (LinearLayout) findViewById(R.id.layout_gone);
		layoutCarType = (LinearLayout) findViewById(R.id.layot_car_type);
		layoutContactEsq = (LinearLayout)findViewById(R.id.layout_contact_esq);
		layoutContactEsq.setOnClickListener(this);
		layoutSubmit.setOnClickListener(this);
		titleBar.setOnClickHomeListener(this);

		// Fixed HTML text with a green-coloured span, not built from order data.
		hint2Text.setText(Html.fromHtml("请在：<font color=\"#44ba80\">2015-9-25-18:00</font>之前发货并上传凭证"));

		setTitleText();
	}

	Handler handler4 = new Handler();

	@Override
	protected void onDestroy() {
		MyApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_proof_send_goods;
	}

	private void setTitleText(){
		titleBar.setTitleText(R.string.title_proof_send_goods);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_home:
			finish();
			break;
		case R.id.layout_contact_esq:
			// With no order, the click returns at once and nothing opens.
			if(order!=null){
				AppUtils.openContactPicker(this);
			}else{
				return;
			}
			break;
		case R.id.layout_submit://确定发送发货凭证
			if (validateInput()) {
				submitProof();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput(){
		// The picture is checked before the description, so only the first missing input is
		// reported.
		if(currentBitmap == null){
			AppUtils.showToast(this, getString(R.string.alter_proof_null));
			return false;
		}
		if(TextUtils.isEmpty(descriptionEdit.getText()) ||descriptionEdit.getText().toString().trim().equals("")){
			AppUtils.showToast( this, getString(R.string.alter_proof_text_null));
			return false;
		}
		// An empty field skips parsing, so freightMoney keeps its previous value: 0 on the first
		// attempt, or whatever an earlier attempt parsed.
		if(freightMoneyEdit.getText()!=null && !freightMoneyEdit.getText().toString().equals("")){
			try {
				// For example, 12.5 is kept, -5 is clamped to 0, and abc throws, resets the value
				// to 0, shows a toast and blocks submission.
				freightMoney = Double.parseDouble(freightMoneyEdit.getText().toString());
				if(freightMoney<0)
					freightMoney = 0;
			} catch (Exception e) {
				freightMoney = 0;
				AppUtils.showToast(this, getString(R.string.alter_input_legal_freight));
				return false;
			}
		}
		// The times are taken as typed, with no format check, and empty strings are sent
		// unchanged.
		deliveryTime = sendTimeEdit.getText().toString();
		aogTime = arriveTimeEdit.getText().toString();

		return true;
	}

	/**
	 * 提交发货凭证
	 */
	private void submitProof(){
		LoadingDialog loadingDialog = LoadingDialog.createDialog(this);
		final OrderApi orderApi = ApiFactory.getInstance().createApi(OrderApi.class);
		final HashMap<String, Object> jsonMap = new HashMap<>();
		jsonMap.put("orderID",orderId);
		jsonMap.put("merchantID",merchantId);
		// Fixed operate code 2 marks a shipping proof; the map carries no picture URL.
		jsonMap.put("operate", 2);
		jsonMap.put("description", ""+descriptionEdit.getText().toString());
		jsonMap.put("freightMoney",freightMoney);
		jsonMap.put("deliveryTime", deliveryTime);
		jsonMap.put("aogTime",aogTime);

		// The request is handed to SubmitGoodsRunnable on a new thread instead of running on the
		// UI thread; the map and API are fully built beforehand.
		new Thread(new SubmitGoodsRunnable(this, jsonMap, orderApi, loadingDialog)).start();
	}

}
