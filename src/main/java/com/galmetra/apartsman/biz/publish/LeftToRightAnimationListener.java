/*
 * Waits for the switch circle's animation to end, then clears the animation from the circle and
 * calls PublishActivity.updateOfferTypeView. Start and repeat are ignored.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.animation.Animation;

class LeftToRightAnimationListener implements Animation.AnimationListener {
    final PublishActivity activity;

    LeftToRightAnimationListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The circle has slid over: the price mode views follow the switch.
        this.activity.switchCircle.clearAnimation();
        this.activity.updateOfferTypeView();
    }
}
