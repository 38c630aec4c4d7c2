package com.galmetra.apartsman.biz.publish;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes once the menu has closed: the screen goes.
 */
class PublishPreHandler extends Handler {
    final PublishPreActivity activity;

    PublishPreHandler(PublishPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.finish();
        }
    }
}
