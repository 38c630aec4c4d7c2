/*
 * Lists a role's orders, filtered by a status tab and fetched a page at a time. The role is chosen
 * by loginType, with buyer and seller titles. start passes the starting status and the role as
 * extras. initView reads them, wires the tabs, the list and the pull-to-refresh view, then calls
 * loadOrders, which sends the filter, page and sort settings to OrderApi and hands the reply to
 * OrderListCallback. The adapter reads the shared orders list directly, and bindButton picks each
 * row's status label and action button from the order status and loginType. Tab clicks and
 * onRestart set pageIndex back to 1 before reloading.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.setting.AboutActivity;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import com.galmetra.apartsman.widget.XRefreshView;

import app.catalog.AppUtils;
import app.net2.ApiFactory;
import api.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    OrderAdapter adapter;
    private TitleBar titleBar;

    private RelativeLayout allLayout, waitPayLayout, waitSendGoodsLayout, waitReceiveLayout;
    RelativeLayout nullLayout;

    /**
     * Status filter sent as "orderStatus": 0 is the "all" tab, and 10, 20 and 50 are the other
     * three tabs set in onClick.
     */
    private int orderStatus = 0;
    /**
     * Role sent as "type". 1 uses the buy title and buyer buttons, 2 uses the seller ones, and any
     * other value leaves the title unset.
     */
    private int loginType;
    /**
     * Shared scratch value: bindButton writes it for one row and getView reads it right after, so
     * it only holds the label of the row last bound.
     */
    private String statusText = "";

    Dialog loadingDialog;
    /**
     * Backing data for the adapter, indexed by list position in onItemClick, getView and
     * bindButton.
     */
    ArrayList<GetOrderListMode> orders;

    protected XRefreshView refreshView;
    /**
     * One-based page number sent as "pageindex". Tab clicks and onRestart set it to 1 before
     * reloading.
     */
    protected int pageIndex = 1;
    /**
     * Never reassigned in the shown code, so every request sends "questiontype" as 0.
     */
    private int questionType = 0;


    /**
     * The extra keys must match the ones initView reads; a missing extra falls back to 0 there.
     */
    public static void start(Activity from, int orderStatus, int loginType) {
        Intent i = new Intent(from, OrderListActivity.class);
        i.putExtra("orderStatusCode", orderStatus);
        i.putExtra("loginType", loginType);
        from.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();
    }

    @Override
    protected void onRestart() {
        // Each return from the stopped state reloads the first page, so the list is refreshed
        // after another screen such as the order detail closes.
        pageIndex = 1;
        loadOrders();
        super.onRestart();
    }

    private void initView() {

        // Read before setTitleText, loadOrders and selectStatusTab, which all depend on these two
        // values.
        orderStatus = getIntent().getIntExtra("orderStatusCode", 0);
        loginType = getIntent().getIntExtra("loginType", 0);

        allLayout = (RelativeLayout) findViewById(R.id.layout_all);
        waitPayLayout = (RelativeLayout) findViewById(R.id.layout_wait_pay);
        waitSendGoodsLayout = (RelativeLayout) findViewById(R.id.layout_wait_send_goods);
        waitReceiveLayout = (RelativeLayout) findViewById(R.id.layout_wait_receive);

        // Created before the adapter is built, so getCount starts at 0 rather than depending on
        // its null check.
        orders = new ArrayList<GetOrderListMode>();
        initRefreshView();
        listView = (ListView) findViewById(R.id.list);
        nullLayout = (RelativeLayout) findViewById(R.id.layout_null);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);
        titleBar.setOnClickRightListener(this);

        adapter = new OrderAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        adapter.notifyDataSetChanged();

        setTitleText();

        // The dialog is built here but not shown for this first load; only the tab clicks in
        // onClick show it.
        loadingDialog = LoadingDialog.create(this);
        loadOrders();
        // Only statuses 10, 20 and 50 change the selection here. For any other value the tabs keep
        // their selected state from the layout.
        selectStatusTab();
        allLayout.setOnClickListener(this);
        waitPayLayout.setOnClickListener(this);
        waitSendGoodsLayout.setOnClickListener(this);
        waitReceiveLayout.setOnClickListener(this);
    }

    private void selectStatusTab() {

        switch (orderStatus) {
            case 10:
                setSelectedLayout(waitPayLayout);
                break;
            case 20:
                setSelectedLayout(waitSendGoodsLayout);
                break;
            case 50:
                setSelectedLayout(waitReceiveLayout);
                break;
        }
    }


    /**
     * Clears all four tabs before selecting one, so at most one tab looks selected after any call.
     */
    private void setSelectedLayout(RelativeLayout layout) {

        waitPayLayout.setSelected(false);
        allLayout.setSelected(false);
        waitReceiveLayout.setSelected(false);
        waitSendGoodsLayout.setSelected(false);

        layout.setSelected(true);
    }

    private void setTitleText() {

        switch (loginType) {
            case 1:
                titleBar.setTitleText(R.string.order_list_buy);
                break;
            case 2:
                titleBar.setTitleText(R.string.order_list_cell);
                break;

        }
    }

    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        // Loading more is enabled but not automatic: the user must pull at the bottom, and
        // RefreshListener gets those events with a reference to this activity.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new RefreshListener(this));
    }

    @Override
    public void onClick(View v) {

        // A tab change loads its status from the first page.
        pageIndex = 1;
        // Home finishes the screen and the right button opens AboutActivity. Each tab sets its
        // status code, shows the loading dialog, requests the first page and highlights itself.
        switch (v.getId()) {

            case R.id.title_bar_home:
                finish();
                break;
            case R.id.title_bar_right:
                AboutActivity.start(this, 2);
                break;
            case R.id.layout_all:
                orderStatus = 0;
                loadingDialog.show();
                loadOrders();
                setSelectedLayout(allLayout);
                break;
            case R.id.layout_wait_pay:
                orderStatus = 10;
                loadingDialog.show();
                loadOrders();
                setSelectedLayout(waitPayLayout);
                break;
            case R.id.layout_wait_send_goods:
                orderStatus = 20;
                loadingDialog.show();
                loadOrders();
                setSelectedLayout(waitSendGoodsLayout);
                break;
            case R.id.layout_wait_receive:
                orderStatus = 50;
                loadingDialog.show();
                loadOrders();
                setSelectedLayout(waitReceiveLayout);
                break;
        }
    }


    //进入订单详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes orders directly, which matches the adapter's getCount of
        // orders.size().
        OrderDetailActivity.start(this, loginType, orders.get(position));

    }

    //请求订单列表
    final void loadOrders() {

        // Fixed query settings: 8 orders per page, "DESC" order and sortField 1. The reply arrives
        // asynchronously in OrderListCallback, which holds this activity.
        OrderApi orderApi = ApiFactory.getInstance().createApi(OrderApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", loginType);
        params.put("orderStatus", orderStatus);
        params.put("pageindex", pageIndex);
        params.put("pageSize", 8);
        params.put("order", "DESC");
        params.put("sortField", 1);
        params.put("questiontype", questionType);
        orderApi.getOrderList(params, new OrderListCallback(this));
    }


    /**
     * Reads the outer orders list in place rather than a copy, so a change to orders plus
     * notifyDataSetChanged is enough to redraw.
     */
    class OrderAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;

        public OrderAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return orders == null ? 0 : orders.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the order, so callers look the order up in orders.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;

            // View-holder pattern: a new row caches its child views in the tag, and a recycled row
            // reuses them without calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_buyersorder, null);
                convertView.setTag(holder);
                holder.payButton = (Button) convertView.findViewById(R.id.btn_payment);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_img_order);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_order_name);
                holder.companyView = (TextView) convertView.findViewById(R.id.tv_order_company);
                holder.numberView = (TextView) convertView.findViewById(R.id.tv_order_number);
                holder.amountView = (TextView) convertView.findViewById(R.id.tv_order_amount);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GetOrderListMode order = orders.get(position);

            // A null entry skips binding, so the recycled row keeps whatever it showed last.
            if (order != null) {

                // The tag is set to this position first so the position check in bindButton
                // matches.
                holder.payButton.setTag(position);
                // Must run before statusView.setText below, because bindButton is what sets
                // statusText for this row.
                bindButton(holder.payButton, order.getOrderStatus(), position);

                ImageLoader.getInstance().displayImage(order.getDefaultPic(), holder.image, MyApplication.getImageOptions(), MyApplication.getImageLoadingListener());

                holder.statusView.setText("" + statusText);
                holder.companyView.setText("" + order.getCompany());
                holder.nameView.setText(order.getFirstName() + " " + order.getLastName());
                holder.numberView.setText("" + order.getOrderID());
                // The amount is turned into a string, formatted by AppUtils, and prefixed with the
                // price unit and a space.
                holder.amountView.setText(order.getPriceUnit() + " " + AppUtils.formatAmount(order.getAmount() + ""));
                holder.timeView.setText("" + order.getCreateDate());
            }
            return convertView;
        }

        /**
         * Sets statusText from the status code and configures the button's visibility, background,
         * text and click action for the role. Statuses 70 to 100 and unknown codes hide the
         * button.
         */
        private void bindButton(Button button, int status, int currentPosition) {
            switch (status) {

                case 10: {
                    statusText = getResources().getString(R.string.order_status_wait_pay);
                    // When called from getView this check always passes, since getView has just
                    // set the tag to the same position.
                    if (currentPosition == (int) button.getTag()) {
                        button.setVisibility(View.VISIBLE);
                        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_green));
                        switch (loginType) {
                            case 1:
                                // A pay flag of 0 shows the send-proof text; any other value shows
                                // re-submit. The listener is given mode 1 here, and mode 3 for
                                // status 60.
                                if (orders.get(currentPosition).getPay() == 0) {
                                    button.setText(getString(R.string.order_status_btn_wait_send_proof));
                                } else {
                                    button.setText(getString(R.string.re_submit));
                                }
                                button.setOnClickListener(new OrderActionListener(context,
                                        currentPosition,
                                        loginType,
                                        1, orders.get(currentPosition)));
                                break;
                            case 2:
                                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_blue));
                                button.setText(getString(R.string.order_operation_connect_buyer));
                                button.setOnClickListener(new OrderActionListener(context,
                                        currentPosition,
                                        loginType,
                                        orders.get(currentPosition)));
                                break;
                        }
                    }
                }
                break;
                case 20: //等待发货
                {
                    statusText = getResources().getString(R.string.order_status_wait_send_goods);
                    if (currentPosition == (int) button.getTag()) {
                        // In every branch here the button is made visible again, because a
                        // recycled row may carry a button hidden by one of the closed statuses.
                        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_blue));
                        button.setVisibility(View.VISIBLE);
                        switch (loginType) {
                            case 1: //买
                                button.setText(getString(R.string.order_status_btn_wait_send_goods));
                                button.setOnClickListener(new OrderActionListener(context,
                                        currentPosition,
                                        loginType,
                                        orders.get(currentPosition)));
                                break;
                            case 2: //卖 //发货
                                button.setText(getString(R.string.order_status_btn_send_goods));
                                // The seller branch replaces the blue background set just above
                                // with main_green.
                                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_green));
                                // Inside the adapter, this refers to the adapter, not the
                                // activity, so SendGoodsListener is given the adapter.
                                button.setOnClickListener(new OrderActionListener(context,
                                        loginType,
                                        orders.get(currentPosition), new SendGoodsListener(this)));
                        }
                    }
                }
                break;
                case 30:
                {
                    statusText = getResources().getString(R.string.order_status_wait_in_store);
                    if (currentPosition == (int) button.getTag()) {
                        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_blue));
                        button.setVisibility(View.VISIBLE);
                        button.setText(getString(R.string.order_contact_service));
                        // As above, AboutLayoutRunnable is built with the adapter; the button and
                        // its action are the same for both roles.
                        button.setOnClickListener(new AboutLayoutRunnable(this)) ;
                    }
                }
                break;
                case 40: //等待收货
                {
                    statusText = getResources().getString(R.string.order_status_wait_receive);
                    if (currentPosition == (int) button.getTag()) {
                        button.setVisibility(View.VISIBLE);
                        switch (loginType) {
                            case 1:
                                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_green));
                                button.setText(getString(R.string.order_status_btn_wait_receive));
                                // The buyer's action is BuyListCallback, built with the adapter
                                // and this row's position.
                                button.setOnClickListener(new BuyListCallback(this, currentPosition));
                                break;
                            case 2: //卖
                                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_blue));
                                button.setText(getString(R.string.order_operation_connect_buyer));
                                button.setOnClickListener(new OrderActionListener(context,
                                        currentPosition,
                                        loginType,
                                        orders.get(currentPosition)));
                        }
                    }
                }
                break;
                case 50: //等待确认收货
                {
                    statusText = getResources().getString(R.string.order_status_wait_get_goods);
                    if (currentPosition == (int) button.getTag()) {
                        button.setVisibility(View.VISIBLE);
                        // This text is set before the role switch; roles 1 and 2 overwrite it, and
                        // any other loginType keeps it.
                        button.setText(getString(R.string.order_status_btn_wait_get_goods));
                        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_green));
                        switch (loginType)
                        {
                            case 1: //买
                                button.setText(getString(R.string.order_status_btn_wait_get_goods));
                                button.setOnClickListener(new OrderActionListener(context,
                                        loginType,
                                        orders.get(currentPosition), new GetGoodsListener(this)));
                                break;
                            case 2: //卖 //联系买家
                                button.setText(getString(R.string.order_operation_connect_buyer));
                                button.setOnClickListener(new OrderActionListener(context,
                                        loginType,
                                        orders.get(currentPosition)));
                                break;
                        }
                    }
                }
                break;

                case 60: //尾款待支付
                {
                    statusText = getResources().getString(R.string.order_status_btn_wait_pay_tail_money);
                    if (currentPosition == (int) button.getTag()) {
                        button.setVisibility(View.VISIBLE);
                        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_green));
                        switch (loginType) {
                            case 1: //买
                                if (orders.get(currentPosition).getPay() == 0) {
                                    button.setText(getString(R.string.order_status_btn_wait_pay_tail_money));
                                } else {
                                    button.setText(getString(R.string.re_submit));
                                }
                                button.setOnClickListener(new OrderActionListener(context,
                                        currentPosition,
                                        loginType,
                                        3,
                                        orders.get(currentPosition)));
                                break;
                            case 2: //卖 //联系买家
                                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_blue));
                                button.setText(getString(R.string.order_operation_connect_buyer));
                                button.setOnClickListener(new OrderActionListener(context,
                                        currentPosition,
                                        loginType,
                                        orders.get(currentPosition)));
                        }
                    }
                }
                break;

                case 70:
                {
                    statusText = getResources().getString(R.string.order_status_over);
                    if (currentPosition == (int) button.getTag()) {
                        // Hiding is required because the row may be recycled from one whose button
                        // was visible.
                        button.setVisibility(View.GONE);
                    }
                }
                break;

                case 80:
                {
                    statusText = getResources().getString(R.string.order_status_close);
                    if (currentPosition == (int) button.getTag()) {
                        button.setVisibility(View.GONE);
                    }
                }
                break;
                case 90:
                {
                    statusText = getResources().getString(R.string.order_status_cancel);
                    if (currentPosition == (int) button.getTag()) {
                        button.setVisibility(View.GONE);
                    }
                }
                break;
                case 100:
                {
                    statusText = getResources().getString(R.string.order_status_return_money);
                    if (currentPosition == (int) button.getTag()) {
                        button.setVisibility(View.GONE);
                    }
                }
                break;

                // Clears statusText and hides the button so an unknown code doesn't show the label
                // or action of the previously bound row.
                default:
                statusText = "";
                button.setVisibility(View.GONE);
            }
        }


        /**
         * Holds one row's child views so getView binds without searching the view tree again.
         */
        class ViewHolder {

            Button payButton;

            ImageView image;
            TextView statusView;

            TextView nameView;
            TextView companyView;
            TextView numberView;
            TextView amountView;
            TextView timeView;
        }
    }
}
