/*
 * Remembers the row position of a pending folder thumbnail load, so the loaded bitmap is cached in
 * the adapter's bitmaps array at that index and shown in the ImageView.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.graphics.Bitmap;
import android.widget.ImageView;

class FileListImageCallback implements ImageLoadCallback {
    final FileListAdapter adapter;
    final int position;

    FileListImageCallback(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        adapter.bitmaps[position] = bitmap;
        imageView.setImageBitmap(bitmap);
    }
}
