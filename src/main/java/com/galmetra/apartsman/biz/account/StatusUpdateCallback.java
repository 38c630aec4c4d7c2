package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to changing the status of one of the user's items or requests. The list is loaded again
 * from page 1, which shows the refreshed item on top and drops one that left this list; the
 * loading dialog stays until that page arrives.
 */
class StatusUpdateCallback extends JsonResponseHandler<Object> {

    final FragmentOnLineProduct fragment;
    final int status;
    final int itemId;

    StatusUpdateCallback(FragmentOnLineProduct fragment, int status, int itemId) {
        this.fragment = fragment;
        this.status = status;
        this.itemId = itemId;
    }

    @Override
    public void onParseSuccess(String responseBody, Object result) {
        fragment.pageIndex = 1;
        fragment.loadProducts();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        fragment.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(fragment.getActivity(), ((ServiceException) error).getError_msg());
        }
    }
}
