package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull down reloads the first page of quotes; pull up fetches the next page.
 */
class WholeCarRunnable implements XRefreshView.XRefreshViewListener {
    final MyOfferPriceActivity activity;

    WholeCarRunnable(MyOfferPriceActivity activity) {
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
