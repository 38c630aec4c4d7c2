/*
 * Handles the warehouse address answer for the publish screen. Either outcome dismisses the
 * loading dialog and then calls applyDefaultMode, so the defaults are applied whether or not an
 * address came back.
 */
package com.galmetra.apartsman.biz.publish;

import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The pickup address for saved defaults that use warehouse pickup; the defaults are applied once
 * it is known.
 */
class WarehouseCallback extends JsonResponseHandler<AddressMode> {
    final PublishActivity activity;

    WarehouseCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, AddressMode address) {
        activity.loadingDialog.dismiss();
        // An address with id 0 counts as none, so both warehouse fields keep their earlier values.
        if (address != null && address.getAddressID() != 0) {
            activity.warehouseAddress = address;
            activity.selectedWarehouse = address;
        }
        activity.applyDefaultMode();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("getShippingAddress", "" + rawData);
        activity.applyDefaultMode();
    }
}
