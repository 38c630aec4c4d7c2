/*
 * Links the photo upload to the certification request. The uploaded address is stored in imageUrl
 * before submitAuth runs. On failure, the progress dialog is closed and an upload-failed toast is
 * shown.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.utils.oss.OssManager;

import app.catalog.AppUtils;

/**
 * The certification photo is uploaded: the request is sent with its address.
 */
class OssAuthUploadCallback implements OssManager.UploadCallback {

    final ProviderAuthorActivity activity;

    OssAuthUploadCallback(ProviderAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String picUrl) {
        activity.imageUrl = picUrl;
        activity.submitAuth();
    }

    /**
     * A failed upload sends no certification request at all.
     */
    @Override
    public void onFailure() {
        activity.progressDialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
    }
}
