package com.galmetra.apartsman.biz.publish;

import android.app.Dialog;

import com.galmetra.apartsman.R;

import api.ProductApi2;
import app.catalog.AppUtils;

/**
 * Sends the edited listing, with its id, through the publish call of its kind (a wanted request
 * through the wanted-request one), which saves over the listing.
 */
class SubmitProductRunnable implements Runnable {
    final PublishActivity activity;
    final ProductApi2 api;
    final Dialog dialog;

    SubmitProductRunnable(PublishActivity activity, ProductApi2 api, Dialog dialog) {
        this.activity = activity;
        this.api = api;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!AppUtils.isNetworkAvailable(activity)) {
            dialog.dismiss();
            activity.submitting = false;
            AppUtils.showToast(activity.getString(R.string.network_unavailable));
            return;
        }
        if (activity.publishType == PublishActivity.typeOffer) {
            activity.pendingRequest = api.publishOffer(activity.requestParams, new PublishResponseCallback(activity));
        } else {
            activity.pendingRequest = api.publishProduct(activity.requestParams, new PublishResponseCallback(activity));
        }
    }
}
