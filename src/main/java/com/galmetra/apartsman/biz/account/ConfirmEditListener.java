package com.galmetra.apartsman.biz.account;

import android.content.DialogInterface;

/**
 * The user agrees that changing the company resets the certification: the profile is saved.
 */
class ConfirmEditListener implements DialogInterface.OnClickListener {

    final MyInfoActivity activity;

    ConfirmEditListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.saveUserInfo();
    }
}
