package com.galmetra.apartsman.biz.order;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import api.OrderApi;
import app.net2.ApiFactory;

import java.util.HashMap;

/**
 * OK in the cancel dialog: asks for the order status operateId (90, cancelled) with the typed
 * reason as its description. On success the order screen closes.
 */
class CancelOrderClickListener implements View.OnClickListener {
    final FragmentOrderStatus fragment;
    final EditText reasonEdit;
    final Dialog dialog;
    final int operateId;

    CancelOrderClickListener(FragmentOrderStatus fragment, EditText reasonEdit, Dialog dialog, int operateId) {
        this.fragment = fragment;
        this.reasonEdit = reasonEdit;
        this.dialog = dialog;
        this.operateId = operateId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderID", fragment.order.getOrderID());
        params.put("operate", operateId);
        params.put("description", reasonEdit.getText().toString());
        ApiFactory.getInstance().createApi(OrderApi.class).refundOrder(params, new ReceiveGoodsCallback(fragment));
    }

}
