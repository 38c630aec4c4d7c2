package com.galmetra.apartsman.biz.account;

import android.content.DialogInterface;

/**
 * The company change is not confirmed: nothing is saved and editing goes on.
 */
class CancelEditListener implements DialogInterface.OnClickListener {

    final MyInfoActivity activity;

    CancelEditListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
