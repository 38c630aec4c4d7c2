package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 * The new avatar is uploaded; its address is kept and sent with the next save of the profile.
 */
class AvatarUploadCallback2 implements OssManager.UploadCallback {

    final MyInfoActivity activity;

    AvatarUploadCallback2(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String picUrl) {
        activity.headImgUrl = picUrl;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure() {
        activity.loadingDialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
    }
}
