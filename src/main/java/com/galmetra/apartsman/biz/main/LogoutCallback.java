package com.galmetra.apartsman.biz.main;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

/**
 * Answer of the chat logout, which may come on the SDK's thread: the progress dialog is closed
 * on the main thread, whatever the answer.
 */
class LogoutCallback implements EMCallBack, Runnable {
    final FragmentAccount fragment;
    final ProgressDialog dialog;

    LogoutCallback(FragmentAccount fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void onError(int code, String error) {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
