package com.galmetra.apartsman.biz.publish;

import android.view.View;

/**
 * The centre button opens or closes the publish menu; closing it leaves the screen.
 */
class ToggleClickListener implements View.OnClickListener {
    final PublishPreActivity activity;

    ToggleClickListener(PublishPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleMenu();
    }
}
