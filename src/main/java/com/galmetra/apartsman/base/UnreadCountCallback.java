/*
 * Handles the reply to the order-tips request: a parsed result is saved through AppPreferences
 * before the "action_number" broadcast goes out, so any receiver reads counts that are already
 * stored. A failed parse only logs the raw body.
 */
package com.galmetra.apartsman.base;

import android.content.Intent;

import com.galmetra.apartsman.model.OrderTipsMode;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import response.JsonResponseHandler;

/**
 * Stores the order badge counts and tells the screens to show them.
 */
class UnreadCountCallback extends JsonResponseHandler<OrderTipsMode> {
    final MainActivity activity;

    UnreadCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, OrderTipsMode tips) {
        // A null result saves nothing and sends no broadcast, so the stored counts stay as they
        // were.
        if (tips != null) {
            AppPreferences.getInstance().saveOrderTips(tips);
            activity.sendBroadcast(new Intent("action_number"));
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("getOrderTips", "" + rawData);
    }
}
