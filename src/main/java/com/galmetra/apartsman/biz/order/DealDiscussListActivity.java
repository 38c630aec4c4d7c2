/*
 * Shows the reviews left for one merchant as a paged list that can be pulled to refresh or load
 * more. start passes the merchant id, initView builds the list and refresh view, and loadData
 * requests one page for that id. The adapter draws whatever is in the shared items list. The
 * package-visible fields items, pageIndex, adapter, refreshView, loadingDialog and nullLayout can
 * be reached by the refresh listener and the list callback, both of which receive this activity.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.DealDiscussItemMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import com.galmetra.apartsman.widget.XRefreshView;
import api.OrderApi;
import app.net2.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class DealDiscussListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TitleBar titleBar;
    private ListView listView;
    /**
     * Package-visible, like pageIndex, items and the dialog, so other classes in this package can
     * read and change the list state between requests.
     */
    DiscussAdapter adapter;
    XRefreshView refreshView;
    /**
     * Page numbers start at 1, and loadData reads this field for every request.
     */
    int pageIndex = 1;
    private int merchantId;
    Dialog loadingDialog;
    RelativeLayout nullLayout;
    ArrayList<DealDiscussItemMode> items;


    /**
     * No result is expected, so startActivity is used instead of startActivityForResult.
     */
    public static void start(Activity activity, int merchantId) {
        Intent intent = new Intent(activity, DealDiscussListActivity.class);
        intent.putExtra("merchantUserID", merchantId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_list);
        initView();
    }

    private void initView() {
        loadingDialog = LoadingDialog.create(this);
        // A missing extra gives merchant id 0, and that 0 is still sent with every request.
        merchantId = getIntent().getIntExtra("merchantUserID", 0);
        // Created before the adapter, so the first layout sees an empty list rather than null.
        items = new ArrayList<DealDiscussItemMode>();
        initRefresh();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        nullLayout = (RelativeLayout) findViewById(R.id.layout_null);
        listView = (ListView) findViewById(R.id.list);
        adapter = new DiscussAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        titleBar.setOnClickListener(this);
        adapter.notifyDataSetChanged();
        // The first request goes out with pageIndex 1.
        loadData();
    }

    private void initRefresh() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        // Loading by pulling up is on but automatic loading at the bottom is off, so a further
        // page loads only on a user gesture.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new RefreshListener(this));
    }

    final void loadData() {
        OrderApi api = ApiFactory.getInstance().createApi(OrderApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Requests pages of 8 reviews in descending order with sortField "1". The page comes from
        // the pageIndex field, so moving to another page means changing that field before calling
        // here.
        params.put("pageindex", pageIndex);
        params.put("pageSize", 8);
        params.put("order", "DESC");
        params.put("sortField", "1");
        params.put("merchantUserID", merchantId);
        api.getDealDiscuss(params, new DiscussListCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar:
                finish();
                break;
        }
    }


    class DiscussAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        public DiscussAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns 0 while items is null, so the list can be bound before any data exists.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the review; getView reads the review from items
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder kept in the tag, so each field must be
            // written again on every call or a recycled row keeps the previous review.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_evaluation, null);
                holder = new ViewHolder();
                holder.starLayout = (LinearLayout) convertView.findViewById(R.id.layout_star);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DealDiscussItemMode mode = items.get(position);
            if (mode != null) {
                // Stars use child indices 0 to 4 here. For starLevel 3, boxes 0 to 2 are checked
                // and 3 to 4 cleared, and a level of 0 or less clears all five.
                for (int i = 0; i < 5; i++) {
                    CheckBox checkBox = (CheckBox) holder.starLayout.getChildAt(i);
                    if (i < mode.getStarLevel()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    // Makes the stars display-only, so a tap cannot change a shown rating.
                    checkBox.setClickable(false);
                }
                holder.nameView.setText(mode.getFirstName() + " " + mode.getLastName());
                holder.titleView.setText("" + mode.getContent());
                holder.dateView.setText("" + mode.getCreateDate());
            }
            return convertView;
        }

        class ViewHolder {
            LinearLayout starLayout;
            TextView nameView, titleView, dateView;
        }
    }
}
