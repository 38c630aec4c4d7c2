package com.galmetra.apartsman.biz.order;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * After a status change of the ticked listings, the tab loads its list again from page 1.
 */
class OnlineUpdateCallback extends JsonResponseHandler<Object> {
    final FragmentOnline fragment;

    OnlineUpdateCallback(FragmentOnline fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        fragment.loadingDialog.dismiss();
        fragment.pageIndex = 1;
        fragment.loadData();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试修改状态失败", content == null ? "" : content);
        fragment.loadingDialog.dismiss();
    }

}
