package com.galmetra.apartsman.biz.address;

import com.galmetra.apartsman.model.OrderInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Stores the order info returned for the chosen warehouse. When OK started the request
 * (isNewOrder cleared), the result is returned at once.
 */
class WarehouseCallback extends JsonResponseHandler<OrderInfo> {
    final AddAddressActivity2 activity;

    WarehouseCallback(AddAddressActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, OrderInfo response) {
        activity.loadingDialog.dismiss();
        activity.orderInfo = response;
        if (!activity.isNewOrder && response != null) {
            activity.returnResult();
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试提交仓库失败", content == null ? "" : content);
        activity.loadingDialog.dismiss();
    }

}
