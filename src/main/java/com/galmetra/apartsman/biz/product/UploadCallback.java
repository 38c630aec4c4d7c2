package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Pull down reloads the item and its first page of comments; pull up fetches the next page.
 */
class UploadCallback implements XRefreshView.XRefreshViewListener {
    final ProductDetailActivity activity;

    UploadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.commentPageIndex = 1;
        activity.requestProductDetail();
        activity.requestComments();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        activity.commentPageIndex++;
        activity.requestComments();
    }
}
