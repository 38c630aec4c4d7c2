package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull down reloads the request and its first page of comments; pull up fetches the next page.
 */
class VersionCheckCallback implements XRefreshView.XRefreshViewListener {
    final BuyDetailActivity activity;

    VersionCheckCallback(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadDetail();
        activity.loadComments();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.pageIndex++;
        activity.loadComments();
    }
}
