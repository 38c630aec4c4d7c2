package com.galmetra.apartsman.biz.publish;

import android.view.View;

import com.galmetra.apartsman.biz.address.SelectAddressActivity2;

/**
 * Opens the warehouse list; the chosen warehouse comes back with result 113.
 */
class SelectWarehouseClickListener implements View.OnClickListener {
    final PublishActivity activity;

    SelectWarehouseClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectAddressActivity2.start(activity, 1);
    }
}
