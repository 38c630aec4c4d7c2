/*
 * Lists the logged-in user's products for one status in a paged pull-to-refresh list, and offers
 * per-item actions. newInstance stores loadType 10 and manageType 1 as arguments, and initViews
 * reads them back before building the adapter and wiring the views. loadProducts sends pageIndex
 * and loadType as the query and hands the reply to ProductListCallback along with this fragment.
 * The adapter renders the fragment's shared products list, and its row buttons pass the item plus
 * the fragment to listener objects. Each request and action first checks login and opens the login
 * screen instead when no user is signed in.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.biz.publish.PublishActivity;
import com.galmetra.apartsman.biz.publish.PublishCarActivity;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.ProductInfo;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;

import api.ProductApi;
import api.ProductApi2;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import net.PublishApi;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentOnLineProduct extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    protected XRefreshView refreshView;
    protected ListView listView;
    protected RelativeLayout nullLayout;

    /**
     * Products and the adapter are replaced together in initData; the adapter and onItemClick both
     * read the same products list.
     */
    protected BaseAdapter adapter;
    protected ArrayList<ProductInfo> products;
    protected ArrayList<BuyListModel> buyList;
    /**
     * Created once per fragment instance when the field initializes, then reused for every list
     * request.
     */
    protected ProductApi api = ApiFactory.getInstance().createApi(ProductApi.class);
    /**
     * Sent as "pageindex" and starts at 1; onClick on the empty placeholder reloads whatever page
     * it currently holds.
     */
    protected int pageIndex = 1;
    protected Dialog loadingDialog;
    /**
     * Sent as the "status" of the list query, while manageType is sent as the "type" of a status
     * update.
     */
    protected int loadType;
    protected int manageType;

    /**
     * initViews calls getArguments().getInt for both keys, so the fragment needs an arguments
     * bundle; this factory supplies loadType 10 and manageType 1.
     */
    public static FragmentOnLineProduct newInstance() {
        FragmentOnLineProduct fragment = new FragmentOnLineProduct();
        Bundle args = new Bundle();
        args.putInt("loadType", 10);
        args.putInt("manageType", 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * initData must run before listView.setAdapter so the adapter is non-null when it is attached,
     * and the loading dialog is made before any click can show it.
     */
    protected void initViews(View view){
        loadType = getArguments().getInt("loadType");
        manageType = getArguments().getInt("manageType");
        loadingDialog = LoadingDialog.create(getActivity());
        initData();
        nullLayout = (RelativeLayout) view.findViewById(R.id.layout_null);
        nullLayout.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.lv_pro);
        initRefreshView(view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Called from initViews; an override can substitute its own list and adapter, as long as the
     * adapter is assigned before initViews attaches it.
     */
    protected void initData(){
        products =  new ArrayList<>();
        adapter = new ProductAdapter(getActivity());
    }

    @Override
    public void loadData() {
        // Requests the page currently held in pageIndex.
        loadProducts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_product;
    }

    /**
     * The size check skips stale positions: with 3 products a tap reported at i=3 does nothing.
     * Only a positive item ID opens the detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(!AppPreferences.getInstance().isLoggedIn()){
            LoginActivity.start(getActivity());
            return;
        }
        if(products.size()>i&&products.get(i).getItemID()>0){
            ProductDetailActivity.startDetail(getActivity(),products.get(i).getItemID());
        }
    }

    /**
     * Load-more needs a user pull because auto-load is off; the listener holds this fragment so it
     * can trigger further requests.
     */
    protected void initRefreshView(View view) {
        refreshView = (XRefreshView) view.findViewById(R.id.refreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new RefreshListener(this));
    }

    /**
     * Page size goes as the string "8" while pageindex, status and type go as ints; with
     * newInstance defaults the query asks for status 10, page pageIndex, newest first by "data".
     */
    protected void loadProducts(){
        if(!AppPreferences.getInstance().isLoggedIn()){
            LoginActivity.start(getActivity());
            return;
        }
        int userId = (int)AppPreferences.getInstance().getUserId();
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        map1.put("userID", userId);
        map1.put("searchItemIds", new ArrayList<Integer>());
        map1.put("pageSize", "8");
        map1.put("pageindex", pageIndex);
        map1.put("order", "DESC");
        map1.put("sortField", "data");
        map1.put("status", loadType);
        map1.put("reommendFlag", "0");
        map1.put("type", 0);
        api.getProductList(map1, new ProductListCallback(this));
    }

    /**
     * Exactly one of the list and the placeholder is visible after either call.
     */
    public void setEmptyState(boolean isEmpty){
        if(isEmpty){
            refreshView.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);
        }else{
            refreshView.setVisibility(View.VISIBLE);
            nullLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_null:
                // Tapping the empty placeholder reloads with the current pageIndex. The dialog shows
                // only when logged in: otherwise loadProducts opens login and no callback would
                // dismiss it.
                if(AppPreferences.getInstance().isLoggedIn()){
                    loadingDialog.show();
                }
                loadProducts();
                break;
        }
    }

    /**
     * The login check comes before loadingDialog.show so the dialog is never left open while the
     * login screen starts. One request carries a one-element ids list, and the callback receives
     * status and itemId to act on the reply.
     */
    public void updateStatus(int status,int itemId){
        if(!AppPreferences.getInstance().isLoggedIn()){
            LoginActivity.start(getActivity());
            return;
        }
        loadingDialog.show();
        ArrayList<Integer> ids= new ArrayList<>();
        ids.add(itemId);
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        map1.put("type", manageType);
        map1.put("status", status);
        map1.put("ids", ids);
        PublishApi publishApi=(PublishApi) ApiFactory.getInstance().createApi(ProductApi2.class);
        publishApi.deleteOffer(map1, new StatusUpdateCallback(this,status,itemId));
    }

    /**
     * A DialogInterface listener receives the tapped index, so the order edit, set offline,
     * remove, cancel here must match what ActionMenuListener expects for indices 0 to 3.
     */
    public void showActionMenu(final ProductInfo info){
        if(!AppPreferences.getInstance().isLoggedIn()){
            LoginActivity.start(getActivity());
            return;
        }
        String[] items = new String[]{getActivity().getString(R.string.edit),getActivity().getString(R.string.set_off_line),getString(R.string.remove),getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new ActionMenuListener(this,info));
        builder.create().show();
    }

    /**
     * Type 1 opens the car publishing screen and every other type the general editor; both receive
     * 10 as their third argument.
     */
    protected void openPublish(int type,int id){
        switch(type){
            case 1:
                PublishCarActivity.startForProduct(getActivity(),id,10,type);
                break;
            default:
                PublishActivity.startEdit(getActivity(),id,10,type);
                break;
        }
    }


    /**
     * Reads the enclosing fragment's products field directly, so replacing or changing that list
     * shows after the adapter is notified.
     */
    class ProductAdapter extends BaseAdapter {
        Activity activity;
        LayoutInflater inflater;
        public ProductAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows rather than throwing.
            return products == null ? 0 : products.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the item's first-level category rather than the ProductInfo, and 0 when the
            // list is empty.
            return products.size()>0?products.get(position).getCatgLevel1():0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are inflated once and cached in a ViewHolder stored as the view's tag, so
            // recycled rows skip findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_fragment_on_line_product, null);
                holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
                holder.contentText =  (TextView)convertView.findViewById(R.id.tv_content);
                holder.titleText =  (TextView)convertView.findViewById(R.id.tv_title);
                holder.unitText =  (TextView)convertView.findViewById(R.id.tv_unit);
                holder.priceText =  (TextView)convertView.findViewById(R.id.tv_price);
                holder.refreshTimeText =  (TextView)convertView.findViewById(R.id.tv_time_refresh);
                holder.moreButton = (ImageView)convertView.findViewById(R.id.iv_more);
                holder.shareButton = (Button)convertView.findViewById(R.id.btn_share);
                holder.refreshButton = (Button)convertView.findViewById(R.id.btn_refresh);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProductInfo info = products.get(position);
            if(info!=null){
                // Only offer type 1 shows a number: price 120 with its unit, while any other type
                // leaves the unit blank and shows the please_offer_price text in place of a price.
                boolean showPrice = info.getOfferType()==1;
                ImageLoader.getInstance().displayImage(info.getPicUrl(),holder.productImage, MyApplication.getProductImageOptions(), MyApplication.getImageLoadingListener());
                holder.titleText.setText(info.getTitle()+"");
                holder.unitText.setText((showPrice?""+info.getPriceUnit():""));
                holder.priceText.setText((showPrice?info.getPrice()+"":activity.getString(R.string.please_offer_price)));
                holder.contentText.setText(info.getDescription()+"");
                // An empty formatted time stays empty so no label appears; otherwise the
                // refresh_time label is prefixed.
                String refreshTime = AppUtils.formatRefreshTime(info.getRefreshDatetimeRaw());
                refreshTime = refreshTime.equals("")?refreshTime:getString(R.string.refresh_time)+refreshTime;
                holder.refreshTimeText.setText(refreshTime);
                // Listeners are rebuilt on every bind so a recycled row acts on its current item;
                // the share listener holds this adapter, the other two hold the fragment.
                holder.shareButton.setOnClickListener(new ShareClickListener(this,info));
                holder.refreshButton.setOnClickListener(new RefreshClickListener(FragmentOnLineProduct.this,info));
                holder.moreButton.setOnClickListener(new MoreClickListener(FragmentOnLineProduct.this,info));
            }
            return convertView;
        }
        class ViewHolder {
            ImageView productImage;
            TextView contentText;
            TextView titleText;
            TextView unitText;
            TextView priceText;
            TextView refreshTimeText;
            ImageView moreButton;
            Button shareButton;
            Button refreshButton;
        }
    }
}
