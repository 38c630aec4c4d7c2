/*
 * Handles the result of an avatar upload that MyInformationActivity starts through OssManager. On
 * success the returned picture URL is stored in the activity's headUrl. When that URL is non-null,
 * uploadHead is queued on the activity's handler through UploadHeadRunnable. On failure a toast is
 * shown and the loading dialog is closed.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 *  上传头像到阿里云的回调
 */
class AvatarUploadCallback implements OssManager.UploadCallback {

    final MyInformationActivity activity;

    @Override
    public void onSuccess(String picUrl) {
        activity.headUrl = picUrl;

        if (activity.headUrl != null) {
            // Going through handler.post runs uploadHead on the handler's thread, not on the
            // thread that delivered this callback.
            activity.handler.post(new UploadHeadRunnable(this));
        }

        AppUtils.log("测试认证图片上传成功", "成功");

    }

    @Override
    public void onFailure() {
        AppUtils.log("测试认证图片上传失败", "失败");
        AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
        activity.loadingDialog.dismiss();
    }

    AvatarUploadCallback(MyInformationActivity myinformationactivity) {
        super();
        activity = myinformationactivity;
    }
}
