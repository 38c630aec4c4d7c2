/*
 * Click handler that only dismisses the publish activity's price dialog and does not apply its
 * input.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final PublishActivity activity;

    DismissDialogListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.priceDialog.dismiss();
    }
}
