package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to sending the reset code. The code sent is kept for the check on the next step. The
 * first answer moves the screen from the phone step to the code step and starts the countdown;
 * a resend keeps the step.
 */
class AuthCodeCallback extends JsonResponseHandler<OAuthCodeMode> {

    final ForgetPasswordActivity activity;

    AuthCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, OAuthCodeMode code) {
        activity.loadingDialog.dismiss();
        activity.oAuthCode = code;
        if (!activity.stepTwoLayout.isSelected()) {
            activity.flipper.setDisplayedChild(1);
            activity.selectStep(activity.stepTwoLayout);
            activity.startCountdown();
        }
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
