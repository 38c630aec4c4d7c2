/*
 * Lists the same product or procurement data as FragmentOnline and reuses its request, selection,
 * status-update and item-opening logic. It loads with status 20 instead of 10, uses its own
 * layout, and its two buttons either set status 10 directly or ask for confirmation before setting
 * 40.
 */
package com.galmetra.apartsman.biz.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.widget.LoadingDialog;

public class FragmentOffline extends FragmentOnline {
	protected LinearLayout optionOnlineLayout, optionRemoveLayout;
	
	/**
	 * Uses the same "type" argument key as FragmentOnline, because the inherited requestList reads
	 * it from there.
	 */
	public static FragmentOffline newOfflineInstance(int type) {
		FragmentOffline fragment = new FragmentOffline();
		Bundle mBundle = new Bundle();
		mBundle.putInt("type", type);
		fragment.setArguments(mBundle);
		return fragment;
	}

	@Override
	public void loadData() {
		requestList(20);
	}

	@Override
	protected void initView(View view) {
		loadingDialog = LoadingDialog.create(getActivity());
		initRefreshView(view);
		adapter = new OrderAdapter<Object>(getActivity(), 20);
		listView = (ListView) view.findViewById(R.id.lv_pro);
		listView.setAdapter(adapter);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_null);
		optionOnlineLayout = (LinearLayout) view.findViewById(R.id.layout_option_online);
		optionRemoveLayout = (LinearLayout) view.findViewById(R.id.layout_option_remove);
		optionOnlineLayout.setOnClickListener(this);
		optionRemoveLayout.setOnClickListener(this);
		
		listView.setOnItemClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_off_line;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_option_online:
			if(adapter.getSelectedIds().size() > 0) {
				updateStatus(10);
			}
			break ;
		case R.id.layout_option_remove:
			if(adapter.getSelectedIds().size() > 0) {
				showConfirmDialog(R.string.confirm_delete , 40);
			}
			break ;
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes 20, the status this list loads, so the opened screen receives the item's current
		// status.
		openItem(position, 20);
	}

}
