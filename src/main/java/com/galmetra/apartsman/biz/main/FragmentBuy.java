/*
 * Lists purchase requests in a pull-to-refresh list backed by buyList, which the adapter and the
 * item-click handler share. loadData asks BuyApi for the current page with the selected ids and
 * price range, and VersionCheckCallback receives the result. reload, the empty-layout tap and an
 * "action_to_refresh_buy" broadcast all end in loadData, the last two after setting page back to
 * 1. The loading dialog is created in getLayoutId and dismissed by loadData when offline.
 */
package com.galmetra.apartsman.biz.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.AdapterListener;
import adapter.BuyListAdapter;
import api.BuyApi;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;
import app.net2.ApiFactory;
import net.ProductApi;
import app.catalog.AppUtils;

import java.util.ArrayList;

/**
 * 求购Fragment
 */
public class FragmentBuy extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView listView;
    private RelativeLayout titleLayout;
    private TextView searchWordText;
    private LinearLayout searchLayout;
    RelativeLayout nullLayout;
    XRefreshView refreshView;
    Dialog loadingDialog;
    BuyListAdapter adapter;
    private Button returnTopButton;
    private String keyword;

    public static FragmentBuy newInstance() {
        FragmentBuy fragment = new FragmentBuy();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Created here as a side effect so it exists before any click or broadcast calls show().
        loadingDialog = LoadingDialog.create(getActivity());
        return R.layout.fragment_buy_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.lv_buy);
        titleLayout = (RelativeLayout) v.findViewById(R.id.layout_title);
        searchWordText = (TextView) v.findViewById(R.id.et_search_word);
        searchLayout = (LinearLayout) v.findViewById(R.id.layout_search);
        nullLayout = (RelativeLayout) v.findViewById(R.id.layout_null);
        returnTopButton = (Button) v.findViewById(R.id.btn_return_top);
        searchLayout.setOnClickListener(this);
        returnTopButton.setOnClickListener(this);
        initRefreshView(v);
        // The adapter is given buyList itself, and onItemClick indexes that same list by row
        // position.
        adapter = new BuyListAdapter(getActivity(), buyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        nullLayout.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the receiver lives from view creation
        // to fragment destruction.
        IntentFilter filter = new IntentFilter("action_to_refresh_buy");
        AppUtils.registerAppReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void initRefreshView(View v) {
        refreshView = (XRefreshView) v.findViewById(R.id.refreshView);
        // Pull-up loading is on but starts only on a user gesture; events go to
        // BuyRefreshListener, which holds this fragment.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new BuyRefreshListener(this));
    }

    @Override
    public void reload() {
        loadData();
    }

    ArrayList<BuyListModel> buyList = new ArrayList<>();
    /**
     * Page number starting at 1, sent as a string in loadData.
     */
    int page = 1;
    private int minPrice;
    private int maxPrice;
    int sortLevelOne;
    int sortLevelTwo;
    ProductApi buyService = ApiFactory.getInstance().createApi(BuyApi.class);

    public void loadData() {
        // Offline: a toast is shown and the dialog dismissed with no request. Online: the list is
        // shown and the empty view hidden before the request starts.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showToast(getActivity(), getString(R.string.network_unavailable));
            loadingDialog.dismiss();
        } else {
            MobclickAgent.onEvent(getActivity(), "operate_get_offer_data");
            refreshView.setVisibility(View.VISIBLE);
            nullLayout.setVisibility(View.GONE);
            buyService.getBuyList(0, selectedIds, page + "", "12",
                    "DESC", "1", "0", 10,
                    minPrice, maxPrice, new VersionCheckCallback(this));
        }
    }

    private SortSecondLevel selectedSecondSort;
    private SortSecondLevel selectedSort;
    private int selectedLevel;
    private AdapterListener sortAdapter;

    /**
     * Passed unchanged in every getBuyList call.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    boolean firstLoad = true;
    private int selectedSortId = -1;
    private int[] sortIds = new int[]{-1, 0, 12, 1, 5, 4, 3, 9};

    private int filterIndex;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        MobclickAgent.onEvent(getActivity(), "click_buy_item");
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showToast(getActivity(), getString(R.string.network_unavailable));
        } else {
            BuyDetailActivity.start(getActivity(), buyList.get(position).getProcureMentID());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears sort and price filters, returns to page 1 and re-enables loading more before
            // fetching again.
            case R.id.layout_null:
                loadingDialog.show();
                selectedSort = null;
                selectedSecondSort = null;
                selectedSortId = -1;
                page = 1;
                minPrice = 0;
                maxPrice = 0;
                if (refreshView != null) {
                    refreshView.setLoadComplete(false);
                }
                loadData();
                break;
            case R.id.layout_search:
                SearchActivity.start(getActivity(), 2);
                break;
            case R.id.btn_return_top:
                listView.setSelection(0);
                break;
        }
    }

    /**
     * 求购界面广播接收者，刷新求购列表数据
     */
    class BuyRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Restarts from page 1 but keeps the current filters, unlike the empty-layout tap.
            if (intent.getAction().equals("action_to_refresh_buy")) {
                page = 1;
                loadingDialog.show();
                loadData();
            }
        }
    }

    private BuyRefreshReceiver receiver = new BuyRefreshReceiver();
}
