package com.galmetra.apartsman.widget.view.animation;

import android.view.View;
import android.view.animation.Animation;

public class RotateAnimation extends InOutAnimation {

	public RotateAnimation(int duration) {
		// No views are passed, and the in animation never reads them.
		super(Direction.IN, duration);
	}

	/**
	 * Turns the view a quarter turn back into place around its centre.
	 */
	@Override
	protected void buildInAnimation(View... views) {
		addAnimation(new android.view.animation.RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f));
	}

	/**
	 * Left empty because the direction is always IN.
	 */
	@Override
	protected void buildOutAnimation(View... views) {
	}
}
