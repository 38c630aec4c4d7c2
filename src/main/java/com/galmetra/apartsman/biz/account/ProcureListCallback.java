package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull down reloads the favourites; they come unpaged, so pull up has nothing more to load.
 */
class ProcureListCallback implements XRefreshView.XRefreshViewListener {

    final StoryProductActivity activity;

    ProcureListCallback(StoryProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.refreshView.stopLoadMore();
        activity.refreshView.setLoadComplete(true);
    }
}
