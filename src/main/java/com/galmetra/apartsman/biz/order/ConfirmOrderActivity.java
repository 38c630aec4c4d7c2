/*
 * Shows an order-confirmation screen for cart items from one provider, which arrive in the intent,
 * and submits them as a single order. On create it reads the items and the provider and requests
 * freight from OrderApi. The delivery flag then decides the next request: the default address for
 * logistics delivery, or stock info for warehouse pickup. Each network reply goes to a callback
 * object built with this activity. The fields address/addressId, orderInfo, extraFreight and
 * freightTotal tie the screen to submission: refreshPriceSummary derives the shown totals from
 * orderInfo plus the extra freight, and submitOrder sends addressId and freightTotal plus
 * extraFreight.
 */
package com.galmetra.apartsman.biz.order;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.model.ItemList;
import com.galmetra.apartsman.model.OrderInfo;
import com.galmetra.apartsman.model.OrderProviderInfo;
import com.galmetra.apartsman.model.PriceAndCount;
import com.galmetra.apartsman.model.SendOrderDetailsListMode;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.AddressApi;
import api.OrderApi;
import api.ProductApi;
import app.catalog.AppUtils;
import app.catalog.OrderOptionsData;
import app.net2.ApiFactory;
import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Items to be ordered; initViews replaces this list with the intent's "datas" extra, and the
     * adapter, loadFreight, loadStockStatus, buildPriceMap and submitOrder all read it by index.
     */
    private ArrayList<ShoppingCartInMode> cartItems = new ArrayList<>();
    /**
     * Set once submitOrder passes its login and provider checks; any later call returns early
     * while it stays true.
     */
    boolean submitting = false;
    /**
     * The plain fields fill the pickup page of the flipper (child 1), and the 02 fields fill the
     * delivery page (child 2).
     */
    private TextView nameText, addressText, phoneText, name02Text,
            address02Text, phone02Text, providerNameText,
            companyNameText;
    private TitleBar titleBar;
    /**
     * Child 0 is shown when no address is set, child 1 for warehouse pickup and child 2 for
     * logistics delivery, as showAddress and onActivityResult choose.
     */
    private ViewFlipper addressFlipper;
    private LinearLayout addressLayout;
    private OrderProviderInfo providerInfo;
    private Button submitButton;
    private ListView orderListView;
    private OrderItemAdapter adapter;
    private TextView countryText;
    /**
     * True means the next add-freight click opens the field for editing; false means the next
     * click reads and confirms the typed amount.
     */
    private boolean freightEditMode = true;

    private Button addFreightButton;//添加运费
    private LinearLayout freightTypeLayout, extraFreightLayout;
    private EditText extraFreightEdit;
    private TextView extraFreightUnitText;

    /**
     * True means logistics delivery with a selectable address (freightModel 2 on submit); false
     * means warehouse pickup (freightModel 1).
     */
    boolean addressClickable;
    /**
     * Copied from the address in showAddress and sent as addressID; it stays 0 until an address
     * has been shown.
     */
    private int addressId;

    /**
     * Extras go in under the keys that initViews reads back; the boolean chooses between delivery
     * mode and pickup mode.
     */
    public static void start(Context context, ArrayList<ShoppingCartInMode> datas, OrderProviderInfo o, boolean isAddressClickAble) {
        Intent i = new Intent(context, ConfirmOrderActivity.class);
        i.putExtra("datas", datas);
        i.putExtra("providerInfo", o);
        i.putExtra("isAddressClickAble", isAddressClickAble);
        context.startActivity(i);
    }


    private ImageView addressLeftIcon;

    Dialog progressDialog;


    /**
     * Registration with MyApplication is paired with the removal in onDestroy; resetSummary clears
     * the summary texts after initViews has started the freight request.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        MyApplication.addActivity(this);
        initViews();

        resetSummary();
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * The intent extras and the loading dialog are set up before the views are bound, because
     * providerInfo is read and loadFreight shows the dialog and uses cartItems before this method
     * returns.
     */
    public void initViews() {
        progressDialog = LoadingDialog.createLoading(this);
        cartItems = (ArrayList<ShoppingCartInMode>) getIntent().getSerializableExtra("datas");
        providerInfo = (OrderProviderInfo) getIntent().getSerializableExtra("providerInfo");

        addressDetailText = (TextView) findViewById(R.id.tv_address_detail);
        addressFlipper = (ViewFlipper) findViewById(R.id.vf_address);

        addressLayout = (LinearLayout) findViewById(R.id.main_top_linear);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        submitButton = (Button) findViewById(R.id.btn_submit);
        providerNameText = (TextView) findViewById(R.id.tv_provider_name);
        companyNameText = (TextView) findViewById(R.id.tv_company_name);

        productCountText = (TextView) findViewById(R.id.tv_product_total_count);
        firstPayText = (TextView) findViewById(R.id.tv_first_pay02);

        orderListView = (ListView) findViewById(R.id.lv_order_list);
        adapter = new OrderItemAdapter(this);
        orderListView.setAdapter(adapter);
        orderListView.setOnItemClickListener(this);

        countryText = (TextView) findViewById(R.id.tv_country);
        addressLeftIcon = (ImageView) findViewById(R.id.iv_address_left);
        nameText = (TextView) findViewById(R.id.tv_name);
        addressText = (TextView) findViewById(R.id.tv_address);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        name02Text = (TextView) findViewById(R.id.tv_name02);
        address02Text = (TextView) findViewById(R.id.tv_address02);
        phone02Text = (TextView) findViewById(R.id.tv_phone02);


        totalText = (TextView) findViewById(R.id.tv_total);
        freightText = (TextView) findViewById(R.id.tv_product_freight);
        freightTypeLayout = (LinearLayout) findViewById(R.id.layout_huo_yun_type);
        extraFreightLayout = (LinearLayout) findViewById(R.id.layout_bu_yun_fei);
        freightTypeText = (TextView) findViewById(R.id.tv_huo_yun_fang_shi);
        depositText = (TextView) findViewById(R.id.tv_ding_jin);

        addFreightButton = (Button) findViewById(R.id.btn_add_freight);
        extraFreightEdit = (EditText) findViewById(R.id.et_more_freight);
        //禁用输入框
        extraFreightEdit.setFocusable(false);
        extraFreightEdit.setEnabled(false);
        extraFreightUnitText = (TextView) findViewById(R.id.tv_more_freight_unit);

        titleBar.setOnClickHomeListener(this);
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addFreightButton.setOnClickListener(this);
        extraFreightEdit.setEnabled(false);

        // providerInfo is used without a null check, so the starting intent must carry a provider.
        providerNameText.setText(providerInfo.getProviderName());
        companyNameText.setText(providerInfo.getCompany());
        loadFreight();

        // A missing extra defaults to true, which means delivery mode; the field is set before
        // applyAddressState, and updateFreightType reads the field rather than the parameter.
        addressClickable = getIntent().getBooleanExtra("isAddressClickAble", true);
        applyAddressState(addressClickable);
    }

    /**
     * 根据是否物流配送，设置地址栏的内容及样式
     */
    private void applyAddressState(boolean isLogisiticsDistribution) {
        // The address row is clickable only in delivery mode, so the address-list branch in
        // onClick can run only then.
        addressLayout.setClickable(isLogisiticsDistribution);
        updateFreightType();
        if (isLogisiticsDistribution) {
            addressLeftIcon.setImageResource(R.mipmap.map_mark);
            loadDefaultAddress();

            findViewById(R.id.iv_address_arrow).setVisibility(View.VISIBLE);
            addressLayout.setBackgroundResource(R.color.white);
        } else {
            // Pickup mode greys out the row, hides the arrow and asks for stock info instead of a
            // default address.
            addressLeftIcon.setImageResource(R.mipmap.stock_icon);
            addressLayout.setBackgroundResource(R.color.main_text_color_e1e1e1);

            findViewById(R.id.iv_address_arrow).setVisibility(View.GONE);
            addressDetailText.setText(getString(R.string.address_tiyle));

            loadStockStatus();
        }
    }

    TextView addressDetailText;

    // 加载默认地址
    private void loadDefaultAddress() {
        // The default address is requested with an empty parameter map; the dialog shown here is
        // left for the callback.
        ProductApi api = ApiFactory.getInstance().create(ProductApi.class);
        progressDialog.show();
        api.getDefaultAddress(new HashMap<String, Object>(), new AddressCallback(this));
    }

    /**
     * 根据是否物流配送，更新货运方式显示内容
     */
    private void updateFreightType() {
        // The label text is fixed, and the value line names the delivery mode or the pickup mode
        // according to addressClickable.
        freightTypeText.setText(getString(R.string.freight_type_left));
        if (addressClickable) {

            depositText.setText(getString(R.string.logistics_distribution));
        } else {

            depositText.setText(getString(R.string.warehouse_self_reference));
        }
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_bar_home://关闭
                finish();
                break;
            case R.id.btn_submit: //提交
                // Both modes need an address with a non-zero ID. In pickup mode, a missing address
                // shows a failure toast and asks for stock info again.
                if (addressClickable) {
                    if (address == null || address.getAddressID() == 0) {
                        AppUtils.showToast(getString(R.string.alter_select_address));
                    } else {
                        submitOrder();
                    }
                } else {
                    if (address == null || address.getAddressID() == 0) {
                        AppUtils.showToast(getString(R.string.fail));

                        loadStockStatus();
                    } else {
                        submitOrder();
                    }
                }
                break;
            case R.id.main_top_linear:
                MobclickAgent.onEvent(this, "click_order_check_address");
                openAddressList();
                break;
            case R.id.btn_add_freight:
                // Until orderInfo is set, the add-freight button has no effect.
                if (orderInfo == null) {
                    return;
                }
                // The first click unlocks the field, shows the price unit and the keyboard, and
                // turns the button into a confirm button.
                if (freightEditMode) {
                    extraFreightEdit.setEnabled(true);
                    addFreightButton.setText(getString(R.string.btn_ok));
                    extraFreightEdit.setFocusable(true);
                    extraFreightEdit.setFocusableInTouchMode(true);
                    extraFreightEdit.requestFocus();
                    //获取光标焦点
                    freightEditMode = false;
                    extraFreightUnitText.setText(orderInfo.getPriceUnit());
                    AppUtils.showKeyboard(this, extraFreightEdit);
                } else {
                    // A negative amount is rejected and reset to 0 while freightEditMode stays
                    // false, so the next click reads the field again. Entering 12.5 sets
                    // extraFreight to 12.5, which refreshPriceSummary adds to the shown total and
                    // freight.
                    extraFreight = AppUtils.parseDouble(extraFreightEdit.getText().toString(), 2);
                    if (extraFreight < 0) {
                        AppUtils.showToast(getString(R.string.freight_error));
                        extraFreight = 0;
                        return;
                    }
                    addFreightButton.setText(getString(R.string.bu_yun_fei));
                    extraFreightEdit.setEnabled(false);
                    if (extraFreight > 0) {
                        extraFreightUnitText.setText(orderInfo.getPriceUnit());
                    } else {
                        extraFreightUnitText.setText("");
                    }
                    freightEditMode = true;
                    refreshPriceSummary();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Holds the totals behind the price summary; while it is null, refreshPriceSummary falls back
     * to resetSummary.
     */
    OrderInfo orderInfo = null;

    /**
     * Extra freight typed by the user; it is added to the shown total and freight lines and to the
     * freightMoney that is submitted.
     */
    double extraFreight;


    /**
     * 获取运费
     */
    private void loadFreight() {
        // Sends the ID and quantity of each item. The freight model comes from the first item
        // only: it starts at 0, becomes 2 when warehouseTake is 0, and then becomes 1 when
        // logistics is 0, which overrides the 2. Example: warehouseTake 0 and logistics 0 give 1,
        // while warehouseTake 1 and logistics 1 give 0. cartItems must be non-empty because of
        // get(0).
        progressDialog.show();
        OrderApi api = ApiFactory.getInstance().create(OrderApi.class);
        HashMap<String, Object> map = new HashMap<>();
        List<ItemList> itemList = new ArrayList<ItemList>();
        for (int i = 0; i < cartItems.size(); i++) {
            ItemList itemLists = new ItemList();
            itemLists.setItemID(cartItems.get(i).getItemID());
            itemLists.setQuantityCount(cartItems.get(i).getQuantity());
            itemList.add(itemLists);
        }
        map.put("itemList", itemList);

        int freightModel = 0;
        if (cartItems.get(0).getWarehouseTake() == 0) {
            freightModel = 2; //物流配送
        }
        if (cartItems.get(0).getLogistics() == 0) {
            freightModel = 1; //仓库自提
        }
        map.put("freightModel", freightModel);

        api.getFreight(map, new FreightCallback(this));
    }


    private void loadStockStatus() {
        // Sends only the list of item IDs, in cart order, to the stock request.
        progressDialog.show();
        OrderApi api = ApiFactory.getInstance().create(OrderApi.class);
        HashMap<String, Object> map = new HashMap<>();

        List<Integer> itemID = new ArrayList<Integer>();
        for (int i = 0; i < cartItems.size(); i++) {
            itemID.add(cartItems.get(i).getItemID());

        }
        map.put("itemID", itemID);

        api.getStockInfo(map, new StockCallback(this));
    }

    /**
     * 打开地址列表
     */
    private void openAddressList() {
        // The address list is fetched first, and its callback receives this activity.
        progressDialog.show();
        AddressApi api = ApiFactory.getInstance().create(AddressApi.class);
        api.getAddressList(new HashMap<String, Object>(), new AddressListCallback(this));
    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        // The checks run in this order: a user who is not logged in goes to login, and a missing
        // provider or zero merchant ID ends the screen, both before the dialog is shown.
        if (!AppPreferences.getInstance().isLoggedIn() || AppPreferences.getInstance().getUserId() <= 0) {
            LoginActivity.start(this);
            return;
        }

        if (providerInfo == null || providerInfo.getMerchantID() == 0) {
            AppUtils.showToast(getString(R.string.error_parame_error));
            finish();
            return;
        }
        progressDialog.show();
        if (submitting) {
            return;
        }

        submitting = true;

        OrderApi api = ApiFactory.getInstance().create(OrderApi.class);
        // A null or empty cart dismisses the dialog and sends nothing.
        if (cartItems == null || cartItems.size() < 1) {
            progressDialog.dismiss();
            return;
        }

        List<SendOrderDetailsListMode> detailsListModes = new ArrayList<SendOrderDetailsListMode>();

        for (int i = 0; i < cartItems.size(); i++) {
            SendOrderDetailsListMode sd = new SendOrderDetailsListMode();
            ShoppingCartInMode sc = cartItems.get(i);
            sd.setQuantity(sc.getQuantity());
            sd.setItemID(sc.getItemID());
            sd.setShoppingCartID(sc.getShoppingCartID());
            detailsListModes.add(sd);
        }

        HashMap<String, Object> map = new HashMap<>();

        map.put("merchantID", providerInfo.getMerchantID());
        map.put("addressID", addressId);
        // The model here follows addressClickable, while loadFreight derives its model from the
        // first item's fields.
        map.put("freightModel", addressClickable ? 2 : 1);//运费模式【1：仓库自提，2：物流配送】
        // freightTotal is the value from the last refreshPriceSummary, so 30 from the server plus
        // 5 typed by the user submits 35.
        map.put("freightMoney", freightTotal + extraFreight);//运费
        map.put("detailsLists", detailsListModes);

        api.submitOrder(map, new SubmitCallback(this));
    }


    AddressMode address;

    /**
     * The switch is on resultCode, not requestCode. Codes 105 and 113 both read an AddressMode
     * from the "country" extra and dereference data, while 115 only resets the flipper when no
     * address is held.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (resultCode) {
            case 105:
                address = (AddressMode) data.getSerializableExtra("country");
                if (address != null) {
                    showAddress(address);
                } else {
                    addressFlipper.setDisplayedChild(0);
                }
                break;
            case 113:
                address = (AddressMode) data.getSerializableExtra("country");
                if (address != null) {
                    showAddress(address);
                } else {
                    addressFlipper.setDisplayedChild(0);
                }
                break;
            case 115:
                if (address == null) {
                    addressFlipper.setDisplayedChild(0);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The delivery page shows the locale's country name, then the city and the details. The pickup
     * page shows only the details. Both paths store the address and its ID, which onClick checks
     * and submitOrder sends.
     */
    final void showAddress(AddressMode address) {
        if (addressClickable) {
            String preFix = getString(R.string.address_receive);
            addressFlipper.setDisplayedChild(2);
            if (AppUtils.isChinese(this)) {
                address02Text.setText(preFix + address.getCountrycn() + address.getCity()
                        + address.getAddressDetails());
            } else {
                address02Text.setText(preFix + address.getCountryen() + address.getCity()
                        + address.getAddressDetails());
            }

            phone02Text.setText(address.getPhone());
            name02Text.setText(address.getContactName());
        } else {
            String preFix = getString(R.string.confirm_address_zi_ti);
            addressFlipper.setDisplayedChild(1);

            addressText.setText(preFix + address.getAddressDetails());
            phoneText.setText(address.getPhone());
            nameText.setText(getString(R.string.name_zi_ti_person)
                    + address.getContactName());
        }
        this.address = address;
        addressId = address.getAddressID();
    }

    /**
     * 根据商家的每个商品生产对应的总价
     */
    private HashMap<Integer, PriceAndCount> priceMap;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        MobclickAgent.onEvent(this, "click_order_to_detail");

        // The row position indexes cartItems directly, because the adapter's rows mirror that list
        // in order.
        ProductDetailActivity.start(this, cartItems.get(position).getItemID());
    }


    private int quantitySum = 0;
    /**
     * Running totals that refreshPriceSummary rebuilds from orderInfo on each call; freightTotal
     * is also read by submitOrder.
     */
    double priceTotal = 0, firstPayTotal = 0, freightTotal = 0;

    TextView productCountText, totalText, freightText, firstPayText;
    private TextView freightTypeText, //货运方式
            depositText; //自提订金说明 开上配送

    private String priceUnit = "";
    private double exchangeRate = 1.0d;

    /**
     * The rows follow cartItems one to one and are redrawn by refreshPriceSummary through
     * notifyDataSetChanged.
     */
    class OrderItemAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public OrderItemAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return cartItems == null ? 0 : cartItems.size();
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
            View v = inflater.inflate(R.layout.item_order_confirm, null);
            ImageView image = (ImageView) v.findViewById(R.id.iv_product);
            TextView nameText = (TextView) v.findViewById(R.id.tv_name);
            TextView priceText = (TextView) v.findViewById(R.id.tv_price);
            TextView countText = (TextView) v.findViewById(R.id.tv_count);

            TextView paymentText = (TextView) v.findViewById(R.id.tv_payment); //预付定金说明

            ShoppingCartInMode shopItem = cartItems.get(position);
            if (shopItem != null) {
                ImageLoader.getInstance().displayImage(shopItem.getPicUrl(), image,
                        MyApplication.getDisplayOptions(), MyApplication.getLoadingListener());
                nameText.setText(shopItem.getTitle() + "");
                priceText.setText(shopItem.getPriceUnit() + " "
                        + shopItem.getPrice());


                // A null amount unit is shown as an empty string.
                String amountUnit = shopItem.getAmountUnit() == null ? "" : shopItem.getAmountUnit();
                countText.setText("X " + shopItem.getQuantity() + " " + amountUnit);
                paymentText.setText("");
                // The warehouseTake text is written first, and the logistics branch then replaces
                // it. Example: warehouseTake 1, logistics 1 and deliveryMethod 3 leave the line
                // empty, while methods 1 and 2 show their names from OrderOptionsData.
                if (shopItem.getWarehouseTake() == 1) {
                    paymentText.setText(context.getString(R.string.yu_fu_ding_jin) + shopItem.getDownPayment() + '%');
                }
                if (shopItem.getLogistics() == 1) {
                    switch (shopItem.getDeliveryMethod()) {
                        case 1:
                            paymentText.setText((CharSequence) OrderOptionsData.deliveryMethodNames(context).get(shopItem.getDeliveryMethod()));
                            break;

                        case 2:
                            paymentText.setText((CharSequence) OrderOptionsData.deliveryMethodNames(context).get(shopItem.getDeliveryMethod()));
                            break;

                        default:
                            paymentText.setText("");
                            break;
                    }
                }
            }

            return v;
        }
    }

    /**
     * 重置价格等信息
     */
    private void resetSummary() {
        // Restores the default unit and rate and blanks all four summary texts.
        priceUnit = "USD ";
        exchangeRate = 1.0d;
        productCountText.setText("");
        totalText.setText("");
        firstPayText.setText("");
        freightText.setText("");
    }

    /**
     * 更新订单总数、价格总计、运费总计等内容
     */
    final void buildPriceMap() {
        // Builds one PriceAndCount for each item from its price, quantity and exchange rate, with
        // both middle values set to zero, and then redraws the summary.
        priceMap = new HashMap<Integer, PriceAndCount>();
        priceMap.clear();
        for (int i = 0; i < cartItems.size(); i++) {
            ShoppingCartInMode msi = cartItems.get(i);
            int key = cartItems.get(i).getItemID();
            PriceAndCount pc = new PriceAndCount(msi.getPrice(), msi.getQuantity(),
                    0, 0d, msi.getExchangeRate());

            priceMap.put(key, pc);
        }
        refreshPriceSummary();
    }

    private void refreshPriceSummary() {
        // Every total is zeroed first, so a null orderInfo never leaves stale numbers behind. A
        // negative extraFreight is clamped to 0. With priceTotal 100 and extraFreight 5, the total
        // line formats 105, and the deposit line is visible only in pickup mode.
        adapter.notifyDataSetChanged();
        quantitySum = 0;
        priceTotal = 0;
        firstPayTotal = 0;
        freightTotal = 0;
        if (extraFreight < 0) {
            extraFreight = 0;
        }
        if (orderInfo != null) {
            priceTotal = orderInfo.getPriceCount();
            firstPayTotal = orderInfo.getFirstPayCount();
            freightTotal = orderInfo.getFreightMoneyTotal();
            quantitySum = orderInfo.getQuantitySumCount();

            priceUnit = orderInfo.getPriceUnit() == null ? "" : orderInfo.getPriceUnit();

            if (addressClickable) {
                firstPayText.setVisibility(View.GONE);
            } else {
                firstPayText.setVisibility(View.VISIBLE);
            }

            totalText.setText(getString(R.string.order_price_total) + priceUnit + " "
                    + AppUtils.formatNumber(priceTotal + extraFreight, 1));

            firstPayText.setText(getString(R.string.ding_jin) + ":" + priceUnit + " " + AppUtils.formatNumber(firstPayTotal, 1));

            productCountText.setText(getString(R.string.tv_total) + " " + quantitySum);

            freightText.setText(getString(R.string.tv_total_product_freight) + priceUnit + AppUtils.formatNumber(freightTotal + extraFreight, 1));
        } else {
            resetSummary();
        }
    }
}
