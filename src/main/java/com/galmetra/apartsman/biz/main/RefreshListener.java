package com.galmetra.apartsman.biz.main;

import android.view.View;

import com.galmetra.apartsman.biz.service.CacheService;
import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull to refresh and load more for the home screen and the offer list, and, as a Runnable, the
 * search screen's refresh after a search result arrived. Each constructor serves one of them.
 */
class RefreshListener implements XRefreshView.XRefreshViewListener, Runnable {
    final FragmentMain home;
    final FragmentOffer offer;
    final SearchActivity search;

    RefreshListener(FragmentMain home) {
        this(home, null, null);
    }

    RefreshListener(FragmentOffer offer) {
        this(null, offer, null);
    }

    RefreshListener(SearchActivity search) {
        this(null, null, search);
    }

    private RefreshListener(FragmentMain home, FragmentOffer offer, SearchActivity search) {
        this.home = home;
        this.offer = offer;
        this.search = search;
    }

    @Override
    public void onRefresh() {
        if (home != null) {
            // The service saves fresh home data to the cache and broadcasts each part; its
            // "load_over" ends the refresh.
            CacheService.startCache(home.getActivity(), CacheService.TYPE_HOME);
            home.refreshHomeUrl();
        } else if (offer != null) {
            offer.setPage(1);
            offer.refreshView.setLoadComplete(false);
            offer.loadData();
        }
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        if (home != null) {
            home.refreshView.stopLoadMore();
        } else if (offer != null) {
            offer.nextPage();
            offer.loadData();
        }
    }

    @Override
    public void run() {
        search.loadingDialog.dismiss();
        search.refreshView.stopRefresh();
        search.refreshView.stopLoadMore();
        search.refreshView.setLoadComplete(search.offset + search.pageSize >= search.totalCount);
        search.refreshAdapter();
        search.updateEmptyView();
    }
}
