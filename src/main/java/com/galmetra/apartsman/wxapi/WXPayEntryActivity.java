/*
 * Receives WeChat's result callbacks by handing each launch intent to the WeChat API, which calls
 * back onResp or onReq. A payment response is passed on as a broadcast limited to this app,
 * carrying the error code, and the screen then closes. Other responses and all requests are
 * ignored.
 */
package com.galmetra.apartsman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galmetra.apartsman.R;

import app.catalog.AppUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_xin_pay_result);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the intent and calls onReq or onResp on this activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent when WeChat reopens an existing instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {

        AppUtils.log("测试微信支付回调", "onPayFinish, errCode = " + resp.errCode);
        // 5: 微信支付响应
        if (resp.getType() == 5) {
            // 发送微信支付回调广播
            Intent intent = new Intent();
            // The action name and the errCode extra key must match what the listening receiver
            // reads; setPackage limits delivery to receivers in this app.
            intent.setAction("action_wei_xin_pay_result");
            intent.setPackage(getPackageName());
            intent.putExtra("errCode", resp.errCode);
            sendBroadcast(intent);
            // Only payment responses close the activity; other response types leave it open.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }
}
