/*
 * Answers the order-counter request LoginActivity makes after a login; the counters are stored
 * before the broadcast is sent.
 */
package com.galmetra.apartsman.biz.login;

import android.content.Intent;

import com.galmetra.apartsman.model.OrderTipsMode;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import response.JsonResponseHandler;

/**
 * Keeps the order counters of the user just logged in and tells the badges through the
 * "action_number" broadcast.
 */
class OrderTipsCallback extends JsonResponseHandler<OrderTipsMode> {

    final LoginActivity activity;

    OrderTipsCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, OrderTipsMode info) {
        // Saved as given, even when info is null.
        AppPreferences.getInstance().saveOrderTips(info);
        Intent intent = new Intent();
        intent.setAction("action_number");
        // Sent from the application context with only an action set, so it reaches receivers
        // registered for "action_number".
        activity.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        // A failure keeps the old counters and sends no broadcast.
        AppUtils.log("测试获取订单提示失败", responseBody == null ? "" : responseBody);
    }
}
