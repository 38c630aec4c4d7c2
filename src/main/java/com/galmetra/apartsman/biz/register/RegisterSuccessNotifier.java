package com.galmetra.apartsman.biz.register;

import callback.ResultCallback;

class RegisterSuccessNotifier implements ResultCallback {
    RegisterSuccessNotifier(MainHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onSuccess() {
        this.owner.activity.handler.post(new RegisterSuccessTask(this));
    }

    @Override
    public void onFailure() {
    }

    final MainHandler owner;
}
