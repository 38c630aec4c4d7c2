package com.galmetra.apartsman.biz.order;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel in the cancel-order dialog: closes it and keeps the order.
 */
class DismissClickListener implements View.OnClickListener {
    final FragmentOrderStatus fragment;
    final Dialog dialog;

    DismissClickListener(FragmentOrderStatus fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
