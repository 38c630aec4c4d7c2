/*
 * Handles the reply to a comment or reply sent on BuyDetailActivity. Both outcomes close the
 * loading dialog. Success resets the input, shows a toast and reloads comments from page 1.
 * Failure logs the body and shows a failure toast, keeping the typed text.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A sent comment or reply on the request: the input is cleared and closed, and the comments
 * reload from page 1.
 */
class AliasCallback extends JsonResponseHandler<Object> {
    final BuyDetailActivity activity;

    AliasCallback(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        AppUtils.hideKeyboard(activity, activity.reviewEditText);
        // Clearing the text and hint and setting replyTarget to null drops any reply target, so
        // the next send starts fresh.
        activity.reviewEditText.setText("");
        activity.reviewEditText.setHint("");
        activity.replyTarget = null;
        activity.viewFlipper.setDisplayedChild(0);
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
        // Setting pageIndex to 1 makes CommentsLoadCallback clear and refill the list, so the new
        // comment appears.
        activity.pageIndex = 1;
        activity.loadComments();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("addComment", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_fail));
    }
}
