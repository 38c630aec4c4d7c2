/*
 * Sets deliveryMethod to 1 when its button becomes checked. Unchecking changes nothing, so the
 * last button checked decides; FreightNoPayCheckListener sets 2.
 */
package com.galmetra.apartsman.biz.publish;

import android.widget.CompoundButton;

/**
 * Freight collect: delivery method 1.
 */
class FreightToPayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PublishActivity activity;

    FreightToPayCheckListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.deliveryMethod = 1;
        }
    }
}
