package com.galmetra.apartsman.biz.main;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the offer list's title bar a "height" property, so an ObjectAnimator can fold it away
 * and open it again.
 */
class MyViewTitle {
    final View view;

    MyViewTitle(View view) {
        this.view = view;
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
