/*
 * Closes the picture-source dialog and starts the activity's photo capture when its take-photo
 * option is tapped.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Dialog;
import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final PublishActivity activity;
    final Dialog dialog;

    TakePhotoClickListener(PublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog is gone before takePhoto runs.
        dialog.dismiss();
        activity.takePhoto();
    }
}
