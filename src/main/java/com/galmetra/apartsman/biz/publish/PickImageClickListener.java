/*
 * Dismisses the given dialog first and then calls PublishActivity.pickImages.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Dialog;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final PublishActivity activity;
    final Dialog dialog;

    PickImageClickListener(PublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.pickImages();
    }
}
