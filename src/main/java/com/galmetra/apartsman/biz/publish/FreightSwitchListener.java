/*
 * Shows or hides the freight-type radio group and the given line view together, following the
 * logistics switch.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galmetra.apartsman.widget.SwitchButton;

/**
 * The logistics switch of the pay dialog (checked is off): who pays the freight shows only while
 * logistics is on.
 */
class FreightSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PublishActivity activity;
    final SwitchButton freightSwitch;
    final RadioGroup freightTypeGroup;
    /**
     * Hidden and shown together with the radio group.
     */
    final TextView line;
    final SwitchButton warehouseSwitch;

    FreightSwitchListener(PublishActivity activity, SwitchButton freightSwitch, RadioGroup freightTypeGroup,
                          TextView line, SwitchButton warehouseSwitch) {
        this.activity = activity;
        this.freightSwitch = freightSwitch;
        this.freightTypeGroup = freightTypeGroup;
        this.line = line;
        this.warehouseSwitch = warehouseSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means logistics is off, so both views go GONE; unchecked makes them VISIBLE
        // again. Only visibility changes here, and deliveryMethod is not touched.
        int visibility = isChecked ? View.GONE : View.VISIBLE;
        freightTypeGroup.setVisibility(visibility);
        line.setVisibility(visibility);
    }
}
