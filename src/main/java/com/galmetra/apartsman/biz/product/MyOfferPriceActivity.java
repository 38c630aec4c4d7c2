/*
 * Lists the current user's quotes one page at a time, lets the user tick quotes to delete, and
 * opens a quote's detail when a row is tapped. onCreate builds the views and sends the first page
 * request. Responses come back through PartsRunnable and pull-to-load goes through
 * WholeCarRunnable; both receive this activity. The inner adapter draws rows from offerPriceList
 * and reads selectedQuoteIds to restore each checkbox. Deleting sends all ticked IDs in one
 * request and reports through WithdrawOfferListener.
 */
package com.galmetra.apartsman.biz.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.MyOfferPriceListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import com.galmetra.apartsman.widget.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

import api.ProductApi2;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;

public class MyOfferPriceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Backing data for the adapter; row positions index straight into it, so its order is the
     * order shown.
     */
    ArrayList<MyOfferPriceListMode> offerPriceList = new ArrayList<MyOfferPriceListMode>();
    /**
     * One-based page number sent as "pageindex"; it starts at the first page.
     */
    int pageIndex = 1;
    Dialog loadingDialog;
    /**
     * Quote IDs the user has ticked; the delete button does nothing while this is empty.
     */
    ArrayList<Integer> selectedQuoteIds;
    XRefreshView refreshView;
    OfferPriceAdapter adapter;

    private ListView listView;
    private TitleBar titleBar;
    private RelativeLayout emptyLayout;

    /**
     * Launches without extras, so lists opened this way send procurementID 0 from loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyOfferPriceActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer_price);
        initView();

    }

    /**
     * Builds one page request: 10 rows per page, descending on sort field 1, filtered by the
     * procurementID extra (0 when absent) and the stored user ID. Nothing here changes pageIndex
     * or offerPriceList; the callback receives the activity to apply the result.
     */
    final void loadData() {
        ProductApi2 api2 = ApiFactory.getInstance().createApi(ProductApi2.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageindex", pageIndex);
        map.put("pageSize", 10);
        map.put("order", "DESC");
        map.put("sortField", 1);
        map.put("procurementID", getIntent().getIntExtra("procurementID", 0));
        map.put("userID", AppPreferences.getInstance().getUserId());
        api2.getMyQuoteList(map, new PartsRunnable(this));
    }

    private void initView() {
        // Created before the adapter exists, because getView calls contains on it for every row it
        // draws.
        selectedQuoteIds = new ArrayList<Integer>();
        initRefreshView();
        listView = (ListView) findViewById(R.id.my_offer_price_listview);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_null);
        adapter = new OfferPriceAdapter(this);
        listView.setAdapter(adapter);
        // While the adapter count is zero, the list view is replaced on screen by emptyLayout.
        listView.setEmptyView(emptyLayout);
        titleBar.setOnClickHomeListener(this);
        listView.setOnItemClickListener(this);
        titleBar.setOnClickRightListener(this);

        // Created before any delete can run, because deleteSelectedOffers shows it without a null
        // check.
        loadingDialog = LoadingDialog.create(this);
        loadData();
    }

    /**
     * 初始化刷新视图
     */
    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        // Pull-up loading is on but does not start on its own at the end of the list, so each
        // further page needs an explicit pull.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(false);
        refreshView.setXRefreshViewListener(new WholeCarRunnable(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_right://删除
                // Keeps a delete with an empty ID list from being sent.
                if(selectedQuoteIds.size()>0){
                    deleteSelectedOffers();
                }
                break;
            case R.id.title_bar_home://左上角返回
                finish();
                break;
        }
    }
    /**
     * Sends every ticked ID in one request, as the whole list under "quoteID". Nothing here hides
     * the loading dialog; the response goes to WithdrawOfferListener, which receives the activity.
     */
    private void deleteSelectedOffers() {
        loadingDialog.show();
        ProductApi2 api2 = ApiFactory.getInstance().createApi(ProductApi2.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("quoteID", selectedQuoteIds);
        api2.deleteQuotes(map, new WithdrawOfferListener(this));
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(this,"click_my_offer_price_detail");
        MyOfferPriceListMode mode = offerPriceList.get(position);
        if (mode != null) {
            if (mode.getQuoteID() > 0) {
                OfferPriceDetailActivity.start(this, mode.getQuoteID(), OfferPriceDetailActivity.TYPE_MY_OFFER);
            }
        }
    }



    class OfferPriceAdapter extends BaseAdapter {

        Context context;

        public OfferPriceAdapter(Context context) {
            this.context = context;
        }


        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return offerPriceList == null ? 0 : offerPriceList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder = null;
            // Rows are recycled. A fresh row inflates the layout and caches its child views in a
            // holder on its tag; a recycled row reuses that holder.
            if (convertView == null) {
                viewHolder = new ItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_offer_price, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chb);
                viewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_provider_icon);
                viewHolder.wantedIcon = (ImageView) convertView.findViewById(R.id.iv_wanted_icon);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.companyText = (TextView) convertView.findViewById(R.id.tv_provider_company);
                viewHolder.countryText = (TextView) convertView.findViewById(R.id.tv_provider_name);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.authorLayout = (LinearLayout) convertView.findViewById(R.id.layout_author);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            // Gives 5dp gaps between rows but 10dp at both ends of the list; right padding is
            // always 10dp and left is 0. With three rows, row 0 gets top 10 and bottom 5, row 1
            // gets 5 and 5, and row 2 gets 5 and 10. A single row takes only the first branch.
            if (position == 0) {
                convertView.setPadding(0, AppUtils.dip2px(MyOfferPriceActivity.this, 10), AppUtils.dip2px(MyOfferPriceActivity.this, 10), AppUtils.dip2px(MyOfferPriceActivity.this, 5));
            } else if (position > 0 && position == getCount() - 1) {
                convertView.setPadding(0, AppUtils.dip2px(MyOfferPriceActivity.this, 5), AppUtils.dip2px(MyOfferPriceActivity.this, 10), AppUtils.dip2px(MyOfferPriceActivity.this, 10));
            } else {
                convertView.setPadding(0, AppUtils.dip2px(MyOfferPriceActivity.this, 5), AppUtils.dip2px(MyOfferPriceActivity.this, 10), AppUtils.dip2px(MyOfferPriceActivity.this, 5));
            }

            MyOfferPriceListMode mode = offerPriceList.get(position);
            if (mode != null) {
                viewHolder.titleText.setText(AlertUtils.formatCityTitle(mode.getCity(), mode.getTitle()));
                viewHolder.companyText.setText(mode.getCompany() + "");
                viewHolder.timeText.setText(getResources().getString(R.string.dead_time) + mode.getExpirationdate());
                viewHolder.countryText.setText(mode.getCountry() + "");
                ImageLoader.getInstance().displayImage(mode.getHead(), viewHolder.headImage, MyApplication.getAvatarOptions(), MyApplication.getImageLoadingListener());
                // Enterprise value 2 shows the author badge; any other value hides it.
                if (mode.getEnterprise() == 2) {
                    viewHolder.authorLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.authorLayout.setVisibility(View.GONE);
                }
                // Status 1 shows the wanted icon; the same status disables the want button on the
                // detail screen.
                if (mode.getStatus() == 1) {
                    viewHolder.wantedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.wantedIcon.setVisibility(View.GONE);
                }
                // Both states are set explicitly because a recycled row may still carry the
                // previous quote's checkbox state.
                if (selectedQuoteIds.contains(mode.getQuoteID())) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
                // The tag carries this row's quote ID for the click listener, which receives the
                // adapter; a new listener is attached on every bind.
                viewHolder.checkBox.setTag(new Integer(mode.getQuoteID()));
                viewHolder.checkBox.setOnClickListener(new CheckedClickListener(this));
            }

            return convertView;

        }

        /**
         * Holds a row's child views so that getView skips findViewById on recycled rows.
         */
        class ItemViewHolder {
            TextView titleText;
            TextView timeText;
            TextView companyText;
            TextView countryText;
            ImageView headImage;
            ImageView wantedIcon;
            LinearLayout authorLayout;
            CheckBox checkBox;
        }
    }

}
