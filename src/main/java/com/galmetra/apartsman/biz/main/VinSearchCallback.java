/*
 * Turns the lookup reply into text for SearchVINActivity and dismisses its loading dialog on both
 * outcomes.
 */
package com.galmetra.apartsman.biz.main;

import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.R;

import response.JsonResponseHandler;

import java.util.Map;

class VinSearchCallback extends JsonResponseHandler<Object> {
    final SearchVINActivity activity;

    VinSearchCallback(SearchVINActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        StringBuilder text = new StringBuilder();
        if (result instanceof JSONObject) {
            for (Map.Entry<String, Object> field : ((JSONObject) result).entrySet()) {
                text.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
            }
        }
        // Any reply that is not a JSON object, or is one with no fields, shows vin_not_found;
        // {"make":"A","year":2010} gives "make: A" and "year: 2010" on two lines.
        activity.resultText.setText(text.length() > 0 ? text : activity.getString(R.string.vin_not_found));
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.resultText.setText(R.string.vin_not_found);
    }
}
