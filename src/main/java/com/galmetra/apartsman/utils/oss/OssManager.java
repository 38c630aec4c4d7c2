package com.galmetra.apartsman.utils.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import endpoints.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads pictures to the app's object storage: the bytes are PUT under their key below
 * ApiUrls.STATIC_BASE_URL, which then serves them back at that address. The upload runs on its
 * own thread and the callback is answered on the main thread.
 */
public class OssManager {

    /**
     * Told the address of the uploaded picture, or that the upload failed.
     */
    public interface UploadCallback {
        void onSuccess(String picUrl);

        void onFailure();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OssManager create(Context context) {
        return new OssManager();
    }

    /**
     * Uploads the file at path under key.
     */
    public void uploadFile(final String path, final String key, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = null;
                try {
                    InputStream in = new FileInputStream(path);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    data = out.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                put(data, key, callback);
            }
        }).start();
    }

    /**
     * Uploads the given bytes under key.
     */
    public void uploadBytes(final byte[] data, final String key, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                put(data, key, callback);
            }
        }).start();
    }

    private void put(byte[] data, String key, final UploadCallback callback) {
        final String url = ApiUrls.STATIC_BASE_URL + "/" + key;
        boolean ok = false;
        if (data != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "image/jpeg");
                connection.setFixedLengthStreamingMode(data.length);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.close();
                ok = connection.getResponseCode() / 100 == 2;
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final boolean success = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
