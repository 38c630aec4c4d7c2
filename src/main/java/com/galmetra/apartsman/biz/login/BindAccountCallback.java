/*
 * Runs when LoginBindActivity's bind request answers, handing a successful login to LoginSession
 * along with the activity's loading dialog.
 */
package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to binding the third-party login to an existing account: the session of that account
 * starts.
 */
class BindAccountCallback extends JsonResponseHandler<LoginReturn> {

    final LoginBindActivity activity;

    BindAccountCallback(LoginBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, LoginReturn info) {
        // No push alias callback is passed, and the dialog stays open until LoginSession closes it
        // once chat answers.
        new LoginSession(activity, activity.loadingDialog, null).start(responseBody, info);
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        // Failures that are not a ServiceException only close the dialog, with no message.
        activity.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
