package com.galmetra.apartsman.base;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the chosen picture to a JPEG file under imageDir, off the main thread, and leaves its
 * path in imagePath for the upload. It then posts itself to the main thread, where its second
 * run closes the progress dialog.
 */
class ImageProcessTask implements Runnable {
    final BaseSendProofActivity activity;
    private boolean saved = false;

    ImageProcessTask(BaseSendProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (saved) {
            activity.progressDialog.dismiss();
            return;
        }
        File dir = new File(MyApplication.imageDir);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written = activity.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            activity.imagePath = written ? file.getPath() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        saved = true;
        activity.handler.post(this);
    }
}
