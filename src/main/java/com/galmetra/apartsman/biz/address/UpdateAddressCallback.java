/*
 * Handles the reply to an address edit. Success shows a toast, dismisses the dialog and finishes
 * with result code 105, but unlike creation it sends back no data. Failure only logs and
 * dismisses, leaving the form open for a retry.
 */
package com.galmetra.apartsman.biz.address;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

class UpdateAddressCallback extends JsonResponseHandler<Object> {
    final AddAddressActivity activity;

    UpdateAddressCallback(AddAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        AppUtils.log("测试修改地址成功", result);
        AppUtils.showToast(activity.getString(R.string.alter_updata_success));
        activity.progressDialog.dismiss();
        activity.setResult(105);
        activity.finish();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试添加地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
    }

}
