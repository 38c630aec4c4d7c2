/*
 * Gallery button of a picture-source dialog: closes the dialog, then has the proof activity open
 * the picture picker.
 */
package com.galmetra.apartsman.base;

import android.app.Dialog;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final BaseSendProofActivity activity;
    final Dialog dialog;

    GalleryClickListener(BaseSendProofActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.pickFromGallery();
    }
}
