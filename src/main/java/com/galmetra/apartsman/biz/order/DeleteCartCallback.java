package com.galmetra.apartsman.biz.order;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * After a delete the cart is loaded again and the badge counts are refreshed.
 */
class DeleteCartCallback extends JsonResponseHandler<Object> {
    final ShoppingCartActivity activity;

    DeleteCartCallback(ShoppingCartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        activity.loadCart();
        activity.fetchPurchaseList();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试删除采购单失败", content == null ? "" : content);
    }

}
