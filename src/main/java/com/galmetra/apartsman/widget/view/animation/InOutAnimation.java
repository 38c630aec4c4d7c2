/*
 * Base for animation sets that either show or hide views. The constructor records the direction,
 * which the hosting views later use to choose visibility, and lets the subclass add child
 * animations for that direction. It then gives the set one duration.
 */
package com.galmetra.apartsman.widget.view.animation;

import android.view.View;
import android.view.animation.AnimationSet;

public abstract class InOutAnimation extends AnimationSet {
	
	public Direction direction;
	
	public InOutAnimation(Direction direction, long duration, View... views) {
		// true makes the children share the set's interpolator, so one set by the caller applies
		// to every child.
		super(true);		
		this.direction = direction;
		
		// The build methods run inside this constructor, before any subclass field is set, so they
		// can only read state prepared earlier, such as static fields.
		switch (this.direction) {
		case IN:
			buildInAnimation(views);
			break;

		case OUT:
			buildOutAnimation(views);
			break;
		}
		setDuration(duration);
	}
	
	protected abstract void buildInAnimation(View... views);
	
	protected abstract void buildOutAnimation(View... views);
	
	public enum Direction { IN, OUT }
}
