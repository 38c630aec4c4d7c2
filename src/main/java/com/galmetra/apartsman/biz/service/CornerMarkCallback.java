/*
 * Receives the parsed order tips for GetCornerMarkService. A non-null model is saved to
 * AppPreferences, an intent with an empty action is broadcast, and the service stops. A failure
 * logs the tag and stops the service.
 */
package com.galmetra.apartsman.biz.service;

import android.content.Context;
import android.content.Intent;

import app.catalog.AppUtils;
import app.session.AppPreferences;

import com.galmetra.apartsman.model.OrderTipsMode;

import response.JsonResponseHandler;

class CornerMarkCallback extends JsonResponseHandler<OrderTipsMode> {
    CornerMarkCallback(GetCornerMarkService service, Context context) {
        this.cornerMarkService = service;
        this.context = context;
    }

    @Override
    public void onParseSuccess(String tag, OrderTipsMode model) {
        // A null model on success only logs the tag; it neither saves, broadcasts nor stops the
        // service.
        if (model != null) {
            AppPreferences.getInstance().saveOrderTips(model);
            Intent intent = new Intent();
            intent.setAction("");
            this.context.sendBroadcast(intent);
            this.cornerMarkService.stopSelf();
        }

        // A null tag is logged as an empty string.
        AppUtils.log("", tag == null ? "" : tag);
    }

    @Override
    public void onParseFailure(String tag, Throwable error) {
        AppUtils.log("", tag == null ? "" : tag);
        this.cornerMarkService.stopSelf();
    }

    final GetCornerMarkService cornerMarkService;
    final Context context;
}
