/*
 * Slides a view in from an offset point to its laid-out place (IN), or from that place out to the
 * offset point (OUT). The distance comes from half the screen width plus the view's margin.
 * animateChildren starts one such animation on each in/out child of a group and staggers the start
 * times over 100 ms. When showing, children go in forward order with an overshooting interpolator;
 * when hiding, in reverse order with an anticipating one. The hosting views switch their own
 * visibility as each animation starts and ends.
 */
package com.galmetra.apartsman.widget.view.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.widget.view.InOutImageButton;
import com.galmetra.apartsman.widget.view.InOutRelativeLayout;

/**
 * 滑动出现消失动画
 */
public class SlideInOutAnimation extends InOutAnimation {
	
	/**
	 * Length of each child's slide in milliseconds, used for every animation built by
	 * animateChildren.
	 */
	public static final int DURATION = 600;

	/**
	 * Added to the bottom margin for the vertical offset; for example, a bottomMargin of 30 gives
	 * a 20-pixel vertical shift.
	 */
	private static final int MARGIN_OFFSET = -10;
	
	/**
	 * Static and shared by every instance. Each constructor sets it before the translations are
	 * built.
	 */
	private static int halfScreenWidth = 0;
	
	Context context;

	public SlideInOutAnimation(Direction direction, long duration, View view, Context context) {
		super(direction, duration, withHalfWidth(view, context));
		this.context = context;
	}

    /**
     * Takes the context from the view and leaves the context field null.
     */
    public SlideInOutAnimation(Direction direction, long duration, View view) {
        super(direction, duration, withHalfWidth(view, view.getContext()));
    }

	/**
	 * Runs as a super() argument because that is the only point where code can run before the
	 * superclass constructor calls the build methods, which read halfScreenWidth.
	 */
	private static View withHalfWidth(View view, Context context) {
		halfScreenWidth = MyApplication.getScreenWidth(context)/2;
		return view;
	}

    /**
	 * 子视图依次出现或消失
	 */
	public static void animateChildren(ViewGroup parent, Direction direction) {
		switch (direction) {
		case IN:
			animateChildrenIn(parent);
			break;
			
		case OUT:
			animateChildrenOut(parent);
			break;
		}
	}
	
	private static void animateChildrenIn(ViewGroup parent) {
		// Children that are neither InOutImageButton nor InOutRelativeLayout are skipped, but they
		// still count toward the index and the child count used for delays.
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) instanceof InOutImageButton) {
				InOutImageButton child = (InOutImageButton) parent.getChildAt(i);
				
				SlideInOutAnimation slideAnimation = new SlideInOutAnimation(Direction.IN, DURATION, child);
				// Delays spread evenly over 100 ms: with 5 children, child 2 waits 2*100/4 = 50
				// ms. Math.max keeps a single child from dividing by zero and gives it 0 ms.
				slideAnimation.setStartOffset(i * 100 / Math.max(parent.getChildCount() - 1, 1));
				// An overshoot tension of 2 carries the view slightly past its place before it
				// settles.
				slideAnimation.setInterpolator(new OvershootInterpolator(2));
				
				child.startAnimation(slideAnimation);
			}
			if (parent.getChildAt(i) instanceof InOutRelativeLayout) {
				InOutRelativeLayout child = (InOutRelativeLayout) parent.getChildAt(i);
				
				SlideInOutAnimation slideAnimation = new SlideInOutAnimation(Direction.IN, DURATION, child);
				slideAnimation.setStartOffset(i * 100 / Math.max(parent.getChildCount() - 1, 1));
				slideAnimation.setInterpolator(new OvershootInterpolator(2));
				
				child.startAnimation(slideAnimation);
			}
		}
	}
	
	private static void animateChildrenOut(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) instanceof InOutImageButton) {
				InOutImageButton child = (InOutImageButton) parent.getChildAt(i);
				
				SlideInOutAnimation slideAnimation = new SlideInOutAnimation(Direction.OUT, DURATION, child);			
				// Reverses the IN delays so the last child leaves first; with 5 children, child 0
				// waits 4*100/4 = 100 ms.
				slideAnimation.setStartOffset((parent.getChildCount() - 1 - i) * 100 / Math.max(parent.getChildCount() - 1, 1));
				// An anticipate tension of 2 pulls the view back slightly before it slides away.
				slideAnimation.setInterpolator(new AnticipateInterpolator(2));
				child.startAnimation(slideAnimation);
			}
			if (parent.getChildAt(i) instanceof InOutRelativeLayout) {
				InOutRelativeLayout child = (InOutRelativeLayout) parent.getChildAt(i);
				
				SlideInOutAnimation slideAnimation = new SlideInOutAnimation(Direction.OUT, DURATION, child);			
				slideAnimation.setStartOffset((parent.getChildCount() - 1 - i) * 100 / Math.max(parent.getChildCount() - 1, 1));
				slideAnimation.setInterpolator(new AnticipateInterpolator(2));
				child.startAnimation(slideAnimation);
			}
		}
	}	

	@Override
	protected void buildInAnimation(View... views) {		
		// The view's layout params must be MarginLayoutParams, or the cast throws
		// ClassCastException; only views[0] is used.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) views[0].getLayoutParams();	
		
		// A non-zero right margin picks this branch. Offsets are in pixels: with halfScreenWidth
		// 540, rightMargin 20 and bottomMargin 30, the view starts at (560, 20) and ends at (0,
		// 0).
		if (layoutParams.rightMargin != 0) {
			addAnimation(new TranslateAnimation(halfScreenWidth + layoutParams.rightMargin, 0, layoutParams.bottomMargin + MARGIN_OFFSET, 0));

		}
		else {
			// With a zero right margin the left margin is subtracted: a leftMargin of 20 and
			// halfScreenWidth 540 start the view 520 pixels to the right.
			addAnimation(new TranslateAnimation(-layoutParams.leftMargin+halfScreenWidth, 0, layoutParams.bottomMargin + MARGIN_OFFSET, 0));
		}
	}
	
	@Override
	protected void buildOutAnimation(View... views) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) views[0].getLayoutParams();	
	
		// Mirrors the IN offsets, so the view leaves its place for the same point it would enter
		// from.
		if (layoutParams.rightMargin != 0) {
			addAnimation(new TranslateAnimation(0, halfScreenWidth + layoutParams.rightMargin, 0, layoutParams.bottomMargin + MARGIN_OFFSET));

		}
		else {
			addAnimation(new TranslateAnimation(0, halfScreenWidth + -layoutParams.leftMargin, 0, layoutParams.bottomMargin + MARGIN_OFFSET));

		}
	}
}
