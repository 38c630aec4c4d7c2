package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 * Answer to uploading the third-party avatar: its address is sent as the head of the account to
 * register.
 */
class ZoomingScaling implements OssManager.UploadCallback {

    final ThirdLoginActivity activity;

    ZoomingScaling(ThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String picUrl) {
        activity.headUrl = picUrl;
    }

    @Override
    public void onFailure() {
        AppUtils.log("测试头像上传失败", activity.imagePath);
    }
}
