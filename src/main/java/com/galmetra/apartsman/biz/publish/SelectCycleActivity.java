/*
 * Filter screen with two grids of categories: a recycle grid loaded for the dataType extra and a
 * rebuild grid loaded for the fixed ID 23185. Both grids share one click handler and one selected
 * value, so picking in one grid clears the other grid's label. Submit broadcasts the
 * "offer_condition" action carrying the choice as "third". Reset clears the choice and broadcasts
 * without that extra. The screen is started without a result request, so the broadcast is the only
 * way the choice leaves it.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.catalog.AppUtils;
import app.catalog.CarModelDatabase;

import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCycleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TitleBar titleBar;
    private TextView recycleText;
    private TextView rebuildText;
    private GridView recycleGrid;
    private GridView rebuildGrid;
    ScrollView contentScroll;
    private Button submitButton;
    private Button resetButton;
    private ArrayList<SortSecondLevel> recycleItems;
    private ArrayList<SortSecondLevel> rebuildItems;
    private CycleGridAdapter recycleAdapter;
    private CycleGridAdapter rebuildAdapter;
    /**
     * Single choice across both grids, seeded from the "preData" extra; null means nothing is
     * chosen.
     */
    private SortSecondLevel selected;

    /**
     * Created along with the activity on the main thread, so tasks posted to it run there.
     */
    Handler handler = new Handler();
    boolean loaded = false;
    private int dataType;

    /**
     * The resultCode parameter travels as "dataType", and the "resultCode" extra is always 104. No
     * result is requested, since startActivity is used.
     */
    public static void start(Activity activity, int resultCode, SortSecondLevel preSelected) {
        Intent intent = new Intent(activity, SelectCycleActivity.class);
        intent.putExtra("resultCode", 104);
        intent.putExtra("dataType", resultCode);
        intent.putExtra("preData", preSelected);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cycle_list);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        selected = (SortSecondLevel) intent.getSerializableExtra("preData");
        // Defaults to 3 when the extra is absent.
        dataType = intent.getIntExtra("dataType", 3);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        recycleText = (TextView) findViewById(R.id.tv_choose_recycle);
        rebuildText = (TextView) findViewById(R.id.tv_choose_rebuild);

        recycleGrid = (GridView) findViewById(R.id.gv_recycle);
        rebuildGrid = (GridView) findViewById(R.id.gv_rebuild);

        contentScroll = (ScrollView) findViewById(R.id.sv_content);


        submitButton = (Button) findViewById(R.id.btn_submit);
        resetButton = (Button) findViewById(R.id.btn_reset);

        submitButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        titleBar.setOnClickHomeListener(this);

        recycleItems = new ArrayList<>();
        rebuildItems = new ArrayList<>();
        recycleAdapter = new CycleGridAdapter(this, recycleItems);
        rebuildAdapter = new CycleGridAdapter(this, rebuildItems);

        // The tags let the shared onItemClick tell the two grids apart.
        recycleGrid.setTag("recycle");
        rebuildGrid.setTag("rebuild");

        recycleGrid.setAdapter(recycleAdapter);
        rebuildGrid.setAdapter(rebuildAdapter);

        rebuildGrid.setOnItemClickListener(this);
        recycleGrid.setOnItemClickListener(this);

        rebuildText.setText("");
        recycleText.setText("");

        // IDs of 23185 and above count as rebuild, lower ones as recycle. A preselection of 23190
        // fills the rebuild label, 500 fills the recycle label, and null fills neither.
        if (selected != null && selected.getCategoryID() >= 23185) {

            rebuildText.setText(AppUtils.isChinese(this) ? selected.getCatgNameCN() : selected.getCatgNameEN());
        }
        if (selected != null && selected.getCategoryID() < 23185) {
            recycleText.setText(AppUtils.isChinese(this) ? selected.getCatgNameCN() : selected.getCatgNameEN());
        }

        loadData();
    }

    private void loadData() {
        // Clearing both lists first keeps repeated loads from duplicating rows.
        recycleItems.clear();
        rebuildItems.clear();
        titleBar.setTitleText(R.string.tv_shai_xuan_recycle_recommend);
        // 23185 means rebuild type
        loadCategories(dataType, false);
        // The recycle list comes from dataType, and the rebuild list from the fixed 23185 parent.
        loadCategories(23185, true);


        // DelayedLoadTask runs 50 ms later on the handler, after both grids have been filled.
        handler.postDelayed(new DelayedLoadTask(this), 50);
    }

    public void loadCategories(int dataType, boolean isRebuild) {
        // The database is queried with the parent ID as a string plus "2" and 2. An empty result
        // leaves the list and its adapter untouched.
        List<SortSecondLevel> result = CarModelDatabase.getInstance()
                .getCategories(dataType + "", "2", 2);


        if (result.size() > 0) {
            if (isRebuild) {
                rebuildItems.addAll(result);
                rebuildAdapter.notifyDataSetChanged();
            } else {
                recycleItems.addAll(result);
                recycleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                // Submit sends itemID -1 with selected as "third"; selected can be null when
                // nothing was chosen.
                intent.putExtra("itemID", -1);
                intent.putExtra("third", selected);
                // send broadcast to offer
                intent.setAction("offer_condition");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.btn_reset:
                MobclickAgent.onEvent(this, "click_shai_xuan_delete");
                // Reset drops the choice, and its broadcast leaves out "third" entirely.
                selected = null;
                recycleAdapter.notifyDataSetChanged();

                Intent selectIntent = new Intent();
                selectIntent.putExtra("itemID", -1);
                selectIntent.setAction("offer_condition");
                sendBroadcast(selectIntent);
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tags were set in initView, so getTag() is non-null for both grids.
        if (parent.getTag().equals("recycle")) {
            selected = recycleItems.get(position);
            recycleText.setText(AppUtils.isChinese(this) ? selected.getCatgNameCN() : selected.getCatgNameEN());
            // Clearing the other label keeps only one choice on screen.
            rebuildText.setText("");
        } else if (parent.getTag().equals("rebuild")) {
            selected = rebuildItems.get(position);

            recycleText.setText("");
            rebuildText.setText(AppUtils.isChinese(this) ? selected.getCatgNameCN() : selected.getCatgNameEN());
        }

    }

    /**
     * Holds the activity's own list object, so adding to that list and calling
     * notifyDataSetChanged refreshes the grid.
     */
    private class CycleGridAdapter extends BaseAdapter {

        LayoutInflater inflater;
        ArrayList<SortSecondLevel> items;
        Context context;

        int selectedPosition = -1;

        public CycleGridAdapter(Context context, ArrayList<SortSecondLevel> items) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.items = items;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the category, so getItemAtPosition
            // yields a number.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is replaced by a fresh inflation on every call, so rows are never
            // reused.
            convertView = inflater.inflate(R.layout.item_gv_choose_recycle_shai_xuan, null);

            ((TextView) convertView.findViewById(R.id.tv_item_car_brand)).setText(AppUtils.isChinese(context)
                    ? items.get(position).getCatgNameCN() : items.get(position).getCatgNameEN());

            return convertView;
        }
    }
}
