/*
 * Category picker that lists second-level sorts and forwards a pick to ThirdLevelActivity. start()
 * passes the type both as an extra and as the request code. Only type 101 loads data, showing a
 * loading dialog while SortFetchTask runs on the calling thread. Tapping a row opens the third
 * level and remembers that row. When the third level returns data, the remembered row is added as
 * "second" and everything is passed back with result 101 before this screen closes.
 */
package com.galmetra.apartsman.biz.publish;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.catalog.AppUtils;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondLevelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Backs the list adapter; it is cleared in loadData and read by getCount, getItem and getView.
     */
    ArrayList<SortSecondLevel> items;
    private TitleBar titleBar;
    private ListView listView;
    /**
     * Copied from the "type" extra; 101 is the only value any branch acts on.
     */
    private int type;
    private HashMap<String, Integer> iconMap;
    SecondLevelSortAdapter adapter;
    /**
     * Row tapped last; it is returned as "second" once the third level reports back.
     */
    private SortSecondLevel selectedSecond;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, SecondLevelActivity.class);
        intent.putExtra("type", type);
        // Using type as the request code lets the caller recognise this screen's result by that
        // value.
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parts_sort);
        // iconMap is built before initView, so it already exists when any row is bound.
        initIconMap();
        initView();
    }

    private void initView() {
        // items must exist before the adapter is attached, since getCount reads its size.
        items = new ArrayList<>();

        // A missing extra gives 0, which matches no case, so the list stays empty and no dialog is
        // shown.
        type = this.getIntent().getIntExtra("type", 0);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);

        listView = (ListView) this.findViewById(R.id.lv_sort);
        adapter = new SecondLevelSortAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadData();
    }

    private void loadData() {
        Dialog dialog = LoadingDialog.createDialog(this);
        switch (type) {
            // parts sort
            case 101:
                titleBar.setTitleText(R.string.parts_sort_title);
                items.clear();
                dialog.show();
                fetchSecondLevel(dialog, 2, 2, 1);
                break;
        }
    }


    public void fetchSecondLevel(Dialog dialog, int categoryId, int type, int layoutID) {
        SortFetchTask task = new SortFetchTask(this, categoryId, type, layoutID, dialog);
        // run() is called directly, so the task executes on this thread during onCreate and not on
        // a new one.
        task.run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data means the third level closed without a pick; returning early keeps this screen
        // open.
        if (data != null) {
            switch (type) {
                case 101:
                    // Replaces any "second" extra from the child with the row recorded here; other
                    // extras such as "third" pass through unchanged.
                    data.putExtra("second", selectedSecond);
                    setResult(101, data);
                    break;
            }
        } else {
            return;
        }
        // Reached for any non-null data, even when type is not 101 and no result was set.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (type) {
            case 101:
                // selectedSecond is set after the child is started, which still works because the
                // result only arrives later.
                ThirdLevelActivity.start(this, 101, items.get(position));
                break;
        }
        selectedSecond = items.get(position);
    }

    class SecondLevelSortAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public SecondLevelSortAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SortItemHolder holder;
            // Views are reused through the holder tag, but icon and name are looked up again on
            // every bind.
            if (convertView == null) {
                holder = new SortItemHolder();

                convertView = inflater.inflate(R.layout.item_sort_list, null);
                convertView.setTag(holder);
            } else {
                holder = (SortItemHolder) convertView.getTag();
            }
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_sort_icon);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (getIntent().getIntExtra("type", 0) == 101) {
                int resId = 0;
                try {
                    // A name missing from iconMap yields null, and unboxing it throws. The catch
                    // leaves resId at 0, so an unknown English name shows bad_car.
                    resId = iconMap.get(items.get(position).getCatgNameEN());
                } catch (Exception e) {
                    // no icon mapped for this name
                }
                if (resId != 0) {
                    holder.icon.setImageResource(resId);
                } else {
                    holder.icon.setImageResource(R.mipmap.bad_car);
                }
            }
            holder.name = (TextView) convertView.findViewById(R.id.tv_sort_name);
            if (AppUtils.isChinese(SecondLevelActivity.this)) {
                holder.name.setText(items.get(position).getCatgNameCN());
            } else {
                holder.name.setText(items.get(position).getCatgNameEN());
            }

            return convertView;
        }

        class SortItemHolder {
            ImageView icon;
            TextView name;
        }

    }

    /**
     * Keys must equal getCatgNameEN exactly, case included: "Interior parts" would not match
     * "Interior Parts".
     */
    private void initIconMap() {
        iconMap = new HashMap<>();
        iconMap.put("Half Cut", R.mipmap.sort_half_cut);
        iconMap.put("Nose Cut", R.mipmap.sort_nose_cut);
        iconMap.put("Body Parts", R.mipmap.sort_body_parts);
        iconMap.put("Interior parts", R.mipmap.sort_interior_parts);
        iconMap.put("E/g&T/M", R.mipmap.sort_egtm);
        iconMap.put("Steering", R.mipmap.sort_steering);
        iconMap.put("Brake", R.mipmap.sort_brake);
        iconMap.put("Motor", R.mipmap.sort_motor);
        iconMap.put("Chassis", R.mipmap.sort_chassis);
        iconMap.put("Maintenance", R.mipmap.sort_maintenance);
        iconMap.put("Others", R.mipmap.sort_others);
        iconMap.put("ELV", R.mipmap.sort_elv);
    }

}
