/*
 * Image-loading listener used by the image viewer: on a failed load it shows
 * R.mipmap.default_image, and every other loading event keeps SimpleImageLoadingListener's
 * behaviour.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;
import android.widget.ImageView;

import com.galmetra.apartsman.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A page whose image fails to load shows the default image instead.
 */
class ExitConfirmListener extends SimpleImageLoadingListener {
    final ImageActivity activity;

    ExitConfirmListener(ImageActivity activity) {
        this.activity = activity;
    }

    /**
     * The view is cast to ImageView, so this listener fits only loads whose target view is an
     * ImageView.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setImageResource(R.mipmap.default_image);
    }
}
