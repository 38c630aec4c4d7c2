/*
 * Receives the warehouse list for SelectAddressActivity2 and closes the dialog passed in, on
 * success and on failure alike.
 */
package com.galmetra.apartsman.biz.address;

import android.app.Dialog;

import com.galmetra.apartsman.model.WareHouseMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Stores the warehouse list for submit, which returns its first entry.
 */
class WarehouseListCallback extends JsonResponseHandler<ArrayList<WareHouseMode>> {
    final SelectAddressActivity2 activity;
    final Dialog dialog;

    WarehouseListCallback(SelectAddressActivity2 activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<WareHouseMode> response) {
        // Stored as given, null or empty included.
        activity.warehouses = response;
        dialog.dismiss();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        // On failure, warehouses keeps the value it had before.
        AppUtils.log("测试获取仓库失败", content == null ? "" : content);
        dialog.dismiss();
    }

}
