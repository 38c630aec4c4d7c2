/*
 * Sets the share screen's shareImage from image loader callbacks, then dismisses its loading
 * dialog, so the dialog stays up until shareImage is set. Both outcomes leave a picture in place:
 * the loaded bitmap or the bundled default_image.
 */
package com.galmetra.apartsman.biz.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.galmetra.apartsman.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.media.UMImage;

/**
 * The listing's picture for the share; without one the default picture is shared. The share
 * buttons work once it is there.
 */
class ShareImageLoadListener extends SimpleImageLoadingListener {
    final PublishSuccessActivity activity;

    ShareImageLoadListener(PublishSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load can still hand over a null bitmap. That case falls back to decoding
        // default_image, the same way a failed load does.
        activity.shareImage = new UMImage(activity, loadedImage != null ? loadedImage : BitmapFactory.decodeResource(activity.getResources(), R.mipmap.default_image));
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.shareImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.default_image));
        activity.loadingDialog.dismiss();
    }
}
