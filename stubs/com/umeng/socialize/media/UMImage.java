package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng share SDK's UMImage: the picture attached to a share.
 */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
