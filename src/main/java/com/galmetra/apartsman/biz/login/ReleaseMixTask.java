package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to sending the verification code. The code sent is kept, since the screen checks the
 * typed code against it. On failure the countdown ends so the code can be asked again.
 */
class ReleaseMixTask extends JsonResponseHandler<OAuthCodeMode> {

    final ThirdLoginActivity activity;

    ReleaseMixTask(ThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, OAuthCodeMode code) {
        activity.loadingDialog.dismiss();
        activity.expectedCode = code.code;
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.countdown = 0;
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
