package com.galmetra.apartsman.biz.main;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull to refresh reloads the wanted list from page 1; load more asks for the next page.
 */
class BuyRefreshListener implements XRefreshView.XRefreshViewListener {
    final FragmentBuy fragment;

    BuyRefreshListener(FragmentBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.refreshView.setLoadComplete(false);
        fragment.loadData();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        fragment.page++;
        fragment.loadData();
    }
}
