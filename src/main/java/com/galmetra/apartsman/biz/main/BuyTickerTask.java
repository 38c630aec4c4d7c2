package com.galmetra.apartsman.biz.main;

import java.util.TimerTask;

/**
 * Runs on the ticker's timer thread; the switch itself is done by the home screen's handler.
 */
class BuyTickerTask extends TimerTask {
    final FragmentMain fragment;

    BuyTickerTask(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
    }
}
