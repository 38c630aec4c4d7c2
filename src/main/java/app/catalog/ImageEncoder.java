package app.catalog;

import android.util.Base64;

/**
 * Turns picture bytes into text that can travel in a request.
 */
public class ImageEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
