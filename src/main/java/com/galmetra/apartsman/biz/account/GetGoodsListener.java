/*
 * Receives the provider profile for ProviderDetailActivity. The loading dialog is closed on both
 * outcomes, and only a success sets userLoaded and passes a non-null result to bindData.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.model.provider.ProviderDetailMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The provider's profile is shown in the header.
 */
class GetGoodsListener extends JsonResponseHandler<ProviderDetailMode> {

    final ProviderDetailActivity activity;

    GetGoodsListener(ProviderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ProviderDetailMode detail) {
        activity.loadingDialog.dismiss();
        // userLoaded is set even for a null body, so the profile counts as fetched although
        // nothing is bound.
        activity.userLoaded = true;
        if (detail != null) {
            activity.bindData(detail);
        }
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("测试获取供应商详情失败", responseBody == null ? "" : responseBody);
    }
}
