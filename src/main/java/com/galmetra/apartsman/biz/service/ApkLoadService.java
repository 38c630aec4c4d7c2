/*
 * Downloads an apk from the "url" extra into the download directory under the "name" extra,
 * showing progress in a custom notification. onStartCommand fixes the order: resolve the target
 * file, build the notification, then start a worker thread. That thread runs downloadApk, which
 * streams the body to disk, broadcasts download_version_progress with percentages and a final
 * completion extra, and steps the notification bar. ApkDownloadHandler, created on the thread that
 * ran onStartCommand, then receives the result and stops the service.
 */
package com.galmetra.apartsman.biz.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MainActivity;
import com.galmetra.apartsman.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkLoadService extends Service {
    private static final int MSG_DOWNLOAD_SUCCESS = 1;
    private static final int MSG_DOWNLOAD_FAILED = -1;
    /**
     * Used for both the connect and the read timeout, so 30000 ms without data makes the download
     * throw and end on the -1 path.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    String apkUrl;
    String apkName;
    /**
     * Null when the name resolves outside the download directory or cannot be resolved.
     * ApkDownloadTask calls toString on it inside its try, so a null is reported as -1.
     */
    File apkFile;
    private Intent mainIntent;
    Notification notification;
    RemoteViews notificationView;
    PendingIntent contentPendingIntent;
    NotificationManager notificationManager;
    /**
     * One fixed id, so every notify call replaces the same notification instead of adding another.
     */
    int notificationId = 2;

    public ApkLoadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The name is both the file name and the notification title. The url goes to new URL, so a
        // null or malformed value throws in the worker and ends as -1.
        this.apkName = intent.getStringExtra("name");
        this.apkUrl = intent.getStringExtra("url");
        this.createApkFile(this.apkName);
        this.initNotification();
        this.startDownload();
        // Not restarted after the process dies: the restart would come without the intent.
        return START_NOT_STICKY;
    }

    /**
     * Sets apkFile to fileName inside MyApplication.downloadDir, or to null when the name leads
     * outside that directory.
     */
    private void createApkFile(String fileName) {
        File apkDirectory = new File(MyApplication.downloadDir);
        if(!apkDirectory.exists()) {
            apkDirectory.mkdirs();
        }

        File targetFile = new File(apkDirectory, fileName);
        try {
            String basePath = apkDirectory.getCanonicalPath();
            // The trailing separator stops a sibling such as /d/apk2 from passing a prefix test
            // against /d/apk.
            if(!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            // Canonical paths collapse ".." segments, so a name like ../x resolves above the base
            // and is rejected.
            if(!targetFile.getCanonicalPath().startsWith(basePath)) {
                this.apkFile = null;
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.apkFile = null;
            return;
        }

        this.apkFile = targetFile;
        // A failed createNewFile is only printed; the download opens the path again with
        // FileOutputStream in overwrite mode.
        if(!this.apkFile.exists()) {
            try {
                this.apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows a RemoteViews notification at 0% whose content intent reopens MainActivity as
     * single-top. downloadApk and ApkDownloadHandler later change these same objects and notify
     * again.
     */
    public void initNotification() {
        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notification = new Notification();
        this.notification.icon = R.mipmap.ic_launcher;
        this.notification.tickerText = "";
        this.notificationView = new RemoteViews(this.getPackageName(), R.layout.notification_item);
        this.notificationView.setTextViewText(R.id.notificationTitle, "");
        this.notificationView.setTextViewText(R.id.notificationPercent, "0%");
        this.notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        this.notification.contentView = this.notificationView;
        this.mainIntent = new Intent(this, MainActivity.class);
        this.mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.contentPendingIntent = PendingIntent.getActivity(this, 0, this.mainIntent, 0);
        this.notification.contentIntent = this.contentPendingIntent;
        this.notificationManager.notify(this.notificationId, this.notification);
    }

    public void startDownload() {
        ApkDownloadHandler handler = new ApkDownloadHandler(this);
        // This single Message goes to the task, which sets what and sends it at most once from the
        // worker thread.
        Message msg = new Message();
        (new Thread(new ApkDownloadTask(this, msg, handler))).start();
    }

    /**
     * Writes apkUrl to saveFileName in reads of up to 1024 bytes and returns the byte count. It
     * throws on a 404 or an I/O error, which the caller turns into -1.
     */
    public long downloadApk(String apkUrl, String saveFileName) throws Exception {
        long downloadSize = 0L;
        int downloadPercent = 0;
        Intent intent = new Intent();
        intent.setAction("download_version_progress");
        URL url = new URL(apkUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        // When the server sends no length this is -1. The percentages then come out negative, so
        // no progress broadcast is sent and the notification stops at 1%.
        int fileSize = conn.getContentLength();
        int rspCode = conn.getResponseCode();
        // Only 404 is rejected here; for other codes of 400 and above, getInputStream throws,
        // which also reaches the caller.
        if(rspCode == 404) {
            throw new Exception("fail!");
        } else {
            InputStream is = conn.getInputStream();
            OutputStream fos = new FileOutputStream(saveFileName, false);
            byte[] tempBytes = new byte[1024];
            int position = 0;

            int tempPercent;
            try {
                while((tempPercent = is.read(tempBytes)) != -1) {
                    fos.write(tempBytes, 0, tempPercent);
                    downloadSize += (long)tempPercent;
                    // tempPercent is reused: the loop stores the read count in it, then overwrites
                    // it with the percent. Example: with fileSize 2048, the first 1024 bytes give
                    // 102400 / 2048 = 50. That is above position 0, so 50 is broadcast as "number"
                    // and position becomes 50.
                    tempPercent = (int)((double)(downloadSize * 100L) / (double)fileSize);
                    if(tempPercent > position) {
                        int percent = (int)((double)(downloadSize * 100L) / (double)fileSize);
                        intent.putExtra("number", percent);
                        this.sendBroadcast(intent);
                        position = tempPercent;
                    }

                    // the notification advances by at most one percent per read chunk
                    if(downloadPercent == 0 || (int)(100L * downloadSize / (long)fileSize - 1L) >= downloadPercent) {
                        // Continuing that example, the first chunk moves the bar from 0 to 1. The
                        // second (100 - 1 = 99 >= 1) moves it to 2, and the loop ends with the bar
                        // at 2%.
                        ++downloadPercent;
                        this.notificationView.setTextViewText(R.id.notificationPercent, downloadPercent + "%");
                        this.notificationView.setProgressBar(R.id.notificationProgress, 100, downloadPercent, false);
                        this.notificationManager.notify(this.notificationId, this.notification);
                    }
                }
            } finally {
                // The file stream is closed on every exit from the loop; disconnect and is.close
                // run only after the loop completes.
                fos.close();
            }

            if(conn != null) {
                conn.disconnect();
            }

            is.close();
            // The same intent is reused, so this final broadcast also still holds the last
            // "number" extra, next to isCompete and the saved path under "apk".
            intent.putExtra("isCompete", true);
            intent.putExtra("apk", saveFileName.toString());
            this.sendBroadcast(intent);
            return downloadSize;
        }
    }
}
