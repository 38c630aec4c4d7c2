/*
 * Handles the default-address reply for ConfirmOrderActivity and closes its progress dialog on
 * either outcome.
 */
package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Shows the user's default address for delivery. Without one, the no-address page stays.
 */
class AddressCallback extends JsonResponseHandler<AddressMode> {
    final ConfirmOrderActivity activity;

    AddressCallback(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, AddressMode response) {
        activity.progressDialog.dismiss();
        // A null reply or an address ID of 0 counts as no address, so showAddress is skipped.
        if (response != null && response.getAddressID() != 0) {
            activity.showAddress(response);
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        // A null body is logged as an empty string.
        AppUtils.log("测试获取默认地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
    }

}
