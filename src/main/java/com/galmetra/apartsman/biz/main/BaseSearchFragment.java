/*
 * Base for search fragments that sends the MobclickAgent event "click_search_search" only on the
 * first resume after each view is created.
 */
package com.galmetra.apartsman.biz.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.base.BaseFragment;

public abstract class BaseSearchFragment extends BaseFragment {

	// Reported once per created view, on the first resume
	protected boolean pendingSearchEvent = true;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This flag is reset for every new view, so a recreated view reports once more while later
		// resumes of the same view stay silent.
		pendingSearchEvent = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pendingSearchEvent) {
			pendingSearchEvent = false;
			MobclickAgent.onEvent(getActivity(), "click_search_search");
		}
	}
}
