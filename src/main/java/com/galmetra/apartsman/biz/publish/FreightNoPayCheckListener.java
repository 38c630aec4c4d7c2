/*
 * Sets deliveryMethod to 2 when its button becomes checked. Unchecking changes nothing, so the
 * value comes from whichever button was checked last; FreightToPayCheckListener sets 1.
 */
package com.galmetra.apartsman.biz.publish;

import android.widget.CompoundButton;

/**
 * Free shipping: delivery method 2.
 */
class FreightNoPayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PublishActivity activity;

    FreightNoPayCheckListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.deliveryMethod = 2;
        }
    }
}
