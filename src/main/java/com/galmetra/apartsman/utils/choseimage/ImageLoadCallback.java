/*
 * Callback that receives a loaded bitmap together with the ImageView it is meant for.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载后回调
 */
public interface ImageLoadCallback {
    public void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
