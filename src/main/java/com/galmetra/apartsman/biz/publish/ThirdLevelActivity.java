/*
 * Lists third-level categories and hands the tapped one back to the caller. Two start() variants
 * exist: one passes a parent category as "data", the other passes "type" and "layout_ID". The
 * request code, kept as resultCode, picks the title and fetch arguments in loadData, the icon
 * handling in the adapter and the result code in onItemClick. fetchThirdLevel runs SeriesFetchTask
 * on the calling thread, and requestSeries builds the API query whose response goes to
 * SeriesResponseCallback. A tap returns "third" (the row) and "second" (the parent) through
 * setResult and closes the screen.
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
import net.ProductApi;
import app.net2.ApiFactory;
import service.ProductService;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ThirdLevelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private TitleBar titleBar;

    /**
     * Request code given by the caller; it is reused as the result code when a row is picked.
     */
    private int resultCode;
    ArrayList<SortSecondLevel> items;
    SeriesAdapter adapter;
    /**
     * Set only by the second start() variant; a nonzero value overrides the parent category.
     */
    private int type;
    /**
     * Set only by the first start() variant; it is null with the second.
     */
    private SortSecondLevel secondLevel;
    private HashMap<String, Integer> iconMap;

    public static void start(Activity activity, int resultCode, SortSecondLevel data) {
        Intent intent = new Intent(activity, ThirdLevelActivity.class);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, resultCode);
    }


    public static void start(Activity activity, int resultCode, int type, int layoutId) {
        Intent intent = new Intent(activity, ThirdLevelActivity.class);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("type", type);
        intent.putExtra("layout_ID", layoutId);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_list);
        initView();
    }

    private void initView() {

        secondLevel = (SortSecondLevel) getIntent().getSerializableExtra("data");
        resultCode = getIntent().getIntExtra("resultCode", 0);
        type = getIntent().getIntExtra("type", 0);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.lv_series_list);
        titleBar.setOnClickHomeListener(this);
        adapter = new SeriesAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // getCount treats a null items as empty, which is why the adapter can be attached before
        // this line.
        items = new ArrayList<>();
        loadData();
    }


    private void loadData() {
        LoadingDialog dialog = LoadingDialog.createDialog(this);
        // This local type shadows the field: it is 1 by default and 2 when "layout_ID" is 30.
        int type = 1;
        if (this.getIntent().getIntExtra("layout_ID", 0) == 30) {
            type = 2;
        }
        items.clear();
        switch (resultCode) {
            case 101:
                titleBar.setTitleText(R.string.parts);
                int catId = 2;
                // Parent choice: secondLevel's ID when present, else the type field if nonzero,
                // else 2. For example, a start with type 45 and no data gives 45.
                if (secondLevel == null) {
                    catId = (this.type == 0) ? catId : this.type;
                } else {
                    catId = secondLevel.getCategoryID();
                }
                fetchThirdLevel(dialog, catId, 3, type);
                break;
            case 102:
                // 102 sets a title but fetches nothing, and onItemClick has no 102 case, so a tap
                // only shows the check mark.
                titleBar.setTitleText(R.string.parts_sort_brand_title);
                break;
            case 104:
                titleBar.setTitleText(R.string.metal);
                fetchThirdLevel(dialog, 3, 2, type);
                break;
            case 103:
                // The icon map is built only for 103, which is also the only code for which
                // getView reads it.
                initIconMap();
                titleBar.setTitleText(R.string.parts_sort_car_title);
                fetchThirdLevel(dialog, 21000, 2, type);
                break;
        }
    }


    private void initIconMap() {
        iconMap = new HashMap<>();
        iconMap.put("Sedan", R.mipmap.sedan);
        iconMap.put("SUV", R.mipmap.suv);
        iconMap.put("Lorry", R.mipmap.lorry);
        iconMap.put("Bus", R.mipmap.bus);
        iconMap.put("MPV", R.mipmap.mpv);
        iconMap.put("Minibus", R.mipmap.minibus);
        iconMap.put("Tractor", R.mipmap.tractor);
        iconMap.put("Trailer", R.mipmap.trailer);
        iconMap.put("Motorcycle", R.mipmap.motorcycle);
        iconMap.put("Pickup", R.mipmap.pickup);
        iconMap.put("Special Processing Vehicles", R.mipmap.special_processing_vehicle);
        iconMap.put("Farm Machinery", R.mipmap.farm_machinery);
        iconMap.put("Sports Car", R.mipmap.sports_car);
        iconMap.put("Others", R.mipmap.else_car);

    }


    public void fetchThirdLevel(Dialog dialog, int catId, int tpy, int type) {
        // run() is called directly, so the task runs on this thread and not on a new one.
        SeriesFetchTask task = new SeriesFetchTask(this, catId, tpy, type, dialog);
        task.run();
    }

    void requestSeries(boolean loadCache, Dialog dialog, int catId) {
        ProductApi productApi = ApiFactory.getInstance().createApi(ProductService.class);
        HashMap<String, Object> query = new HashMap<>();
        // parentCatgId is secondLevel's ID when present, else catId when the type field is 0, else
        // the type field. For 103 without data or type, this sends 21000.
        if (secondLevel != null) {
            AppUtils.log("parentCatgId", "" + secondLevel);
            query.put("parentCatgId", secondLevel.getCategoryID());
        } else {
            if (type == 0)
                query.put("parentCatgId", catId);
            else
                query.put("parentCatgId", type);
        }
        int clickType = this.getIntent().getIntExtra("layout_ID", 0);
        // Same rule as in loadData: layout_ID 30 sends type 2, and anything else sends 1.
        if (clickType == 30) {
            query.put("type", 2);
        } else {
            query.put("type", 1);
        }
        // loadCache is passed through, and the callback receives this activity together with the
        // dialog.
        productApi.getSortSecondLevel(loadCache, query, new SeriesResponseCallback(this, dialog));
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The check mark is shown on the tapped row first; for 101, 103 and 104 the screen then
        // finishes.
        view.findViewById(R.id.tv_check).setVisibility(View.VISIBLE);
        switch (resultCode) {
            case 101:
                finishWithResult(101, position);
                break;
            case 103:
                finishWithResult(103, position);
                break;
            case 104:
                finishWithResult(104, position);
                break;
        }
    }

    private void finishWithResult(int resultCode, int pos) {
        Intent it = new Intent();
        // pos must be within items; "second" is null when the screen came from the second start()
        // variant.
        it.putExtra("third", items.get(pos));
        it.putExtra("second", secondLevel);
        setResult(resultCode, it);
        finish();
    }

    class SeriesAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public SeriesAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SeriesItemHolder holder;
            // Child views are looked up once at inflation and reused through the holder tag.
            if (view == null) {
                holder = new SeriesItemHolder();
                view = inflater.inflate(R.layout.item_series_list, null);
                view.setTag(holder);
                holder.name = (TextView) view.findViewById(R.id.tv_series);
                holder.check = (TextView) view.findViewById(R.id.tv_check);
                holder.icon = (ImageView) view.findViewById(R.id.iv_series);
            } else {
                holder = (SeriesItemHolder) view.getTag();
            }
            if (AppUtils.isChinese(ThirdLevelActivity.this)) {
                holder.name.setText(items.get(i).getCatgNameCN());
            } else {
                holder.name.setText(items.get(i).getCatgNameEN());
            }
            // Recycled rows may still carry a check mark from an earlier tap, so it is hidden on
            // every bind.
            holder.check.setVisibility(View.GONE);
            if (resultCode == 103) {
                int resId = 0;
                try {
                    // iconMap is non-null here because resultCode is 103. A name not in the map
                    // unboxes null, throws and leaves resId at 0, so bad_car is shown.
                    resId = iconMap.get(items.get(i).getCatgNameEN());
                } catch (Exception e) {
                    // no icon mapped for this name
                }
                if (resId != 0) {
                    holder.icon.setImageResource(resId);
                } else {
                    holder.icon.setImageResource(R.mipmap.bad_car);
                }
            }
            // Codes 101 and 104 hide the icon; 102 leaves it as the layout defines it.
            if (resultCode == 101 || resultCode == 104) {
                holder.icon.setVisibility(View.GONE);
            }
            // Stripes alternate and the last row is always white. With 3 rows, indices 0 and 2 are
            // white; with 4 rows, indices 1 and 3 are white.
            if (getCount() % 2 == 0) {
                if (i % 2 == 1) {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.nothing));
                }
            } else {
                if (i % 2 == 1) {
                    view.setBackgroundColor(getResources().getColor(R.color.nothing));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
            return view;
        }

        class SeriesItemHolder {
            TextView name;
            ImageView icon;
            TextView check;

        }
    }
}
