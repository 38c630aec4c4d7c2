package com.galmetra.apartsman.biz.order;

import android.app.Dialog;
import android.view.View;

/**
 * OK in the listing confirm dialog: closes it and applies the status to the ticked listings.
 */
class ConfirmClickListener implements View.OnClickListener {
    final FragmentOnline fragment;
    final Dialog dialog;
    final int status;

    ConfirmClickListener(FragmentOnline fragment, Dialog dialog, int status) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.updateStatus(status);
    }

}
