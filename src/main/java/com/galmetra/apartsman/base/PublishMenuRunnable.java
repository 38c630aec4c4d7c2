package com.galmetra.apartsman.base;

/**
 * Posted to a menu button, so the opening animation starts once the menu has been laid out.
 */
class PublishMenuRunnable implements Runnable {
    final MainActivity activity;

    PublishMenuRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animatePublishMenuOpen();
    }
}
