package com.galmetra.apartsman.biz.publish;

/**
 * Runs when a menu item's hide animation ends: the centre button springs back.
 */
class MenuToggleTask implements Runnable {
    final PublishPreActivity activity;

    MenuToggleTask(PublishPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animateShowButton();
    }
}
