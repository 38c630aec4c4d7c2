/*
 * Receives the download thread's result message and, on this handler's thread, updates
 * ApkLoadService's notification and then stops the service. It works directly on the service's
 * package-private notification, manager, id, file and pending intent.
 */
package com.galmetra.apartsman.biz.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class ApkDownloadHandler extends Handler {
    ApkDownloadHandler(ApkLoadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            // -1 is the failure value ApkDownloadTask sends. The notification is reposted with the
            // apk name, empty text, and the MainActivity intent from initNotification.
            case -1:
                service.notification.setLatestEventInfo(service, service.apkName, "", service.contentPendingIntent);
                service.notificationManager.notify(service.notificationId, service.notification);
                service.stopSelf();
                break;
            // 1 means the file was written. The content intent is replaced by one that views the
            // apk with the package-archive type, and the text reads "download succeeded, tap to
            // install".
            case 1:
                Uri uri = Uri.fromFile(service.apkFile);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                service.contentPendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
                service.notification.setLatestEventInfo(service, service.apkName, "下载成功，点击安装", service.contentPendingIntent);
                service.notificationManager.notify(service.notificationId, service.notification);
                service.stopSelf();
                break;
            default:
                service.stopSelf();
        }

    }

    final ApkLoadService service;
}
