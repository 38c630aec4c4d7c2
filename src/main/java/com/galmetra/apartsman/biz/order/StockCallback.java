/*
 * Handles the warehouse-address reply for ConfirmOrderActivity. Both outcomes close its progress
 * dialog. On success only a non-empty list is used, and only its first address is shown. A null or
 * empty list leaves the shown address as it was.
 */
package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * For warehouse pickup, shows the first returned address as the pickup address the order is sent
 * with.
 */
class StockCallback extends JsonResponseHandler<ArrayList<AddressMode>> {
    final ConfirmOrderActivity activity;

    StockCallback(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<AddressMode> response) {
        activity.progressDialog.dismiss();
        // Any addresses after the first are ignored.
        if (response != null && response.size() > 0) {
            activity.showAddress(response.get(0));
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取库存地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
    }

}
