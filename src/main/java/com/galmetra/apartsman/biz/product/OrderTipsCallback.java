/*
 * Handles the order-counter reply for ProductDetailActivity. A null body returns with nothing
 * stored or redrawn, and a failure is only logged, leaving the saved counts as they were.
 */
package com.galmetra.apartsman.biz.product;

import android.content.Intent;

import com.galmetra.apartsman.model.OrderTipsMode;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import response.JsonResponseHandler;

/**
 * The order counters: stored, the cart badge redrawn, and "action_number" sent so other screens
 * redraw theirs.
 */
class OrderTipsCallback extends JsonResponseHandler<OrderTipsMode> {
    final ProductDetailActivity activity;

    OrderTipsCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, OrderTipsMode tips) {
        if (tips == null) {
            return;
        }
        // The counts are saved before the badge update and the broadcast, so both of those come
        // after the new values are stored.
        AppPreferences.getInstance().saveOrderTips(tips);
        activity.updateCartCount();
        activity.sendBroadcast(new Intent("action_number"));
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("queryOrderTips", "" + rawData);
    }
}
