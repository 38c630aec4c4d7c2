package com.galmetra.apartsman.biz.register;

import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to sending the registration code. The code and phone sent are kept for the check on
 * register. On failure (e.g. the phone has an account already) the countdown ends.
 */
class RegisterCodeCallback extends JsonResponseHandler<OAuthCodeMode> {

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, OAuthCodeMode code) {
        activity.dialog.dismiss();
        activity.oAuthCode = code;
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.dialog.dismiss();
        activity.countdown = 0;
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
