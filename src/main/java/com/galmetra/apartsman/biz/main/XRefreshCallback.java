package com.galmetra.apartsman.biz.main;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull to refresh asks the search again from the first result; load more asks for the next
 * page.
 */
class XRefreshCallback implements XRefreshView.XRefreshViewListener {
    final SearchActivity activity;

    XRefreshCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.offset = 0;
        activity.doSearch(activity.keyword);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.offset += activity.pageSize;
        activity.doSearch(activity.keyword);
    }
}
