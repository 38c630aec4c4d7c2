package com.galmetra.apartsman.base;

/**
 * Runs shortly after onResume switched to the tab another screen asked for: the badge counts are
 * read again, since that screen may have changed them.
 */
class ResumeRunnable implements Runnable {
    final MainActivity activity;

    ResumeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadOrderTips();
    }
}
