package com.galmetra.apartsman.biz.product;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 from the auto-scroll task turns the image carousel to the page it counted to.
 */
class HeadUploadCallback extends Handler {
    final ProductDetailActivity activity;

    HeadUploadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.imagePager.getAdapter() != null) {
            activity.imagePager.setCurrentItem(activity.scrollCount);
        }
    }
}
