package com.galmetra.apartsman.biz.login;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import app.catalog.AppUtils;

/**
 * Once the third-party avatar has loaded, it is saved to a file and uploaded as the avatar of the
 * account to register.
 */
class HeadImageLoadingListener extends SimpleImageLoadingListener {

    final ThirdLoginActivity activity;

    HeadImageLoadingListener(ThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            activity.imagePath = AppUtils.saveBitmap(loadedImage, System.currentTimeMillis() + ".jpg");
            if (activity.imagePath != null) {
                activity.uploadHeadImage();
            }
        }
    }
}
