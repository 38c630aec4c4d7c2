/*
 * Ends an InsertActiveService run. Success and failure are treated alike: each logs the tag, which
 * appears as "null" when it is null, and stops the service.
 */
package com.galmetra.apartsman.biz.service;

import app.catalog.AppUtils;

import response.JsonResponseHandler;

class InsertActiveCallback extends JsonResponseHandler<String> {
    InsertActiveCallback(InsertActiveService service) {
        this.insertService = service;
    }

    @Override
    public void onParseSuccess(String tag, String info) {
        AppUtils.log("", "" + tag);
        this.insertService.stopSelf();
    }

    @Override
    public void onParseFailure(String tag, Throwable error) {
        AppUtils.log("", "" + tag);
        this.insertService.stopSelf();
    }

    final InsertActiveService insertService;
}
