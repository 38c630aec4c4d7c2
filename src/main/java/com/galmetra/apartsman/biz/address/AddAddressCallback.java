/*
 * Handles the server's reply to a new address. On success it shows a toast, hands the created
 * AddressMode back under the "country" key with result code 105, and finishes the activity. On
 * failure it only logs and dismisses the dialog, leaving the form open for another try.
 */
package com.galmetra.apartsman.biz.address;

import android.content.Intent;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

class AddAddressCallback extends JsonResponseHandler<AddressMode> {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, AddressMode response) {
        AppUtils.log("测试添加地址成功", result);
        AppUtils.showToast(activity.getString(R.string.alter_add_success));
        Intent intent = new Intent();
        intent.putExtra("country", response);
        activity.setResult(105, intent);
        activity.finish();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试添加地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
    }

}
