package com.galmetra.apartsman.biz.main;

import android.widget.AbsListView;

/**
 * Keeps the first visible row of the current offer tab, so switching tabs can return to it.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final FragmentOffer fragment;

    ScrollListener(FragmentOffer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        fragment.setSavedScroll(firstVisibleItem);
    }
}
