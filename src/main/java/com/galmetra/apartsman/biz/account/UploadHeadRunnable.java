/*
 * Runnable that AvatarUploadCallback posts to call uploadHead on its MyInformationActivity once
 * the avatar URL is stored.
 */
package com.galmetra.apartsman.biz.account;

class UploadHeadRunnable implements Runnable {

    final AvatarUploadCallback callback;

    @Override
    public void run() {
        callback.activity.uploadHead();
    }

    UploadHeadRunnable(AvatarUploadCallback avatarUploadCallback) {
        super();
        callback = avatarUploadCallback;
    }
}
