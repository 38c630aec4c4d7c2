/*
 * A TextView that keeps its visibility in step with the in/out animations started on it.
 * startAnimation records the animation, and the start and end callbacks read it. An in/out
 * animation makes the view visible while it runs, then leaves it GONE after an OUT run and visible
 * otherwise. Any other animation leaves visibility alone.
 */
package com.galmetra.apartsman.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.TextView;

import com.galmetra.apartsman.widget.view.animation.InOutAnimation;

public class InOutImageButton extends TextView {

	private Animation animation;
	
	public InOutImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InOutImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InOutImageButton(Context context) {
		super(context);
	}
	
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		if (animation instanceof InOutAnimation) {
			int visibility = ((InOutAnimation) animation).direction != InOutAnimation.Direction.OUT ? VISIBLE : GONE;
			setVisibility(visibility);
		}
	}
	
	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		if (animation instanceof InOutAnimation) {
			// Needed because a view left GONE by an earlier OUT run would not draw while sliding
			// back in.
			setVisibility(VISIBLE);
		}
	}
	
	@Override
	public void startAnimation(Animation animation) {
		super.startAnimation(animation);
		// Overwritten on each call, so only the latest animation decides the visibility set in the
		// callbacks.
		this.animation = animation;
		// Asks for a redraw of the whole window from the root down, not only of this view.
		getRootView().postInvalidate();
	}
}
