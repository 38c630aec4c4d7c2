package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's PathUtil: getImagePath() is the folder chat
 * images are saved in, on external storage.
 */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        return new File(Environment.getExternalStorageDirectory(), "chat/image");
    }
}
