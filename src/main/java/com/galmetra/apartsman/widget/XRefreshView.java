package com.galmetra.apartsman.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmetra.apartsman.R;

/**
 * 下拉刷新、上拉加载更多
 * <p>
 * Wraps one content view (ListView, GridView, RecyclerView or ScrollView). A pull down at the
 * top of the content past the header's height calls {@link XRefreshViewListener#onRefresh()}. A
 * pull up at the bottom past the footer's height, or with auto load more the content scrolled to
 * its end, calls {@link XRefreshViewListener#onLoadMore(boolean)}. The header sits above and the
 * footer below the content, and a pull scrolls this view to show them.
 */
public class XRefreshView extends FrameLayout {

    /**
     * Receives the refresh and load more requests.
     */
    public interface XRefreshViewListener {
        void onRefresh();

        /**
         * @param isSilence true when the content reached its end with auto load more, false when
         *                  the user pulled the footer up
         */
        void onLoadMore(boolean isSilence);
    }

    public interface OnOffsetYChangeListener {
        /**
         * @param offsetY how far the content is moved down: positive while the header shows,
         *                negative while the footer shows, 0 at rest
         */
        void onOffsetYChange(int offsetY);
    }

    /** A pull moves the content by half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;
    private static final int SCROLL_DURATION = 300;

    private View contentView;
    private View headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private View footerView;
    /** Null for a custom footer, which shows no state. */
    private TextView footerText;
    private ProgressBar footerProgress;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean pinnedContent;
    private boolean moveForHorizontal;
    private boolean releaseToLoadMore = true;
    private int pinnedTime;

    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;

    private XRefreshViewListener listener;
    private OnOffsetYChangeListener offsetYChangeListener;
    private ValueAnimator scrollAnimator;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = LayoutInflater.from(context).inflate(R.layout.widget_xrefresh_hint, this, false);
        headerText = (TextView) headerView.findViewById(R.id.widget_hint_text);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.widget_hint_progress);
        footerView = LayoutInflater.from(context).inflate(R.layout.widget_xrefresh_hint, this, false);
        footerText = (TextView) footerView.findViewById(R.id.widget_hint_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.widget_hint_progress);
        updateHeader(false);
        updateFooter(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The one child from the layout is the content; header and footer are added after it.
        contentView = getChildAt(0);
        // Lists report their scrolling here as well as to their own scroll listeners.
        contentView.setOnScrollChangeListener(new BottomWatcher());
        addView(headerView);
        addView(footerView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (offsetYChangeListener != null) {
            offsetYChangeListener.onOffsetYChange(-t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null) {
            return false;
        }
        // A pinned content takes no touches while a refresh or a load runs.
        if (pinnedContent && (refreshing || loading)) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null) {
            return false;
        }
        if (pinnedContent && (refreshing || loading)) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev);
                } else {
                    int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                    if (pullingDown) {
                        offset = Math.max(offset, 0);
                        updateHeader(offset >= headerView.getHeight());
                    } else {
                        offset = Math.min(offset, 0);
                        updateFooter(-offset >= footerView.getHeight());
                    }
                    stopScrollAnimation();
                    scrollTo(0, -offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) < touchSlop || refreshing || loading) {
            return;
        }
        // With moveForHorizontal a mostly sideways move is left to the content.
        if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
            return;
        }
        if (dy > 0 && pullRefreshEnable && !contentView.canScrollVertically(-1)) {
            pullingDown = true;
            dragging = true;
        } else if (dy < 0 && pullLoadEnable && !loadComplete && !contentView.canScrollVertically(1)) {
            pullingDown = false;
            dragging = true;
        }
        if (dragging) {
            // The pull is measured from here, so the content does not jump by the slop.
            downY = ev.getY();
        }
    }

    private void release() {
        if (pullingDown) {
            if (-getScrollY() >= headerView.getHeight()) {
                refreshing = true;
                updateHeader(false);
                smoothScrollTo(-headerView.getHeight());
                if (listener != null) {
                    listener.onRefresh();
                }
            } else {
                smoothScrollTo(0);
            }
        } else {
            if (releaseToLoadMore && getScrollY() >= footerView.getHeight()) {
                loading = true;
                updateFooter(false);
                smoothScrollTo(footerView.getHeight());
                if (listener != null) {
                    listener.onLoadMore(false);
                }
            } else {
                smoothScrollTo(0);
            }
        }
    }

    private void updateHeader(boolean pastThreshold) {
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            headerText.setText(R.string.widget_refreshing);
        } else {
            headerText.setText(pastThreshold ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
        }
    }

    private void updateFooter(boolean pastThreshold) {
        if (footerText == null) {
            return;
        }
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            footerText.setText(R.string.widget_loading);
        } else if (loadComplete) {
            footerText.setText(R.string.widget_load_complete);
        } else {
            footerText.setText(pastThreshold ? R.string.widget_release_to_load : R.string.widget_pull_to_load);
        }
    }

    private void smoothScrollTo(int y) {
        stopScrollAnimation();
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ScrollUpdater());
        scrollAnimator.start();
    }

    private void stopScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    /**
     * Ends a refresh. The header stays for the pinned time, then slides away.
     */
    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        updateHeader(false);
        postDelayed(new HeaderHider(), pinnedTime);
    }

    /**
     * Ends a load more and slides the footer away.
     */
    public void stopLoadMore() {
        loading = false;
        updateFooter(false);
        if (getScrollY() > 0 && !dragging) {
            smoothScrollTo(0);
        }
    }

    /**
     * Ends a load more. With true there is no more data: the footer says so and no further load
     * more is asked for until this is called with false.
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        stopLoadMore();
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * With true, load more is asked for as soon as the content is scrolled to its end, without a
     * pull.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * With true, the content takes no touches while a refresh or a load runs.
     */
    public void setPinnedContent(boolean pinned) {
        pinnedContent = pinned;
    }

    /**
     * How long, in milliseconds, the header stays after a refresh ends.
     */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /**
     * Pass true when the content also moves sideways (for example a pager), so that a mostly
     * horizontal move does not start a pull.
     */
    public void setMoveForHorizontal(boolean forHorizontal) {
        moveForHorizontal = forHorizontal;
    }

    /**
     * Whether a pull up released past the footer asks for load more. On by default.
     */
    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    /**
     * Replaces the footer. A custom footer shows no loading state.
     */
    public void setCustomFooterView(View footer) {
        int visibility = footerView.getVisibility();
        removeView(footerView);
        footerView = footer;
        footerText = null;
        footerProgress = null;
        footerView.setVisibility(visibility);
        footerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Before inflation ends, onFinishInflate adds it.
        if (contentView != null) {
            addView(footerView);
        }
    }

    /**
     * Sets the scroll listener of an AbsListView content.
     */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener scrollListener) {
        if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(scrollListener);
        }
    }

    public void setOnOffsetYChangeListener(OnOffsetYChangeListener listener) {
        offsetYChangeListener = listener;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for a silent load more when the content has been scrolled to its end.
     */
    private class BottomWatcher implements View.OnScrollChangeListener {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (autoLoadMore && pullLoadEnable && !loading && !refreshing && !loadComplete
                    && listener != null && contentView != null
                    && contentView.canScrollVertically(-1) && !contentView.canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore(true);
            }
        }
    }

    private class HeaderHider implements Runnable {
        @Override
        public void run() {
            if (!refreshing && !dragging && getScrollY() < 0) {
                smoothScrollTo(0);
            }
        }
    }

    private class ScrollUpdater implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            scrollTo(0, (Integer) animation.getAnimatedValue());
        }
    }
}
