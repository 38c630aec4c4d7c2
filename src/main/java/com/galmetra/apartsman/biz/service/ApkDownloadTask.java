/*
 * Runs ApkLoadService.downloadApk off the main thread. It reports back by setting the shared
 * Message's what to 1 on success or -1 on any exception, then sending it to the handler.
 */
package com.galmetra.apartsman.biz.service;

import android.os.Handler;
import android.os.Message;

class ApkDownloadTask implements Runnable {
    ApkDownloadTask(ApkLoadService service, Message message, Handler handler) {
        this.service = service;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            long downLoadFileSize = this.service.downloadApk(this.service.apkUrl, this.service.apkFile.toString());
            // When zero bytes were read, no message is sent, so the handler is not called for this
            // download.
            if(downLoadFileSize > 0L) {
                this.message.what = 1;
                this.handler.sendMessage(this.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.message.what = -1;
            this.handler.sendMessage(this.message);
        }

    }

    final ApkLoadService service;
    final Message message;
    final Handler handler;
}
