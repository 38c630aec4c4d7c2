/*
 * Handles the reply to a comment or reply sent from ProductDetailActivity. Success resets the
 * input and reloads the comments; failure keeps the typed text so it can be sent again.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A sent comment or reply: the input is cleared and closed, and the comments reload from page 1.
 */
class SubmitCommentCallback extends JsonResponseHandler<Object> {
    final ProductDetailActivity activity;

    SubmitCommentCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        AppUtils.hideKeyboard(activity, activity.et_review);
        activity.et_review.setText("");
        activity.et_review.setHint("");
        // Setting replyComment to null drops the comment that was being answered, if there was
        // one.
        activity.replyComment = null;
        activity.vf_bottom.setDisplayedChild(activity.offerType);
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
        // The index is reset before requestComments so that page 1 is fetched, and
        // OrderDetailCallback then replaces the list instead of appending to it.
        activity.commentPageIndex = 1;
        activity.requestComments();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("addComment", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_fail));
    }
}
