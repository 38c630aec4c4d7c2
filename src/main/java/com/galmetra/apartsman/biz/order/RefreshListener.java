package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull-to-refresh for the order list, the review list and the listing tabs: a pull down loads
 * page 1 again, a pull up loads the next page. Exactly one owner is set.
 */
class RefreshListener implements XRefreshView.XRefreshViewListener {
    OrderListActivity orderList;
    DealDiscussListActivity discussList;
    FragmentOnline listing;

    RefreshListener(OrderListActivity orderList) {
        this.orderList = orderList;
    }

    RefreshListener(DealDiscussListActivity discussList) {
        this.discussList = discussList;
    }

    RefreshListener(FragmentOnline listing) {
        this.listing = listing;
    }

    @Override
    public void onRefresh() {
        load(false);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        load(true);
    }

    private void load(boolean nextPage) {
        if (orderList != null) {
            orderList.pageIndex = nextPage ? orderList.pageIndex + 1 : 1;
            orderList.loadOrders();
        } else if (discussList != null) {
            discussList.pageIndex = nextPage ? discussList.pageIndex + 1 : 1;
            discussList.loadData();
        } else {
            listing.pageIndex = nextPage ? listing.pageIndex + 1 : 1;
            listing.loadData();
        }
    }

}
