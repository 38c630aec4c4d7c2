package com.galmetra.apartsman.base;

import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * Runs once the offer tab is shown and asks it to show the whole-car list. Neither the router nor its
 * intent is needed for that.
 */
class WholeCarRunnable implements Runnable {
    WholeCarRunnable(BroadcastReceiver receiver, Intent intent) {
    }

    @Override
    public void run() {
        MyApplication.getInstance().sendBroadcast(new Intent("action_offer_show_whole_car"));
    }
}
