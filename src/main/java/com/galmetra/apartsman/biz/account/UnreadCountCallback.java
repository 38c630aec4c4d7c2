package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.biz.product.ImageActivity;

import java.util.ArrayList;

/**
 * Opens the request's pictures at the tapped thumbnail, whose index is the view's tag.
 */
class UnreadCountCallback implements View.OnClickListener {

    final FragmentOnLineBuy fragment;
    final ArrayList<String> imgs;

    UnreadCountCallback(FragmentOnLineBuy fragment, ArrayList<String> imgs) {
        this.fragment = fragment;
        this.imgs = imgs;
    }

    @Override
    public void onClick(View v) {
        ImageActivity.start(fragment.getActivity(), imgs, (Integer) v.getTag());
    }
}
