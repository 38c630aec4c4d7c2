package com.galmetra.apartsman.biz.order;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel in the listing confirm dialog: closes it and changes nothing.
 */
class CancelClickListener implements View.OnClickListener {
    final FragmentOnline fragment;
    final Dialog dialog;

    CancelClickListener(FragmentOnline fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
