package com.galmetra.apartsman.biz.publish;

import android.graphics.Bitmap;

import app.catalog.AppUtils;

import java.util.ArrayList;

/**
 * Adds the pictures picked from the gallery, up to three in all. They are decoded and made into
 * JPEGs on this thread; the thread then posts itself to the screen's handler, where the pictures
 * join the grid and their uploads start.
 */
class ImageCopyThread extends Thread {
    final PublishActivity activity;
    final ArrayList<String> files;
    private final ArrayList<Bitmap> decoded = new ArrayList<>();
    private final ArrayList<byte[]> data = new ArrayList<>();
    private boolean done = false;

    ImageCopyThread(PublishActivity activity, ArrayList<String> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void run() {
        if (!done) {
            for (String file : files) {
                Bitmap bitmap = AppUtils.decodeSampledBitmap(file, 720, 8000);
                decoded.add(bitmap);
                data.add(bitmap == null ? null : ImageCompressRunnable.toJpeg(bitmap));
            }
            done = true;
            activity.handler.post(this);
            return;
        }
        activity.loadingDialog.dismiss();
        if (!activity.alive) {
            return;
        }
        for (int i = 0; i < files.size() && activity.bitmaps.size() < 3; i++) {
            if (decoded.get(i) == null) {
                AppUtils.showToast(activity, activity.getString(com.galmetra.apartsman.R.string.memory_less));
                continue;
            }
            activity.imageUrls.add(files.get(i));
            activity.bitmaps.add(decoded.get(i));
            activity.pendingIndex++;
            activity.uploadImageBytes(data.get(i), activity.bitmaps.size() - 1);
        }
        activity.updateImageGrid(activity.bitmaps.size());
        activity.onImagesChanged();
    }
}
