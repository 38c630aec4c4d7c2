/*
 * Receives the result of a Hyphenate asynchronous call. On success it posts a RegisterSuccessTask
 * to the owner activity's handler; on error it stores the message and posts itself, so run()
 * dismisses the dialog and toasts that message.
 */
package com.galmetra.apartsman.biz.register;

import com.hyphenate.EMCallBack;

import app.catalog.AppUtils;

class RegisterSuccessNotifier implements EMCallBack, Runnable {
    RegisterSuccessNotifier(MainHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onSuccess() {
        this.owner.activity.handler.post(new RegisterSuccessTask(this));
    }

    @Override
    public void onError(int code, String error) {
        this.error = error;
        // The text is kept in a field because run() reads it later, when the handler executes it.
        this.owner.activity.handler.post(this);
    }

    @Override
    public void run() {
        this.owner.activity.dialog.dismiss();
        AppUtils.showToast(this.owner.activity, error);
    }

    final MainHandler owner;
    String error;
}
