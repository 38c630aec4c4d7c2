package com.galmetra.apartsman.biz.publish;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 * One picture of a new car is up: the next one follows, and after the last the car is published.
 */
class NextImageUploadCallback implements OssManager.UploadCallback {
    final PublishActivity activity;

    NextImageUploadCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String picUrl) {
        if (!activity.alive) {
            return;
        }
        // The slot may already hold the placeholder of an earlier upload of the same picture.
        if (activity.uploadIndex < activity.imageKeys.size()) {
            activity.imageKeys.set(activity.uploadIndex, picUrl);
        } else {
            activity.imageKeys.add(picUrl);
        }
        activity.uploadIndex++;
        if (activity.uploadIndex < activity.imageBytes.size()) {
            activity.uploadNextImage();
        } else {
            activity.publishNewProduct();
        }
    }

    @Override
    public void onFailure() {
        activity.loadingDialog.dismiss();
        activity.submitting = false;
        AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
    }
}
