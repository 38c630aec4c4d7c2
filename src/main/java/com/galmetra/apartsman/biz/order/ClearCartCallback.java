package com.galmetra.apartsman.biz.order;

import app.catalog.AlertUtils;

/**
 * Confirming the clear dialog deletes the selected cart items. Cancel does nothing.
 */
class ClearCartCallback implements AlertUtils.OnConfirmListener {
    final ShoppingCartActivity activity;

    ClearCartCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.deleteSelectedItems();
    }

    @Override
    public void onCancel() {
    }

}
