package com.galmetra.apartsman.biz.order;

import android.view.View;

/**
 * The buyer's receive button while the order waits for receipt (40): sends goods received like the
 * button of status 50.
 */
class ReceiveClickListener implements View.OnClickListener {
    final FragmentOrderStatus fragment;

    ReceiveClickListener(FragmentOrderStatus fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new OrderActionListener(fragment.getActivity(), 1, fragment.order, new ReceiveGoodsCallback(fragment)).onClick(v);
    }

}
