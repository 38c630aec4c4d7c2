/*
 * Runs on the activity's handler after a successful call. It dismisses the dialog, toasts the
 * register_success string, sets result code 107 and finishes the activity, reached through the
 * notifier's owner.
 */
package com.galmetra.apartsman.biz.register;

import app.catalog.AppUtils;

import com.galmetra.apartsman.R;

class RegisterSuccessTask implements Runnable {
    RegisterSuccessTask(RegisterSuccessNotifier notifier) {
        this.owner = notifier;
    }

    @Override
    public void run() {
        owner.owner.activity.dialog.dismiss();
        AppUtils.showToast(owner.owner.activity, owner.owner.activity.getString(R.string.register_success));
        owner.owner.activity.setResult(107);
        owner.owner.activity.finish();
    }

    final RegisterSuccessNotifier owner;
}
