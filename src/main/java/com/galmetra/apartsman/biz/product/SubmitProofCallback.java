package com.galmetra.apartsman.biz.product;

import android.view.View;

/**
 * Runs once the description is laid out: the expand arrow shows only when the text needs more
 * than the four lines the description starts with.
 */
class SubmitProofCallback implements Runnable {
    final ProductDetailActivity activity;

    SubmitProofCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.introduceMoreIcon.setVisibility(activity.descriptionText.getLineCount() > 4 ? View.VISIBLE : View.GONE);
    }
}
