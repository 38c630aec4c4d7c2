package com.galmetra.apartsman.biz.publish;

import android.content.DialogInterface;

/**
 * Backing out of the loading dialog drops the running request and the pending publish, so the
 * user can publish again.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final PublishActivity activity;

    LoadingCancelListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.pendingRequest != null && !activity.pendingRequest.isFinished()) {
            activity.pendingRequest.cancel(true);
        }
        activity.submitting = false;
        activity.publishPending = false;
    }
}
