/*
 * A RelativeLayout that ties its visibility to the in/out animation last started on it. It is
 * visible from the start of such an animation and GONE once an OUT run ends. After any other
 * direction it stays visible, and animations of other kinds do not touch visibility.
 */
package com.galmetra.apartsman.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.galmetra.apartsman.widget.view.animation.InOutAnimation;

/**
 * 出现消失动画
 *
 */
public class InOutRelativeLayout extends RelativeLayout {

	/**
	 * Set by startAnimation and read by both callbacks; replaced by each new animation.
	 */
	private Animation animation;
	
	public InOutRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InOutRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InOutRelativeLayout(Context context) {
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
			// A layout left GONE by an earlier OUT run would otherwise stay hidden while animating
			// back in.
			setVisibility(VISIBLE);
		}
	}
	
	@Override
	public void startAnimation(Animation animation) {
		super.startAnimation(animation);
		this.animation = animation;
		// Requests a redraw of the whole window rather than only this layout.
		getRootView().postInvalidate();
	}
}
