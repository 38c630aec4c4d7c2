/*
 * Writes a non-null badge-count reply to AppPreferences through saveOrderTips. A null body or a
 * failure leaves the saved counts unchanged, and a failure only logs the raw body. No view is
 * redrawn here.
 */
package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.model.OrderTipsMode;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import response.JsonResponseHandler;

/**
 * Saves the fresh badge counts, including the cart count.
 */
class PurchaseListCallback extends JsonResponseHandler<OrderTipsMode> {
    final ShoppingCartActivity activity;

    PurchaseListCallback(ShoppingCartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, OrderTipsMode response) {
        if (response != null) {
            AppPreferences.getInstance().saveOrderTips(response);
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取角标失败", content == null ? "" : content);
    }

}
