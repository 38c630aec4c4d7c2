/*
 * Handles the currency-rate response for the publish screen. A parsed list rebuilds the activity's
 * moneyRates and the parallel currencyNames array, and may preset the unit hint; a failure is only
 * logged.
 */
package com.galmetra.apartsman.biz.publish;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import com.galmetra.apartsman.model.MoneyRateMode;

import java.util.ArrayList;

class MoneyRateCallback extends JsonResponseHandler<ArrayList<MoneyRateMode>> {
    final PublishActivity activity;

    MoneyRateCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String json, ArrayList<MoneyRateMode> moneyRates) {
        AppUtils.log("测试返回成功", json);
        if (moneyRates.size() >= 0) {
            this.activity.moneyRates = new ArrayList<>();
            this.activity.moneyRates.addAll(moneyRates);
            // currencyNames[i] holds the monetary name of moneyRates[i], so a position picked from
            // the names also indexes the matching rate.
            this.activity.currencyNames = new String[moneyRates.size()];
            for (int i = 0; i < moneyRates.size(); i++) {
                this.activity.currencyNames[i] = ((MoneyRateMode) moneyRates.get(i)).getMonetary();
            }
            // The hint takes the second name only when there are at least two. With three rates it
            // shows currencyNames[1], and with one rate it is left unchanged.
            if (this.activity.tvUnitHint != null && this.activity.currencyNames.length > 1) {
                this.activity.tvUnitHint.setText(this.activity.currencyNames[1]);
            }
        }
    }

    @Override
    public void onParseFailure(String json, Throwable throwable) {
        if (json != null) {
            AppUtils.log("测试返回失败数据", json);
        } else {
            AppUtils.log("服务器连接超时");
        }
    }
}
