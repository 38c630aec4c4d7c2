/*
 * Gives BaseFragment a subclass built through newInstance; it reports layout id 0, registers as a
 * click listener, and its initData and onClick bodies take no action.
 */
package com.galmetra.apartsman.biz.main;

import android.view.View;

import com.galmetra.apartsman.base.BaseFragment;

public class FragmentPublish extends BaseFragment implements View.OnClickListener {

    public static FragmentPublish newInstance() {
        return new FragmentPublish();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
    }
}
