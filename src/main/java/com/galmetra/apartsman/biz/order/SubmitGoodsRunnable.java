package com.galmetra.apartsman.biz.order;

import android.app.Dialog;

import api.OrderApi;

import java.util.HashMap;

/**
 * Sends the shipping proof as an order operation. The reply handler is made here, on the main
 * thread, so its result comes back there even though the request starts on another thread.
 */
class SubmitGoodsRunnable implements Runnable {
    final HashMap<String, Object> params;
    final OrderApi orderApi;
    final SubmitProofCallback callback;

    SubmitGoodsRunnable(SendProofSendGoogsActivity activity, HashMap<String, Object> params, OrderApi orderApi, Dialog dialog) {
        this.params = params;
        this.orderApi = orderApi;
        this.callback = new SubmitProofCallback(activity, dialog);
    }

    @Override
    public void run() {
        orderApi.confirmReceipt(params, callback);
    }

}
