package com.galmetra.apartsman.biz.publish;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads the edited item's images one after the other. Each loaded picture goes into bitmaps and,
 * as the unchanged original, into originalBitmaps; a picture that fails keeps its slot with a blank
 * one, so the slots stay in line with the image urls.
 */
class LoadFirstImageListener extends SimpleImageLoadingListener {
    final PublishActivity activity;

    LoadFirstImageListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        next(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        next(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    private void next(Bitmap bitmap) {
        if (activity.bitmaps == null) {
            return;
        }
        activity.bitmaps.add(bitmap);
        activity.originalBitmaps.add(bitmap);
        activity.updateImageGrid(activity.bitmaps.size());
        activity.imageIndex++;
        activity.loadFirstImage();
    }
}
