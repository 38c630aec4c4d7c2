/*
 * Refreshes SelectAddressActivity from the server's list. The default address is moved first, the
 * shared addresses list is refilled in place, and the adapter is notified.
 */
package com.galmetra.apartsman.biz.address;

import com.galmetra.apartsman.model.AddressMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

class LoadAddressListCallback extends JsonResponseHandler<ArrayList<AddressMode>> {
    final SelectAddressActivity activity;

    LoadAddressListCallback(SelectAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<AddressMode> response) {
        if (response != null && response.size() > 0) {
            activity.moveDefaultToFirst(response);
        }
        // Cleared even for a null response, so an empty reply empties the screen.
        activity.addresses.clear();
        if (response != null)
            activity.addresses.addAll(response);
        // Child 1, the empty view, is also shown on failure below; child 0 is the list.
        if (activity.addresses.size() < 1)
            activity.flipper.setDisplayedChild(1);
        else
            activity.flipper.setDisplayedChild(0);
        activity.adapter.notifyDataSetChanged();
        AppUtils.log("测试获取地址成功", result);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取地址失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
        activity.flipper.setDisplayedChild(1);
    }

}
