/*
 * Shows one page of the user's listings with a given status, either products or procurement
 * requests depending on the "type" argument, and lets rows be selected and moved to another status
 * in bulk. requestList builds the request for the list type and hands the response to callback
 * objects. The selection lives in the adapter's selected-ID list, which selectAll rewrites and
 * updateStatus reads. showConfirmDialog places a confirmation in front of some status changes, and
 * openItem sends a tapped row to the matching editor or detail screen.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseListFragment;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.biz.publish.PublishActivity;
import com.galmetra.apartsman.biz.publish.PublishCarActivity;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.ProductInfo;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

import api.BuyApi;
import api.ProductApi;
import manager.OrderTipsManager;
import network.ApiManager;
import service.ProductService;

public class FragmentOnline extends BaseListFragment implements View.OnClickListener , AdapterView.OnItemClickListener{
	
	/**
	 * Page number sent with each list request; when it is 1, requestList first clears the
	 * selection.
	 */
	protected int pageIndex = 1 ;
	protected int type;
	
	/**
	 * buyList backs selection for procurement lists (type 2) and productList backs it for every
	 * other type.
	 */
	protected ArrayList<BuyListModel> buyList = new ArrayList<BuyListModel>();
	protected ArrayList<ProductInfo> productList = new ArrayList<ProductInfo>();
	
	protected BuyApi buyApi = ApiManager.getInstance().create(BuyApi.class);
	protected ProductService productApi = ApiManager.getInstance().create(ProductService.class);
	protected XRefreshView refreshView;
	protected ListView listView;
	protected OrderAdapter adapter;
	protected LinearLayout refreshLayout, offLineLayout;
	protected RelativeLayout emptyLayout;
	protected Dialog loadingDialog;
	
	public static FragmentOnline newOnlineInstance(int type) {
		FragmentOnline fragment = new FragmentOnline();
		Bundle mBundle = new Bundle();
		mBundle.putInt("type", type);
		fragment.setArguments(mBundle);
		return fragment;
	}
	
	@Override
	public void loadData() {
		 requestList(10);	
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}
	
	protected void initView(View view) {
		// The type argument chooses which list is requested, and type 2 also hides the refresh
		// button below.
		type = getArguments().getInt("type");
		initRefreshView(view);
		loadingDialog = LoadingDialog.create(getActivity());
		refreshLayout = (LinearLayout) view.findViewById(R.id.layout_refresh);
		offLineLayout = (LinearLayout) view.findViewById(R.id.layout_off_line);
		offLineLayout.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.lv_pro);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_null);
		refreshLayout.setOnClickListener(this);
		adapter = new OrderAdapter<Object>(getActivity(), 10);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		if (type == 2) {
			refreshLayout.setVisibility(View.GONE);
		}
		
	}
	
	protected void initRefreshView(View view) {
		refreshView = (XRefreshView) view.findViewById(R.id.refreshView);
		// Pull-up loading is enabled but is not triggered automatically; refresh events go to a
		// RefreshListener that holds this fragment.
		refreshView.setPullLoadEnable(true);
		refreshView.setAutoLoadMore(false);
		refreshView.setPinnedContent(true);
		refreshView.setXRefreshViewListener(new RefreshListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_on_line;
	}
	
	/**
	 * Converts the selected string IDs to integers and sends them with the list type and the
	 * target status. For example, selecting "12" and "7" with status 9 sends ids [12, 7] and
	 * status 9. Integer.parseInt throws on any non-numeric ID.
	 */
	protected void updateStatus(int status){
		loadingDialog.show();
		HashMap<String, Object> param = new HashMap<String, Object>();
		ArrayList<String> ids = adapter.getSelectedIds();
		ArrayList<Integer> intIds = new ArrayList<Integer>();
		
		for(int i = 0 ; i < ids.size() ; i ++) {
			intIds.add(Integer.parseInt(ids.get(i)));
		}
		
		param.put("type", type);
		param.put("status", status);
		param.put("ids", intIds);
		productApi.updateStatus(param, new OnlineUpdateCallback(this));
	}
	
	protected void requestList(int status) {
		if(pageIndex == 1) {
			selectAll(false);
		}
		// Reread from the arguments so that loading works whether or not initView has set the
		// field; FragmentOffline's initView never sets it.
		type = getArguments().getInt("type");
		long pid = OrderTipsManager.getInstance().getUserId();
		int uid = (int) pid;

		switch (type) {
		// Product request: 8 rows per page, descending order, filtered by the status passed in.
		case 1:
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("userID", uid);
			param.put("searchItemIds", new ArrayList<String>());
			param.put("pageSize", "8");
			param.put("pageindex", pageIndex);
			param.put("order", "DESC");
			param.put("sortField", "data");
			param.put("status", status);
			param.put("reommendFlag", "0");
			param.put("type", 0);
			buyApi.getProductList(param , new ProductListCallback(this));
			break;
		case 2: 
			// Procurement request with positional arguments: user ID, an empty ID list, the page
			// as a string, page size "8", "DESC", fixed values, the status and two zeros.
			buyApi.getProcureList(uid, new ArrayList<Integer>(), "" + pageIndex, "8", "DESC", "1", "1", status, 0, 0, new ProcureListCallback(this));
			break;

		default:
			break;
		}
	}
	
	/**
	 * Clears the list from adapter.getSelectedIds. When selectAll is true it refills the list with
	 * every loaded row's ID as a string, using procurement IDs for type 2 and item IDs otherwise.
	 * It then redraws the adapter.
	 */
	public void selectAll(boolean selectAll) {
		ArrayList<String> ids = adapter.getSelectedIds();
		
		if(buyList != null) {
			ids.clear();
			
			if(selectAll) {
				if(type == 2) {
					for(int i = 0 ; i < buyList.size() ; i ++) {
						ids.add(buyList.get(i).getProcureMentID() + "");
					}
				} else {
					for(int i = 0 ; i < productList.size() ; i ++) {
						ids.add(productList.get(i).getItemID() + "");
					}
				}
			}
			
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_refresh:
			// Does nothing when no row is selected; refresh applies status 9 at once, while
			// off-shelf first asks for confirmation and carries status 20.
			if(adapter.getSelectedIds().size() > 0) {
				updateStatus(9);
			} 
			
			break;
		case R.id.layout_off_line:
			if(adapter.getSelectedIds().size() > 0) {
				showConfirmDialog(R.string.off_shelf , 20);
			}
			break;
		}
		
	}
	
	public void showConfirmDialog(int warning_res , int status) {
		// Builds a full-screen translucent dialog with no title. The OK listener gets this
		// fragment, the dialog and the status; the cancel listener gets only the fragment and the
		// dialog.
		final Dialog warningDialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		warningDialog
				.setContentView(R.layout.layout_dialog_register_end);
		TextView warningText = (TextView) warningDialog
				.findViewById(R.id.tv_warning);
		warningText.setText(warning_res);
		warningDialog.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmClickListener(this , warningDialog , status));
		warningDialog.findViewById(R.id.btn_cancel)
				.setOnClickListener(new CancelClickListener(this , warningDialog));
		warningDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		openItem(position, 10);
	}
	
	/**
	 * The adapter's item at a position is the row's item type, as a boxed Integer, and its item ID
	 * is the listing ID. In product lists, item type 1 opens the car editor, 2 or 3 opens the
	 * general editor, and any other value does nothing. Procurement lists open the detail screen
	 * whatever the item type.
	 */
	protected void openItem(int position , int status) {
		int itemType = (Integer) adapter.getItem(position);
		int listingID = (int) adapter.getItemId(position);
		
		switch (type) {
		case 1:

			switch (itemType) {
			case 1:
				PublishCarActivity.startForProduct(getActivity(), listingID,
						status, itemType);
				break;
			case 2:
			case 3:
				PublishActivity.startEdit(getActivity(),
						listingID, status, itemType);
				break;
			}

			break;
			
		case 2:
			BuyDetailActivity.start(getActivity(), listingID);
			break;
			
		default:
			break;
		}
	}

}
