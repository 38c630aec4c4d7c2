package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's IWXAPI. WeChat is not reached and no payment is ever made: an
 * intent handed over is answered as a pay response that was not paid.
 */
public class IWXAPI {
    /** WeChat's pay response type and its "cancelled by the user" code. */
    private static final int TYPE_PAY = 5;
    private static final int ERR_USER_CANCEL = -2;

    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return TYPE_PAY;
            }
        };
        resp.errCode = ERR_USER_CANCEL;
        handler.onResp(resp);
        return true;
    }
}
