/*
 * Only dismisses PublishActivity's pay dialog. It writes none of the logistics, pickup or address
 * fields that PayTypeOkListener sets.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;

class PayTypeCancelListener implements View.OnClickListener {
    final PublishActivity activity;

    PayTypeCancelListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payTypeDialog.dismiss();
    }
}
