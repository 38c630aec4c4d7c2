/*
 * Receives the address being edited in AddAddressActivity. A non-null response is stored in
 * activity.address and copied into the form by fillForm, which makes OK send an update. A null
 * response or a failure leaves address unset, so OK would create a new address instead.
 */
package com.galmetra.apartsman.biz.address;

import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

class LoadAddressCallback extends JsonResponseHandler<AddressMode> {
    final AddAddressActivity activity;

    LoadAddressCallback(AddAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, AddressMode response) {
        AppUtils.log("测试获取编辑地址成功", result == null ? "" : result);
        if (response != null) {
            activity.address = response;
            activity.fillForm();
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取编辑地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
    }

}
