/*
 * Handles the address-list reply for ConfirmOrderActivity, closing its progress dialog first and
 * then opening one of the two address screens.
 */
package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.biz.address.AddAddressActivity;
import com.galmetra.apartsman.biz.address.SelectAddressActivity;
import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Opens the address picker with the loaded list (result 113), or the add form when the user has
 * no address yet (result 105).
 */
class AddressListCallback extends JsonResponseHandler<ArrayList<AddressMode>> {
    final ConfirmOrderActivity activity;

    AddressListCallback(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<AddressMode> response) {
        activity.progressDialog.dismiss();
        // Null and empty lists both lead to the add form; only a list with at least one address
        // goes to the picker, which gets the whole list.
        if (response == null || response.size() == 0) {
            AddAddressActivity.start(activity);
        } else {
            SelectAddressActivity.start(activity, response);
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        // On failure no screen opens; only the log and the dialog change.
        AppUtils.log("测试获取地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
    }

}
