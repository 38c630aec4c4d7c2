/*
 * Connects the confirm dialog shown on a long press to SelectAddressActivity.deleteAddress for the
 * stored row position; cancelling does nothing.
 */
package com.galmetra.apartsman.biz.address;

import app.catalog.AlertUtils;

class DeleteConfirmListener implements AlertUtils.OnConfirmListener {
    final SelectAddressActivity activity;
    final int position;

    DeleteConfirmListener(SelectAddressActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        activity.deleteAddress(position);
    }

    @Override
    public void onCancel() {
    }

}
