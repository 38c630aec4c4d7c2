package com.galmetra.apartsman.biz.publish;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Saving an edit: the pictures that are not the loaded originals are made into JPEGs on this
 * thread. Posted back to the screen's handler, their uploads start, or, with none, the edit is
 * saved at once.
 */
class UpdateImagesThread extends Thread {
    final PublishActivity activity;
    private final ArrayList<Integer> changed = new ArrayList<>();
    private final ArrayList<byte[]> data = new ArrayList<>();
    private boolean done = false;

    UpdateImagesThread(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!done) {
            ArrayList<Bitmap> bitmaps = activity.bitmaps;
            ArrayList<Bitmap> originals = activity.originalBitmaps;
            for (int i = 0; i < bitmaps.size() && i < 3; i++) {
                if (originals != null && i < originals.size() && originals.get(i).equals(bitmaps.get(i))) {
                    continue;
                }
                changed.add(i);
                data.add(ImageCompressRunnable.toJpeg(bitmaps.get(i)));
            }
            done = true;
            activity.handler.post(this);
            return;
        }
        if (!activity.alive) {
            return;
        }
        activity.uploadIndex = changed.size();
        activity.uploadDone = 0;
        if (changed.isEmpty()) {
            activity.submitProduct(activity.loadingDialog);
            return;
        }
        for (int i = 0; i < changed.size(); i++) {
            activity.imageBytes.set(changed.get(i), data.get(i));
            activity.uploadImageAt(changed.get(i));
        }
    }
}
