/*
 * Handles the freight reply for ConfirmOrderActivity, closing its progress dialog on either
 * outcome.
 */
package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.model.OrderInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Stores the server's totals and freight, then fills the price summary from them.
 */
class FreightCallback extends JsonResponseHandler<OrderInfo> {
    final ConfirmOrderActivity activity;

    FreightCallback(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, OrderInfo response) {
        activity.progressDialog.dismiss();
        // Assigned before buildPriceMap is called; a null reply is stored as null.
        activity.orderInfo = response;
        activity.buildPriceMap();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取运费失败", content == null ? "" : content);
        // A failure keeps the previous orderInfo and does not rebuild the prices.
        activity.progressDialog.dismiss();
    }

}
