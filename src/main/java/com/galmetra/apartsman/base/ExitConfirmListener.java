/*
 * Confirm button of the exit dialog: it dismisses the dialog, then finishes the main screen, so
 * the dialog does not outlast its screen.
 */
package com.galmetra.apartsman.base;

import android.app.Dialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ExitConfirmListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
