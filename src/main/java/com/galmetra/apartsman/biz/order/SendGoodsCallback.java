package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Reply to the seller's goods-sent step sent from the status tab: on success the order
 * screen closes, and the list it came from loads the new status.
 */
class SendGoodsCallback extends JsonResponseHandler<Object> {
    final FragmentOrderStatus fragment;

    SendGoodsCallback(FragmentOrderStatus fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        if (fragment.getActivity() != null) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.alter_updata_success));
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试订单操作失败", content == null ? "" : content);
        if (fragment.getActivity() != null) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.fail));
        }
    }

}
