/*
 * Keeps the pickup section of the pay dialog in step with the warehouse switch by setting the
 * visibility of the pickup layout and its divider line on each change.
 */
package com.galmetra.apartsman.biz.publish;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.widget.SwitchButton;

/**
 * The warehouse pickup switch of the pay dialog (checked is off): the pickup details show only
 * while pickup is on.
 */
class WarehouseSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PublishActivity activity;
    final SwitchButton warehouseSwitch;
    final LinearLayout pickupLayout;
    final TextView line;
    final SwitchButton freightSwitch;

    WarehouseSwitchListener(PublishActivity activity, SwitchButton warehouseSwitch, LinearLayout pickupLayout,
                            TextView line, SwitchButton freightSwitch) {
        this.activity = activity;
        this.warehouseSwitch = warehouseSwitch;
        this.pickupLayout = pickupLayout;
        this.line = line;
        this.freightSwitch = freightSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked gives GONE and unchecked gives VISIBLE. The layout and the line always take the
        // same value, so they appear and vanish together.
        int visibility = isChecked ? android.view.View.GONE : android.view.View.VISIBLE;
        pickupLayout.setVisibility(visibility);
        line.setVisibility(visibility);
    }
}
