/*
 * Turns the refresh widget's two gestures into product loads for FragmentOnLineProduct, through
 * the fragment's shared pageIndex field.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull down reloads page 1; pull up asks for the next page.
 */
class RefreshListener implements XRefreshView.XRefreshViewListener {

    final FragmentOnLineProduct fragment;

    RefreshListener(FragmentOnLineProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadProducts();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Raised before loadProducts is called, so that load sees the next page; after page 2, a
        // pull up makes it 3.
        fragment.pageIndex++;
        fragment.loadProducts();
    }
}
