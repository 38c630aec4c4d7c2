/*
 * Receives the address list for PublishActivity and dismisses the loading dialog whichever way the
 * request ends.
 */
package com.galmetra.apartsman.biz.publish;

import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * The user's addresses; the first one becomes the pickup address.
 */
class DeliveryInfoCallback extends JsonResponseHandler<ArrayList<AddressMode>> {
    final PublishActivity activity;

    DeliveryInfoCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<AddressMode> addresses) {
        activity.loadingDialog.dismiss();
        // A null or empty list leaves warehouseAddress as it was.
        if (addresses != null && addresses.size() > 0) {
            activity.warehouseAddress = addresses.get(0);
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        // A failure is only logged, and the user sees no message.
        AppUtils.log("getAddressList", "" + rawData);
    }
}
