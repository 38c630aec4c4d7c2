package com.galmetra.apartsman.widget.view.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleUpAnimation extends InOutAnimation {

	public ScaleUpAnimation(int duration) {
		// No views are passed, and the out animation never reads them.
		super(Direction.OUT, duration);
	}

	/**
	 * Left empty because the direction is always OUT.
	 */
	@Override
	protected void buildInAnimation(View... views) {
	}

	@Override
	protected void buildOutAnimation(View... views) {
		// Grows to three times its size around the view's centre while fading out.
		addAnimation(new ScaleAnimation(1, 3, 1, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f));
		addAnimation(new AlphaAnimation(1, 0));
	}
}
