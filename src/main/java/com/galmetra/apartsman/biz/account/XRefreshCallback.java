package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull up loads the next page of the tab shown; pull down is off on this screen.
 */
class XRefreshCallback implements XRefreshView.XRefreshViewListener {

    final ProviderDetailActivity activity;

    XRefreshCallback(ProviderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        switch (activity.tabType) {
            case 1:
                activity.productPage++;
                activity.loadProducts();
                break;
            case 2:
                activity.buyPage++;
                activity.loadBuys();
                break;
        }
    }
}
