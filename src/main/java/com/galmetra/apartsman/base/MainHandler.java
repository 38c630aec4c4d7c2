package com.galmetra.apartsman.base;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 closes the publish menu once its closing animation has run.
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && activity.publishDialog != null) {
            activity.publishDialog.dismiss();
        }
    }
}
