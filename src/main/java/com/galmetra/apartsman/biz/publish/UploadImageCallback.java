package com.galmetra.apartsman.biz.publish;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 * Upload of one picked picture: its address takes the picture's slot in imageKeys. When no upload
 * is left running, uploading counts as done, and a publish the user already asked for goes out. A
 * failed upload leaves its slot empty.
 */
class UploadImageCallback implements OssManager.UploadCallback {
    final PublishActivity activity;
    final int index;

    UploadImageCallback(PublishActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(String picUrl) {
        activity.pendingIndex--;
        if (index < activity.imageKeys.size()) {
            activity.imageKeys.set(index, picUrl);
        }
        finishUpload();
    }

    @Override
    public void onFailure() {
        activity.pendingIndex--;
        // A publish that was waiting for the uploads waits for the user again.
        activity.publishPending = false;
        activity.submitting = false;
        activity.loadingDialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
        finishUpload();
    }

    private void finishUpload() {
        if (activity.pendingIndex > 0 || !activity.alive) {
            return;
        }
        activity.uploadPending = true;
        if (activity.publishPending) {
            activity.publishPending = false;
            activity.publishNewProduct();
        }
    }
}
