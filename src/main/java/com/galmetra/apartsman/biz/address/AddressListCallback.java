package com.galmetra.apartsman.biz.address;

import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Replaces the manage screen's list with the loaded one, which the adapter reads directly. A
 * failure only logs and keeps the old list.
 */
class AddressListCallback extends JsonResponseHandler<ArrayList<AddressMode>> {
    final ManageAddressActivity activity;

    AddressListCallback(ManageAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<AddressMode> response) {
        activity.addresses = response;
        activity.adapter.notifyDataSetChanged();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取地址失败", content == null ? "" : content);
        activity.loadingDialog.dismiss();
    }

}
