/*
 * Hosts the two tabs of the listing manager, each one a list fragment, under a title bar whose
 * right-hand text toggles select-all. The manageType extra picks the title and is passed to both
 * fragments as their list type. switchFragment hides every fragment the manager holds and then
 * shows the one for the chosen tab, creating it on first use or reloading it otherwise. Select-all
 * is forwarded to whichever fragment is visible, and switching tabs unchecks it.
 */
package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.BaseListFragment;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.List;

public class ProductManageActivity extends BaseActivity implements View.OnClickListener {
	
	private TitleBar titleBar ;
	private RelativeLayout onlineTab , offlineTab;
	private CheckedTextView selectAllCheck;
	
	private int manageType;
	
	private BaseListFragment onlineFragment , offlineFragment ;
	
	/**
	 * These tab indices double as the fragment tags "1" and "2", and TYPE_ONLINE is also the
	 * default manageType.
	 */
	private static final int TYPE_ONLINE = 1;
	private static final int TYPE_OFFLINE = 2;
	
	public static void start(Context context, int type) {
		Intent intent = new Intent(context, ProductManageActivity.class);
		intent.putExtra("manageType", type);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_manage);
		initViews();
	}

	private void initViews() {
		// A missing extra defaults to 1, which gives the my_product title and product lists.
		manageType = getIntent().getIntExtra("manageType", TYPE_ONLINE);
		titleBar = (TitleBar)findViewById(R.id.titlebar);
		onlineTab = (RelativeLayout)findViewById(R.id.layout_nv_online);
		offlineTab = (RelativeLayout)findViewById(R.id.layout_nv_offline);

		selectAllCheck = (CheckedTextView)findViewById(R.id.title_bar_right);

		titleBar.setOnClickHomeListener(this);
		selectAllCheck.setOnClickListener(this);
		onlineTab.setOnClickListener(this);
		offlineTab.setOnClickListener(this);
		updateTitle();
		// The screen always opens on the online tab, whatever manageType is.
		selectTab(onlineTab);
		switchFragment(TYPE_ONLINE);
		titleBar.setRightText(R.string.my_product_select_all);
	}
	
	
	private void updateTitle() {
		switch (manageType) {
		case TYPE_ONLINE:
			titleBar.setTitleText(getString(R.string.my_product));
			break;
		case TYPE_OFFLINE:
			titleBar.setTitleText(getString(R.string.my_buy));
			break;	
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_home:
				finish();
				break ;
				
			case R.id.title_bar_right:
				// Flips the check, updates the label to the other string, and tells the visible
				// fragment to select or clear every row.
				selectAllCheck.setChecked(selectAllCheck.isChecked() ? false : true);
				updateSelectAllText();
				applySelection();
				break ;
				
			case R.id.layout_nv_online:
				// A tab switch unchecks select-all; the reloaded fragment clears its own selection
				// when its page index is 1.
				selectAllCheck.setChecked(false);
				updateSelectAllText();
				selectTab(v);
				switchFragment(TYPE_ONLINE);
				break ;
				
			case R.id.layout_nv_offline:
				selectAllCheck.setChecked(false);
				updateSelectAllText();
				selectTab(v);
				switchFragment(TYPE_OFFLINE);
				break ;
		}
		
	}
	
	private void updateSelectAllText() {
		if(selectAllCheck.isChecked()) {
			titleBar.setRightText(R.string.my_product_select_null);
		} else {
			titleBar.setRightText(R.string.my_product_select_all);
		}
	}
	
	private void applySelection() {
		updateSelectAllText();
		
		// a hidden online fragment means the offline tab is showing
		if(onlineFragment.isHidden()) {
			FragmentOffline fragment = (FragmentOffline) offlineFragment;
			fragment.selectAll(selectAllCheck.isChecked());
		} else {
			FragmentOnline fragment = (FragmentOnline) onlineFragment;
			fragment.selectAll(selectAllCheck.isChecked());
		}
	}

	private void selectTab(View tab) {
		offlineTab.setSelected(false);
		onlineTab.setSelected(false);
		
		tab.setSelected(true);
	}
	
	private void switchFragment(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		List<Fragment> fragments = fragmentManager.getFragments();
		if(fragments != null) {
			for(int i = 0 ; i < fragments.size() ; i ++) {
				transaction.hide(fragments.get(i));
			}
		}
		
		switch (index) {
			case TYPE_ONLINE:
				// Looking up by tag reuses a fragment across tab switches: an existing one reloads
				// through loadData, and a new one is added with manageType as its type argument.
				onlineFragment = (BaseListFragment) fragmentManager.findFragmentByTag(TYPE_ONLINE + "");
				
				if(onlineFragment == null) {
					onlineFragment = FragmentOnline.newOnlineInstance(manageType);
					transaction.add(R.id.layout_content, onlineFragment , TYPE_ONLINE + "");
				} else {
					onlineFragment.loadData();
				}

				transaction.show(onlineFragment);
				break;
				
			case TYPE_OFFLINE:
				offlineFragment = (BaseListFragment) fragmentManager.findFragmentByTag(TYPE_OFFLINE + "");
				
				if(offlineFragment == null) {
					offlineFragment = FragmentOffline.newOfflineInstance(manageType);
					transaction.add(R.id.layout_content, offlineFragment , TYPE_OFFLINE + "");
				} else {
					offlineFragment.loadData();
				}

				transaction.show(offlineFragment);
				break;
		}
		
		// A single commit applies all the hides and the show together.
		transaction.commit();
	}
}
