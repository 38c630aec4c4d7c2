package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 * Upload of the payment proof picture. The result may arrive off the main thread, so it is posted
 * to the screen's handler: an uploaded picture's URL is submitted with the proof, a failed upload
 * closes the progress dialog with a message.
 */
class UploadCallback implements OssManager.UploadCallback, Runnable {
    final SendProofPayActivity activity;
    private boolean uploaded = false;

    UploadCallback(SendProofPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String picUrl) {
        activity.imageUrl = picUrl;
        uploaded = true;
        activity.uploadHandler.post(this);
    }

    @Override
    public void onFailure() {
        activity.uploadHandler.post(this);
    }

    @Override
    public void run() {
        if (uploaded) {
            activity.submitProof();
        } else {
            activity.progressDialog.dismiss();
            AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
        }
    }

}
