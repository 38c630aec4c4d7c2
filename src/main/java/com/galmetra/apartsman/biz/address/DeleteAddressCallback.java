/*
 * Serves two screens, and the constructor used decides which. The ManageAddressActivity
 * constructor leaves activity null and sets manageActivity. Both callbacks check manageActivity
 * before anything else, so the select-screen code below never runs on that path.
 */
package com.galmetra.apartsman.biz.address;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A successful delete reloads the whole list. A ServiceException shows its message as a toast, and
 * other failures are only logged. From ManageAddressActivity, success clears its ticks and reloads.
 */
class DeleteAddressCallback extends JsonResponseHandler<Object> {
    final SelectAddressActivity activity;
    ManageAddressActivity manageActivity;

    DeleteAddressCallback(SelectAddressActivity activity) {
        super();
        this.activity = activity;
    }

    DeleteAddressCallback(ManageAddressActivity manageActivity) {
        // Chains with null so that the final activity field is still assigned on this path.
        this((SelectAddressActivity) null);
        this.manageActivity = manageActivity;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        AppUtils.log("测试删除地址成功", result);
        // Returns before activity, which is null here, is used; no toast or dialog is touched on
        // the manage path.
        if (manageActivity != null) {
            manageActivity.adapter.getSelectedIds().clear();
            manageActivity.loadAddresses();
            return;
        }
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.alter_delete_success));
        activity.loadAddresses();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试删除地址失败", content == null ? "" : content);
        // Manage-path failures are only logged, with no dialog to dismiss and no toast.
        if (manageActivity != null) {
            return;
        }
        activity.progressDialog.dismiss();
        if (error instanceof ServiceException) {
            ServiceException exception = (ServiceException) error;
            AppUtils.showToast(activity,exception.getError_msg()+" ");
        }
    }

}
