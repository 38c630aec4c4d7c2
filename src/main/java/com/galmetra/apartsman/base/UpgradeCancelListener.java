package com.galmetra.apartsman.base;

import android.view.View;

/**
 * Puts the upgrade off; when the upgrade is forced, cancelling leaves the app.
 */
class UpgradeCancelListener implements View.OnClickListener {
    final MainActivity activity;

    UpgradeCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.upgradeDialog.dismiss();
        if (activity.forceUpdate == 1) {
            activity.finish();
        }
    }
}
