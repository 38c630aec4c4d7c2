/*
 * Reads both switches and checks the choice. Only when every check passes does it copy the choice
 * into PublishActivity's fields, set freightTypeSet, refresh the pay text and close the dialog. A
 * failed check shows a toast and leaves the fields and the dialog as they were.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.widget.SwitchButton;

import app.catalog.AppUtils;

/**
 * OK in the pay dialog (a checked switch is off). At least one of warehouse pickup and logistics
 * must be on, and pickup needs a warehouse; its deposit is the chosen percentage.
 */
class PayTypeOkListener implements View.OnClickListener {
    final PublishActivity activity;
    final SwitchButton freightSwitch;
    final SwitchButton warehouseSwitch;

    PayTypeOkListener(PublishActivity activity, SwitchButton freightSwitch, SwitchButton warehouseSwitch) {
        this.activity = activity;
        this.freightSwitch = freightSwitch;
        this.warehouseSwitch = warehouseSwitch;
    }

    @Override
    public void onClick(View v) {
        // Each switch becomes 1 for on and 0 for off, because checked means off.
        int logistics = freightSwitch.isChecked() ? 0 : 1;
        int warehouseTake = warehouseSwitch.isChecked() ? 0 : 1;
        // Both off is refused, so a listing always has some way to reach the buyer.
        if (logistics == 0 && warehouseTake == 0) {
            AppUtils.showToast(activity, activity.getString(R.string.freight_type_hint));
            return;
        }
        if (warehouseTake == 1) {
            // A warehouse whose address id is 0 counts as none chosen.
            if (activity.selectedWarehouse == null || activity.selectedWarehouse.getAddressID() == 0) {
                AppUtils.showToast(activity, activity.getString(R.string.select_warehouse_address));
                return;
            }
            activity.addressId = activity.selectedWarehouse.getAddressID();
            // The index stored by ProportionClickListener picks the ratio; index 1 takes the
            // second entry of downPaymentRatios. With pickup off, addressId and downPayment keep
            // their earlier values.
            activity.downPayment = activity.downPaymentRatios[activity.selectedDownPaymentIndex];
        }
        activity.logistics = logistics;
        activity.warehouseTake = warehouseTake;
        activity.freightTypeSet = true;
        activity.refreshPayTypeText();
        activity.payTypeDialog.dismiss();
    }
}
