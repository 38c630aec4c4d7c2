package com.galmetra.apartsman.base;

import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * Runs once the offer tab is shown and asks it to show the recycle list. Neither the router nor its
 * intent is needed for that.
 */
class ReMainRunnable implements Runnable {
    ReMainRunnable(BroadcastReceiver receiver, Intent intent) {
    }

    @Override
    public void run() {
        MyApplication.getInstance().sendBroadcast(new Intent("action_offer_show_re_man"));
    }
}
