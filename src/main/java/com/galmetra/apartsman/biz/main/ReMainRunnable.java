/*
 * Compares vertical finger movement on the offer grid against the system touch slop and asks
 * FragmentOffer to collapse or expand its title bar. lastY is reset on each DOWN and after each
 * triggered change.
 */
package com.galmetra.apartsman.biz.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of the offer grid: a swipe up folds the title bar away, a swipe down opens it
 * again.
 */
class ReMainRunnable implements View.OnTouchListener {
    final FragmentOffer fragment;
    private float lastY;

    ReMainRunnable(FragmentOffer fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative dy means the finger moved up. With a slop of 8 px, moving from y 300
                // to 290 gives dy -10 and collapses, while 300 to 295 does nothing.
                float dy = event.getY() - lastY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (dy < -slop) {
                    fragment.collapseTitle();
                    // Restarting from here makes a long drag trigger again after each further slop
                    // distance.
                    lastY = event.getY();
                } else if (dy > slop) {
                    fragment.expandTitle();
                    lastY = event.getY();
                }
                break;
        }
        // Returns false so the grid still receives the event and scrolls.
        return false;
    }
}
