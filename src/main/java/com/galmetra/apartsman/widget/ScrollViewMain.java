package com.galmetra.apartsman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页滚动
 * <p>
 * A ScrollView that reports each change of its scroll position.
 */
public class ScrollViewMain extends ScrollView {

    public interface OnScrollChangedListener {
        /**
         * @param l    new horizontal scroll position
         * @param t    new vertical scroll position, 0 at the top
         * @param oldl previous horizontal scroll position
         * @param oldt previous vertical scroll position
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public ScrollViewMain(Context context, AttributeSet attrs) {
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
}
