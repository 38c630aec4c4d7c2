/*
 * Receives the entries for the register country screen and passes them straight to fillGroups,
 * with no cache, before the adapter redraws. Either outcome dismisses the given dialog first.
 */
package com.galmetra.apartsman.biz.register;

import android.app.Dialog;

import com.galmetra.apartsman.model.CountryListMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Shows the loaded entries.
 */
class RegisterCountryCallback extends JsonResponseHandler<ArrayList<CountryListMode>> {

    final ChooseCountryActivityForRegister activity;
    final Dialog dialog;

    RegisterCountryCallback(ChooseCountryActivityForRegister activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<CountryListMode> list) {
        dialog.dismiss();
        activity.fillGroups(list);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        dialog.dismiss();
        // A failure only logs the body, or an empty string when it is null, and leaves the list
        // unchanged.
        AppUtils.log("测试获取国家失败", responseBody == null ? "" : responseBody);
    }
}
