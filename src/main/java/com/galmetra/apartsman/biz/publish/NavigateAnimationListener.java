/*
 * Turns an Animation listener into a single Runnable that runs at the animation's end. Start and
 * repeat do nothing.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.animation.Animation;

/**
 * Runs the given action when the hide animation ends.
 */
class NavigateAnimationListener implements Animation.AnimationListener {
    final PublishPreActivity activity;
    final Runnable onAnimationEnd;

    NavigateAnimationListener(PublishPreActivity activity, Runnable onAnimationEnd) {
        this.activity = activity;
        this.onAnimationEnd = onAnimationEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With a null action the end is a no-op, so a caller can pass null when nothing should
        // follow.
        if (onAnimationEnd != null) {
            onAnimationEnd.run();
        }
    }
}
