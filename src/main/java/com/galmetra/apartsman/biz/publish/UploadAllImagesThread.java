package com.galmetra.apartsman.biz.publish;

import java.util.ArrayList;

/**
 * Publishing a new car: every picture is made into a JPEG on this thread. Posted back to the
 * screen's handler, the pictures are uploaded one after the other from the first.
 */
class UploadAllImagesThread extends Thread {
    final PublishActivity activity;
    private final ArrayList<byte[]> data = new ArrayList<>();
    private boolean done = false;

    UploadAllImagesThread(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!done) {
            for (int i = 0; i < activity.bitmaps.size() && i < 3; i++) {
                data.add(ImageCompressRunnable.toJpeg(activity.bitmaps.get(i)));
            }
            done = true;
            activity.handler.post(this);
            return;
        }
        if (!activity.alive) {
            return;
        }
        activity.imageBytes.clear();
        activity.imageBytes.addAll(data);
        activity.uploadIndex = 0;
        activity.uploadNextImage();
    }
}
