package com.galmetra.apartsman.biz.publish;

/**
 * Runs the menu item's action after its animation.
 */
class AnimationEndRunnable implements Runnable {
    final PublishPreActivity.MenuClickListener listener;

    AnimationEndRunnable(PublishPreActivity.MenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.action.run();
    }
}
