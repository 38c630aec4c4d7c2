package com.galmetra.apartsman.base;

import android.content.Intent;
import android.view.View;

import com.galmetra.apartsman.biz.service.ApkLoadService;
import com.galmetra.apartsman.model.VersionCheckMode;

/**
 * Starts the download of the new version. An optional upgrade goes on in the background; a
 * forced one keeps the dialog open to show the progress until the installer starts.
 */
class UpgradeConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    final VersionCheckMode version;

    UpgradeConfirmListener(MainActivity activity, VersionCheckMode version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ApkLoadService.class);
        intent.putExtra("name", activity.getPackageName() + ".apk");
        intent.putExtra("url", version.getDownloadUrl());
        activity.startService(intent);
        if (activity.forceUpdate == 0) {
            activity.upgradeDialog.dismiss();
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            v.setEnabled(false);
        }
    }
}
