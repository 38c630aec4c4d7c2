/*
 * Handles the server's answer to publishing a wanted request from PublishBuyActivity. Both
 * outcomes dismiss the loading dialog and clear submitting and publishPending, so another publish
 * can start after a failure. On success, PublishSuccessActivity opens in mode 2 with the result's
 * id, picture and title. On failure, the raw reply is logged and a toast is shown.
 */
package com.galmetra.apartsman.biz.publish;


import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.PublishSuccessReturnMode;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The wanted request was published: the share screen opens for it (and tells the main screen when
 * it closes), and this screen closes.
 */
class CheckClickListener extends JsonResponseHandler<PublishSuccessReturnMode> {
    final PublishBuyActivity activity;

    CheckClickListener(PublishBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, PublishSuccessReturnMode result) {
        activity.loadingDialog.dismiss();
        activity.submitting = false;
        activity.publishPending = false;
        AppUtils.showToast(activity, activity.getString(R.string.alter_add_success));
        PublishSuccessActivity.start(activity, 2, result.getId(), result.getPicUrl(), result.getTitle(),
                activity.description == null ? "" : activity.description);
        // The screen finishes only after the share screen is started.
        activity.finish();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.submitting = false;
        activity.publishPending = false;
        AppUtils.log("publishOffer", "" + rawData);
        // The server's own message is shown only when the error is a ServiceException that carries
        // one; every other failure gets the generic fail text.
        if (error instanceof ServiceException && ((ServiceException) error).getError_msg() != null) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.fail));
        }
    }
}
