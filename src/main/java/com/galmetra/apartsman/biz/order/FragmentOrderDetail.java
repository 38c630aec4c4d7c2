/*
 * Shows one order's details: a shipping or pickup block, the company, a contact row, the list of
 * items and the totals. newInstance puts the login type, the order id and a detail string into the
 * arguments, and onViewCreated reads them and finds the views. loadDetail requests the order for
 * that id and role, and bindData draws the detail field once the reply has filled it. Tapping an
 * item opens its product page, tapping the company name opens the provider page, and tapping the
 * contact row opens a chat with the order's user.
 */
package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.account.ProviderDetailActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.huanxin.ui.ChatActivityDetail;
import com.galmetra.apartsman.model.OrderDetailItemMode;
import com.galmetra.apartsman.model.OrderDetailMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import api.OrderApi;
import app.net2.ApiFactory;
import app.catalog.AppUtils;
import im.contacts.ContactManager;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentOrderDetail extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView itemList;
    private TextView nameView, addressView, phoneView, name02View;
    private TextView address02View, phone02View;
    private TextView companyNameView, contactView;
    private TextView totalCountView, totalMoneyView, freightView;
    private LinearLayout logisticsLayout, ziTiLayout;
    OrderDetailMode detail;
    private ArrayList<OrderDetailItemMode> orderItems;
    private OrderItemAdapter adapter;
    private int orderId, loginType;
    private ImageView addressIcon;
    private LinearLayout connectLayout;
    private String addDetail;

    /**
     * loginType picks both the role sent with the request and the contact label. detail is stored
     * under "addDetail" and read back into the addDetail field.
     */
    public static FragmentOrderDetail newInstance(int loginType, int orderId, String detail) {
        FragmentOrderDetail fragment = new FragmentOrderDetail();
        Bundle bundle = new Bundle();
        bundle.putInt("loginType", loginType);
        bundle.putInt("orderID", orderId);
        bundle.putString("addDetail", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews runs before the superclass call, so the arguments, the empty detail and all
        // views are set before BaseFragment's own onViewCreated runs.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        // Starts as an empty placeholder so the click handlers have an object before the reply
        // arrives. The field is package-visible, so code in this package can replace it before
        // bindData.
        detail = new OrderDetailMode();
        // When the arguments are missing, both loginType and orderId fall back to 0.
        loginType = getArguments().getInt("loginType", 0);
        orderId = getArguments().getInt("orderID", 0);
        addDetail = getArguments().getString("addDetail");
        logisticsLayout = (LinearLayout) view.findViewById(R.id.layout_wu_liu);
        ziTiLayout = (LinearLayout) view.findViewById(R.id.layout_zi_ti);
        addressIcon = (ImageView) view.findViewById(R.id.iv_address);
        companyNameView = (TextView) view.findViewById(R.id.tv_company_name);
        freightView = (TextView) view.findViewById(R.id.tv_product_freight);
        contactView = (TextView) view.findViewById(R.id.tv_contact);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        addressView = (TextView) view.findViewById(R.id.tv_address);
        phoneView = (TextView) view.findViewById(R.id.tv_phone);
        name02View = (TextView) view.findViewById(R.id.tv_name02);
        address02View = (TextView) view.findViewById(R.id.tv_address02);
        phone02View = (TextView) view.findViewById(R.id.tv_phone02);
        totalCountView = (TextView) view.findViewById(R.id.tv_product_total_count);
        totalMoneyView = (TextView) view.findViewById(R.id.tv_product_total_money);
        itemList = (ListView) view.findViewById(R.id.lv_order_in);
        connectLayout = (LinearLayout) view.findViewById(R.id.layout_connect);
        companyNameView.setOnClickListener(this);
        connectLayout.setOnClickListener(this);
    }

    @Override
    public void loadDetail() {
        LoadingDialog dialog = LoadingDialog.create(getActivity());
        OrderApi api = ApiFactory.getInstance().createApi(OrderApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderID", orderId);
        params.put("operateUserType", loginType);
        // Sends orderID, with operateUserType set to loginType; OrderDetailCallback receives this
        // fragment and the dialog to handle the reply.
        api.getOrderDetail(params, new OrderDetailCallback(this, dialog));
    }

    /**
     * Reads only the detail field, so it must run after detail holds the server's reply. Each call
     * builds a new adapter.
     */
    final void bindData() {
        bindShipping();
        // loginType 1 labels the contact row for reaching the provider and 2 for reaching the
        // buyer. Any other value, including the default 0, falls back to a third string.
        switch (loginType) {
            case 1:
                contactView.setText(getString(R.string.order_operation_connect_provider));
                break;
            case 2:
                contactView.setText(getString(R.string.order_operation_connect_buyer));
                break;
            default:
                contactView.setText(getString(R.string.regliter_sort_title));
                break;
        }
        companyNameView.setText("" + detail.getCompany());
        // The adapter reads orderItems directly, so this field must be set before the adapter is
        // attached.
        orderItems = detail.getOrderDetailsList();
        adapter = new OrderItemAdapter(getActivity());
        itemList.setAdapter(adapter);
        totalCountView.setText(" " + detail.getQuantity());
        // Amount and freight both show as the price unit, a space, and the number formatted by
        // AppUtils.formatNumber with argument 1.
        totalMoneyView.setText(detail.getPriceUnit() + " " + AppUtils.formatNumber("" + detail.getAmount(), 1));
        itemList.setOnItemClickListener(this);
        freightView.setText(detail.getPriceUnit() + " " + AppUtils.formatNumber("" + detail.getFreightMoney(), 1));
    }

    private void bindShipping() {
        // freightMode 1 fills the first block with pickup labels and the stock icon, and 2 hides
        // it and fills the second block with the receiving address. Any other value uses the first
        // block with the map icon, a receiver label built by String.format, and only the warehouse
        // address, with no country or city.
        switch (detail.getFreightMode()) {
            case 1:
                ziTiLayout.setVisibility(View.VISIBLE);
                logisticsLayout.setVisibility(View.GONE);
                addressIcon.setImageResource(R.mipmap.stock_icon);
                nameView.setText(getString(R.string.name_zi_ti_person) + detail.getContactName());
                // The country comes from getCountrycn when the app language is Chinese and from
                // getCountryen otherwise. The city and warehouse address follow with no
                // separators.
                if (AppUtils.isChinese(getActivity())) {
                    addressView.setText(getString(R.string.confirm_address_zi_ti) + detail.getCountrycn() + detail.getCity() + detail.getWarehouseAddress());
                } else {
                    addressView.setText(getString(R.string.confirm_address_zi_ti) + detail.getCountryen() + detail.getCity() + detail.getWarehouseAddress());
                }
                phoneView.setText(detail.getPhone() + "");
                break;
            case 2:
                ziTiLayout.setVisibility(View.GONE);
                logisticsLayout.setVisibility(View.VISIBLE);
                addressIcon.setImageResource(R.mipmap.map_mark);
                name02View.setText(detail.getContactName() + "");
                if (AppUtils.isChinese(getActivity())) {
                    address02View.setText(getString(R.string.address_receive) + detail.getCountrycn() + detail.getCity() + detail.getWarehouseAddress());
                } else {
                    address02View.setText(getString(R.string.address_receive) + detail.getCountryen() + detail.getCity() + detail.getWarehouseAddress());
                }
                phone02View.setText(detail.getPhone() + "");
                break;
            default:
                ziTiLayout.setVisibility(View.VISIBLE);
                logisticsLayout.setVisibility(View.GONE);
                addressIcon.setImageResource(R.mipmap.map_mark);
                nameView.setText(String.format(getString(R.string.my_confirm_receiver), detail.getContactName() + ""));
                addressView.setText(getString(R.string.confirm_address_zi_ti) + detail.getWarehouseAddress());
                phoneView.setText(detail.getPhone() + "");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item id of 0 opens nothing.
        final int itemId = orderItems.get(position).getItemID();
        if (itemId != 0) {
            ProductDetailActivity.start(getActivity(), itemId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_company_name:
                if (detail != null) {
                    // Opens the provider page for the order's userID.
                    ProviderDetailActivity.start(getActivity(), detail.getUserID());
                }
                break;
            case R.id.layout_connect:
                openChat(getActivity());
                break;
        }
    }

    private void openChat(Context context) {
        // Chat needs a non-empty IM phone; without one, only an error message is shown.
        if (detail != null && detail.getImPhone() != null && !detail.getImPhone().equals("")) {
            // Saves the chat partner's IM phone, head image, user id and name before the chat
            // opens. The name is first and last name joined with no space.
            AppUtils.saveChatUser(context, detail.getImPhone(), detail.getHead(), detail.getUserID() + "", detail.getFirstName() + detail.getLastName());
            Intent intent = new Intent(context, ChatActivityDetail.class);
            intent.putExtra("conversationMark", "0_0");
            intent.putExtra("userId", detail.getImPhone() + "");
            // Removes any contact stored under the user id before the chat starts, while the chat
            // itself is addressed by IM phone.
            ContactManager.getInstance().removeContact(detail.getUserID() + "");
            intent.putExtra("firstInName", detail.getFirstName() + detail.getLastName());
            ChatActivityDetail.start(context, intent);
        } else {
            AppUtils.showMessage(context, context.getString(R.string.error_parame_error));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    class OrderItemAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;

        public OrderItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns 0 until bindData sets orderItems, so the list shows nothing before data
            // arrives.
            return orderItems == null ? 0 : orderItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the item; onItemClick also looks items up in
            // orderItems by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and never uses convertView, so rows are not reused.
            View view = inflater.inflate(R.layout.item_order_detail_in, null);
            ImageView productImage = (ImageView) view.findViewById(R.id.iv_product);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            TextView priceView = (TextView) view.findViewById(R.id.tv_price);
            TextView countView = (TextView) view.findViewById(R.id.tv_count);
            TextView freightTypeView = (TextView) view.findViewById(R.id.tv_freight_type);
            OrderDetailItemMode mode = orderItems.get(position);
            ImageLoader.getInstance().displayImage(mode.getDefaultPic(),
                    productImage, MyApplication.getDisplayOptions(), MyApplication.getLoadingListener());
            nameView.setText("" + mode.getTitle());
            // The price is the currency sign, a space, and the amount formatted by
            // AppUtils.formatAmount with argument 1.
            priceView.setText(mode.getCurrencySign() + " " + AppUtils.formatAmount(mode.getAmount(), 1));
            countView.setText("X " + mode.getQuantity());
            // warehouseTake 1 means pickup from the warehouse, labelled with the down payment as a
            // percentage. For example, downPayment 30 gives the pickup label, then "(", the
            // deposit label and "30%)". Any other value lets deliveryMethod pick a logistics
            // label.
            if (mode.getWarehouseTake() == 1) {
                freightTypeView.setText(context.getString(R.string.warehouse_self_reference) + "(" + context.getString(R.string.ding_jin) + mode.getDownPayment() + "%)");
            } else {
                switch (mode.getDeliveryMethod()) {
                    case 1:
                        freightTypeView.setText(context.getString(R.string.logistics_distribution_dao_fu));
                        break;
                    case 2:
                        freightTypeView.setText(context.getString(R.string.logistics_distribution_bao_you));
                        break;
                    case 3:
                        freightTypeView.setText(context.getString(R.string.logistics_distribution) + "-" + context.getString(R.string.zhinengyunfei));
                        break;
                    // Unknown delivery methods get the same label as method 1.
                    default:
                        freightTypeView.setText(context.getString(R.string.logistics_distribution_dao_fu));
                        break;
                }
            }
            return view;
        }
    }
}
