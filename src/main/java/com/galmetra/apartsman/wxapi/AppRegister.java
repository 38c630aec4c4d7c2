/*
 * A broadcast receiver that, on each broadcast it gets, creates a WeChat API handle and registers
 * this app's ID with WeChat.
 */
package com.galmetra.apartsman.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 将该app注册到微信
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// 将该app注册到微信
		IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, null);
		mWxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
