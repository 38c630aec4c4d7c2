package com.galmetra.apartsman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 回弹滚动
 * <p>
 * A ScrollView whose content can be pulled past the top or the bottom by half the finger's
 * distance and springs back when released. Each change of the scroll position is reported.
 */
public class ReboundScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        /**
         * @param l    new horizontal scroll position
         * @param t    new vertical scroll position, 0 at the top
         * @param oldl previous horizontal scroll position
         * @param oldt previous vertical scroll position
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private static final int REBOUND_DURATION = 300;

    private OnScrollChangedListener onScrollChangedListener;
    /** Where the current pull past an edge began; NaN while not pulling. */
    private float pullStartY = Float.NaN;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                if (Float.isNaN(pullStartY)) {
                    if (atTop || atBottom) {
                        pullStartY = ev.getY();
                    }
                } else {
                    float offset = (ev.getY() - pullStartY) / 2;
                    // Only a pull away from the reached edge moves the content.
                    if ((atTop && offset > 0) || (atBottom && offset < 0)) {
                        content.setTranslationY(offset);
                        return true;
                    }
                    content.setTranslationY(0);
                    pullStartY = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = Float.NaN;
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(REBOUND_DURATION).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
