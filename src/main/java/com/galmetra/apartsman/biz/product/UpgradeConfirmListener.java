package com.galmetra.apartsman.biz.product;

import android.widget.AbsListView;

/**
 * Scrolling the comment list to its end fetches the next page, once the request and the comments
 * already asked for are in.
 */
class UpgradeConfirmListener implements AbsListView.OnScrollListener {
    final BuyDetailActivity activity;

    UpgradeConfirmListener(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                && activity.isDataLoaded()) {
            activity.commentsLoaded = false;
            activity.pageIndex++;
            activity.loadComments();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
