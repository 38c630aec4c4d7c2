package com.galmetra.apartsman.biz.address;

import android.view.View;
import android.widget.CheckBox;

import com.galmetra.apartsman.model.AddressMode;

/**
 * Keeps the adapter's selected ids in step with a row's check box: a tick adds the address id as
 * a string, clearing the tick removes it.
 */
class CheckClickListener implements View.OnClickListener {
    final ManageAddressActivity.AddressAdapter adapter;
    final AddressMode address;

    CheckClickListener(ManageAddressActivity.AddressAdapter adapter, AddressMode address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        String id = address.getAddressID() + "";
        adapter.selectedIds.remove(id);
        if (((CheckBox) v).isChecked()) {
            adapter.selectedIds.add(id);
        }
    }

}
