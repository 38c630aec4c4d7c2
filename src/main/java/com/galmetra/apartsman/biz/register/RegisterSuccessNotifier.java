package com.galmetra.apartsman.biz.register;

import com.hyphenate.EMCallBack;

class RegisterSuccessNotifier implements EMCallBack {
    RegisterSuccessNotifier(MainHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onSuccess() {
        this.owner.activity.handler.post(new RegisterSuccessTask(this));
    }

    @Override
    public void onError(int code, String error) {
    }

    final MainHandler owner;
}
