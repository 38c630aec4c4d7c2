package com.galmetra.apartsman.biz.address;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A successful delete reloads the whole list. A ServiceException shows its message as a toast, and
 * other failures are only logged.
 */
class DeleteAddressCallback extends JsonResponseHandler<Object> {
    final SelectAddressActivity activity;

    DeleteAddressCallback(SelectAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        AppUtils.log("测试删除地址成功", result);
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.alter_delete_success));
        activity.loadAddresses();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试删除地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
        if (error instanceof ServiceException) {
            ServiceException exception = (ServiceException) error;
            AppUtils.showToast(activity,exception.getError_msg()+" ");
        }
    }

}
