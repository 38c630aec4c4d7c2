package com.galmetra.apartsman.biz.publish;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Uploads the picture just added. The JPEG is made on the worker thread this runs on; the runnable
 * then posts itself to the screen's handler, where the upload for the picture's slot starts.
 */
class ImageCompressRunnable implements Runnable {
    final PublishActivity activity;
    private final int index;
    private final Bitmap bitmap;
    private byte[] data;

    ImageCompressRunnable(PublishActivity activity) {
        this.activity = activity;
        this.index = activity.bitmaps.size() - 1;
        this.bitmap = index >= 0 ? activity.bitmaps.get(index) : null;
    }

    /**
     * The picture as JPEG bytes, as they are uploaded.
     */
    static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    @Override
    public void run() {
        if (bitmap == null) {
            return;
        }
        if (data == null) {
            data = toJpeg(bitmap);
            activity.handler.post(this);
        } else if (activity.alive) {
            activity.pendingIndex++;
            activity.uploadImageBytes(data, index);
        }
    }
}
