/*
 * Reads picture paths from the media store and groups them by the name of each file's folder, on
 * the calling thread. displayImages starts a new thread for each call and posts the decoded
 * preview through a handler bound to the main looper, so callbacks run on the main thread.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.catalog.AppUtils;

/**
 * Finds the pictures on the device, grouped by folder, and loads small previews of them.
 */
public class ImageChooser {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageChooser(Context context) {
        this.context = context;
    }

    /**
     * The device's pictures from the media store, newest first, one entry per folder.
     */
    public List<FileTraversal> groupImagesByFolder() {
        // A LinkedHashMap keeps folders in the order they are first seen; because rows arrive
        // newest first, the folder with the most recently changed picture comes first.
        LinkedHashMap<String, FileTraversal> folders = new LinkedHashMap<String, FileTraversal>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // The resolver may return null, so an empty list is returned instead.
        if (cursor == null) {
            return new ArrayList<FileTraversal>();
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Skips rows whose file no longer exists, so stale media-store entries never reach the
            // list.
            if (path == null || !new File(path).exists()) {
                continue;
            }
            // Grouping uses only the folder name, so two folders with the same name in different
            // places merge into one entry.
            String folderName = new File(path).getParentFile().getName();
            FileTraversal folder = folders.get(folderName);
            if (folder == null) {
                folder = new FileTraversal();
                folder.folderName = folderName;
                folders.put(folderName, folder);
            }
            folder.paths.add(path);
        }
        cursor.close();
        return new ArrayList<FileTraversal>(folders.values());
    }

    /**
     * Decodes a small preview of the picture off the main thread and hands it to the callback on
     * the main thread.
     */
    public void displayImages(final ImageView imageView, final ImageLoadCallback callback, final String path) {
        if (path == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If decoding returns null, the thread ends quietly and the callback is never
                // called for that path.
                final Bitmap bitmap = AppUtils.decodeSampledBitmap(path, 100, 100);
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(imageView, bitmap);
                    }
                });
            }
        }).start();
    }
}
