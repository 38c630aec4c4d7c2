/*
 * When the switch-circle animation ends, clears it from the view and refreshes the offer-type
 * view; start and repeat events are ignored.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.animation.Animation;

class PublishAnimationListener implements Animation.AnimationListener {
    final PublishActivity activity;

    PublishAnimationListener(PublishActivity activity) {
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
        this.activity.switchCircle.clearAnimation();
        this.activity.updateOfferTypeView();
    }
}
