/*
 * Handles the server's reply to the new-password request from ForgetPasswordActivity. Both
 * outcomes first close the given dialog. Success shows a confirmation toast and finishes the
 * activity. Failure keeps the screen open and shows the server's message only when the error is a
 * ServiceException.
 */
package com.galmetra.apartsman.biz.login;

import android.app.Dialog;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to setting the new password: the screen closes so the user can log in with it.
 */
class ResetPasswordCallback extends JsonResponseHandler<Object> {

    final ForgetPasswordActivity activity;
    final Dialog dialog;

    ResetPasswordCallback(ForgetPasswordActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String responseBody, Object result) {
        dialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_reset_pwd_success));
        activity.finish();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        dialog.dismiss();
        // Any other error type closes the dialog without showing a message.
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
