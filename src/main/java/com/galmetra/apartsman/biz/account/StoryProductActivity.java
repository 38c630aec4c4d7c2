/*
 * Shows the user's favorites in a swipeable list with two tabs, one for each kind of favorite,
 * held in the type field (1 or 2). onCreate builds the views and then calls loadData, which sends
 * the user id and the current type to BuyApi and passes this activity to a ProductCallback.
 * Tapping a tab resets page to 1, shows the loading dialog, sets type, reloads and marks that tab
 * selected. The adapter reads type each time it fills a row, so the stock or buy-count label
 * follows the selected tab. The row delete button leads to removeFavorite, which passes the row
 * position to ConfirmClickListener.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.main.SearchActivity;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.model.InStoreProListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;

import java.util.ArrayList;

import api.BuyApi;
import manager.OrderTipsManager;
import network.ApiManager;
import service.FavoriteService;

/**
 * 收藏
 */
public class StoryProductActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout productLayout;
    private RelativeLayout providerLayout;
    private ListView listView;
    private LinearLayout searchLayout;
    private ImageView backButton;
    /**
     * 1：商品 2：供应商
     */
    private int type = 1;
    RelativeLayout nullLayout;
    ProductAdapter adapter;
    /**
     * Backs both the adapter and onItemClick, so a ListView position indexes this list directly.
     */
    ArrayList<InStoreProListMode> productList = new ArrayList<>();
    Dialog loadingDialog;
    XRefreshView refreshView;
    /**
     * Reset to 1 whenever either tab is tapped.
     */
    int page = 1; // 页数

    /**
     * Starts the screen with no extras, so it always opens on the product tab.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, StoryProductActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_product);
        initViews();
        loadData();
    }

    /**
     * The user id from OrderTipsManager is cast to int before it is sent, and type goes with it,
     * so the request matches whichever tab was set last.
     */
    final void loadData() {
        ApiManager.getInstance().create(BuyApi.class).getStoryProducts((int) OrderTipsManager.getInstance().getUserId(), type, new ProductCallback(this));
    }

    /**
     * The adapter is attached before selectTab runs, and no request is made here; onCreate calls
     * loadData next.
     */
    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        initRefreshView();
        backButton = (ImageView) findViewById(R.id.iv_back);
        productLayout = (RelativeLayout) findViewById(R.id.layout_product);
        providerLayout = (RelativeLayout) findViewById(R.id.layout_provider);
        listView = (ListView) findViewById(R.id.lv_story_product);
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        nullLayout = (RelativeLayout) findViewById(R.id.layout_null);

        searchLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        providerLayout.setOnClickListener(this);

        adapter = new ProductAdapter();
        listView.setAdapter(adapter);
        // Marks the product tab to match the initial type of 1, without a second load.
        selectTab(productLayout);
        listView.setOnItemClickListener(this);

        backButton.setOnClickListener(this);
    }

    /**
     * Pull-up loading is enabled but not automatic, so the user must pull to load more; refresh
     * events go to ProcureListCallback, which holds this activity.
     */
    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new ProcureListCallback(this));
    }

    /**
     * Clears both tabs first, so exactly one is selected as long as view is one of the two tab
     * layouts.
     */
    private void selectTab(View view) {
        productLayout.setSelected(false);
        providerLayout.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                SearchActivity.start(this, 1);
                break;
            case R.id.layout_product:
                // The dialog is shown before the request starts; both tab branches set page and
                // type before calling loadData, so the request uses the new tab.
                loadingDialog.show();
                page = 1;
                type = 1;
                loadData();
                selectTab(v);
                break;
            case R.id.layout_provider:
                page = 1;
                loadingDialog.show();
                type = 2;
                loadData();
                selectTab(v);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the row's own type string, not the tab field: "1" opens the product detail, "2"
        // opens the purchase detail, and any other number does nothing. A non-numeric value throws
        // NumberFormatException.
        switch (Integer.parseInt(productList.get(position).getType())) {
            case 1:// 订购
                ProductDetailActivity.start(this, productList.get(position).getItemID());
                break;
            case 2:// 采购
                BuyDetailActivity.start(this, productList.get(position).getItemID());
                break;
            default:
                break;
        }
    }

    /**
     * Called by CancelClickListener with the row position. It makes a new loading dialog that
     * replaces the field, then sends both the favorites id and the item id of that row.
     * ConfirmClickListener gets the same position.
     */
    public void removeFavorite(int position) {//取消收藏
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.show();
        ((FavoriteService) ApiManager.getInstance().create(BuyApi.class)).deleteFavorite(productList.get(position).getFavoritesID(), productList.get(position).getItemID(), new ConfirmClickListener(this, position));
    }

    /**
     * Uses the swipe library's split between generateView, which builds a new row, and fillValues,
     * which binds data to an existing row.
     */
    class ProductAdapter extends BaseSwipeAdapter {
        @Override
        public int getSwipeLayoutResourceId(int position) {
            // The id of the SwipeLayout inside item_story_product that the library drives.
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            // The ViewHolder inflates the row and tags itself onto the root, which is how
            // fillValues finds it again through getTag.
            return new ViewHolder(parent.getContext()).getRootView();
        }

        @Override
        public void fillValues(int position, View convertView) {
            // The cast requires the root of item_story_product to be a SwipeLayout, because
            // generateView returns that root unchanged.
            SwipeLayout sl = (SwipeLayout) convertView;
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            final InStoreProListMode info = productList.get(position);
            // The child views are looked up again on every bind and stored in the holder.
            viewHolder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvBlock = (TextView) convertView.findViewById(R.id.tv_block);
            viewHolder.tvDeleteInStore = (TextView) convertView.findViewById(R.id.tv_delete_in_store);

            viewHolder.tvName.setText(info.getTitle());
            ImageLoader.getInstance().displayImage(info.getPicUrl(), viewHolder.ivHead, MyApplication.getImageOptions());
            // Unit and price are joined by a space, for example unit "USD" and price 12.5 give
            // "USD 12.5".
            viewHolder.tvPrice.setText(info.getPriceUnit() + " " + info.getPrice());
            // Tab 1 formats stock into the stock string resource; tab 2 appends the same stock
            // value to the buy-count label.
            if (type == 1) {
                viewHolder.tvBlock.setText(String.format(getString(R.string.stock), info.getStock()));
            } else {
                viewHolder.tvBlock.setText(getString(R.string.buy_count) + info.getStock());
            }
            // Closes the swipe, so a recycled row never opens with its delete button showing.
            sl.close();
            // A new listener is made on every bind, so it carries the position this row shows now.
            viewHolder.tvDeleteInStore.setOnClickListener(new CancelClickListener(StoryProductActivity.this, position));
        }

        @Override
        public int getCount() {
            return productList == null ? 0 : productList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the list element.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            ImageView ivHead;
            TextView tvName;
            TextView tvPrice;
            TextView tvBlock;
            TextView tvDeleteInStore;
            View rootView;

            public ViewHolder(Context context) {
                rootView = View.inflate(context, R.layout.item_story_product, null);
                rootView.setTag(this);
            }

            private View getRootView() {
                return rootView;
            }
        }
    }
}
