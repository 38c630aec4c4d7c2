/*
 * Handles the order-tips response: the parsed tips are saved to AppPreferences, and an
 * "action_number" broadcast carries opType as operateUserType. A failed parse only logs the raw
 * response, or an empty string when there is none.
 */
package com.galmetra.apartsman.receiver;

import android.content.Context;
import android.content.Intent;

import com.galmetra.apartsman.model.OrderTipsMode;

import response.JsonResponseHandler;

import app.session.AppPreferences;

import app.catalog.AppUtils;

/**
 * 订单提示消息回调
 */
class OrderTipsCallback extends JsonResponseHandler<OrderTipsMode> {

    final MyReceiver receiver;
    /**
     * The user type that MyReceiver already swapped between 1 and 2 before it created this
     * callback.
     */
    final int opType;
    final Context context;

    OrderTipsCallback(MyReceiver receiver, int opType, Context context) {
        this.receiver = receiver;
        this.opType = opType;
        this.context = context;
    }

    @Override
    public void onParseSuccess(String rawData, OrderTipsMode info) {
        AppPreferences.getInstance().saveOrderTips(info);
        AppUtils.logMessage("", rawData);
        Intent intentOrder = new Intent();
        intentOrder.setAction("action_number");
        intentOrder.putExtra("operateUserType", opType);
        context.sendBroadcast(intentOrder);
    }

    @Override
    public void onParseFailure(String rawData, Throwable throwable) {
        AppUtils.logMessage("", (null == rawData) ? "" : rawData);
    }
}
