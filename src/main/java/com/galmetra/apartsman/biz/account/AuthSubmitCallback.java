/*
 * Ends the certification submit. Both outcomes dismiss the progress dialog. Success sets result
 * code 200 and closes the screen, while failure leaves the screen open with the user's input still
 * in place.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The certification request is recorded: the screen returns 200, on which the profile shows the
 * certification as pending.
 */
class AuthSubmitCallback extends JsonResponseHandler<Object> {

    final ProviderAuthorActivity activity;

    AuthSubmitCallback(ProviderAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, Object result) {
        activity.progressDialog.dismiss();
        activity.setResult(200);
        activity.finish();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        // Only a ServiceException carries a server message to show; any other error just closes
        // the dialog without a word.
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
