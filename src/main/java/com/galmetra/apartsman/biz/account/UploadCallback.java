package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull down reloads page 1 of the tab shown; pull up asks for the next page.
 */
class UploadCallback implements XRefreshView.XRefreshViewListener {

    final StoreProductActivity activity;

    UploadCallback(StoreProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.pageIndex++;
        activity.loadData();
    }
}
