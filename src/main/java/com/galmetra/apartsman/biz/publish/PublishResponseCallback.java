package com.galmetra.apartsman.biz.publish;


import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.PublishSuccessReturnMode;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The listing was saved. A new one keeps its pay terms as the defaults for the next one and opens
 * the share screen for it; an edited one is only confirmed. The screen then closes.
 */
class PublishResponseCallback extends JsonResponseHandler<PublishSuccessReturnMode> {
    final PublishActivity activity;

    PublishResponseCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, PublishSuccessReturnMode result) {
        activity.loadingDialog.dismiss();
        activity.submitting = false;
        activity.publishPending = false;
        if (activity.productId != 0) {
            AppUtils.showToast(activity, activity.getString(R.string.alter_updata_success));
        } else {
            activity.saveDefaultMode();
            AppUtils.showToast(activity, activity.getString(R.string.alter_add_success));
            // The share screen tells the main screen of the new listing when it closes.
            PublishSuccessActivity.start(activity, 1, result.getId(), result.getPicUrl(), result.getTitle(),
                    activity.description == null ? "" : activity.description);
        }
        activity.finish();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.submitting = false;
        activity.publishPending = false;
        AppUtils.log("publishProduct", "" + rawData);
        if (error instanceof ServiceException && ((ServiceException) error).getError_msg() != null) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.fail));
        }
    }
}
