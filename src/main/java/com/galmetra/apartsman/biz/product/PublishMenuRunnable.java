/*
 * Click listener that calls finish on the ImageActivity it was built with, which closes the image
 * viewer.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;

/**
 * The return button of the image viewer.
 */
class PublishMenuRunnable implements View.OnClickListener {
    final ImageActivity activity;

    PublishMenuRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
