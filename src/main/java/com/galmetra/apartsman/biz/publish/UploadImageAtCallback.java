package com.galmetra.apartsman.biz.publish;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 * Upload of one changed picture of an edit: its address takes the slot in imageKeys, and the edit
 * is saved once every changed picture is up.
 */
class UploadImageAtCallback implements OssManager.UploadCallback {
    final PublishActivity activity;
    final int index;

    UploadImageAtCallback(PublishActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(String picUrl) {
        activity.imageKeys.set(index, picUrl);
        activity.uploadDone++;
        if (activity.uploadDone >= activity.uploadIndex && activity.alive) {
            activity.submitProduct(activity.loadingDialog);
        }
    }

    @Override
    public void onFailure() {
        activity.loadingDialog.dismiss();
        activity.submitting = false;
        AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
    }
}
