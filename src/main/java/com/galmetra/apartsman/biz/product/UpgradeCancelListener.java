package com.galmetra.apartsman.biz.product;

import android.view.View;

/**
 * A tapped thumbnail opens the request's images full screen at that image; the view's tag holds
 * its index.
 */
class UpgradeCancelListener implements View.OnClickListener {
    final BuyDetailActivity activity;

    UpgradeCancelListener(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageActivity.start(activity, activity.imageUrls, (Integer) v.getTag());
    }
}
