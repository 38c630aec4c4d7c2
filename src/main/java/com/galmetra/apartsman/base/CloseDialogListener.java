package com.galmetra.apartsman.base;

import android.view.View;

/**
 * The close button of the publish menu: plays the closing animation, after which MainHandler
 * dismisses the menu.
 */
class CloseDialogListener implements View.OnClickListener {
    final MainActivity activity;

    CloseDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animatePublishMenuClose();
    }
}
