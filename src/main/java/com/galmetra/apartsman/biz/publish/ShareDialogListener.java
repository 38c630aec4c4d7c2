package com.galmetra.apartsman.biz.publish;

import android.content.DialogInterface;

/**
 * Backing out while the share picture loads leaves the share screen.
 */
class ShareDialogListener implements DialogInterface.OnCancelListener {
    final PublishSuccessActivity activity;

    ShareDialogListener(PublishSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
