/*
 * Lets the user choose a part category, an optional sub-category and a car brand as search
 * filters, then broadcasts the choice and closes. Each of the three start methods puts the current
 * filters into the Intent. initViews reads them, fills the category list from CarModelDatabase or
 * from the whole-car list, and shows chips for the current brand and condition. Tapping a row
 * opens ThirdLevelActivity, and tapping the brand bar opens CarBrandFirstLevelActivity.
 * onActivityResult writes their answers into selectedMode, selectedThird and the chip texts.
 * Submit and reset send these fields in a broadcast whose action depends on buy mode.
 */
package com.galmetra.apartsman.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.catalog.AppUtils;
import app.catalog.CarModelDatabase;
import app.catalog.OrderOptionsData;

import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.biz.publish.CarBrandFirstLevelActivity;
import com.galmetra.apartsman.biz.publish.ThirdLevelActivity;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click and row-click listener, so every button, chip delete icon, title
 * bar action and list row goes to onClick or onItemClick below.
 */
public class BrandSelectionActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private TitleBar titleBar;
    private LinearLayout brandsLayout;
    private ImageView icon;
    private TextView brandsText;
    private TextView allBrandsText;
    private LinearLayout noneLayout;
    private Button submitButton;
    private Button resetButton;
    private ListView listView;
    private BrandAdapter adapter;
    private ArrayList<SortSecondLevel> sortList;
    private String selectedName;
    private String brandName;

    private HashMap<String, Integer> iconMap;

    /**
     * A value of -1 means no item filter. Deleting the condition or pressing reset sets it back to
     * -1, and submit broadcasts whatever it holds.
     */
    private int itemId = -1;
    private SortSecondLevel selectedMode;
    private SortSecondLevel selectedThird;
    private TextView conditionText;
    private TextView brandText;
    private ImageView conditionDelete;
    private ImageView brandDelete;
    private LinearLayout conditionLayout;
    private LinearLayout brandLayout;
    /**
     * This is the raw list position of the last tapped row, which includes the extra first row in
     * buy mode. onActivityResult turns it into a sortList index.
     */
    private int selectedPosition = -1;
    /**
     * In buy mode the list gains a first recycle row, so every list position is one more than its
     * sortList index.
     */
    private boolean buyMode = false;
    /**
     * Whole-car mode takes its categories from OrderOptionsData.getWholeCarCategories instead of
     * the database, and every row gets the ELV icon.
     */
    private boolean wholeCar = false;

    /**
     * Passes the current sub-category, brand and item filter. initViews defaults the buy and
     * whole-car flags to false when their extras are absent.
     */
    public static void startForItem(Activity context, SortSecondLevel third, SortSecondLevel mode,
                                    int itemID) {
        Intent intent = new Intent(context, BrandSelectionActivity.class);
        intent.putExtra("third", third);
        intent.putExtra("mode", mode);
        intent.putExtra("itemID", itemID);
        context.startActivity(intent);
    }

    /**
     * No itemID extra is sent, so itemId stays -1 and no preset category is applied.
     */
    public static void startWholeCar(Activity context, boolean isWholeCar, SortSecondLevel mode,
                                     SortSecondLevel third) {
        Intent intent = new Intent(context, BrandSelectionActivity.class);
        intent.putExtra("isWholeCar", isWholeCar);
        intent.putExtra("third", third);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * Works like startForItem but also turns on buy mode, which adds the recycle row and switches
     * the broadcast action.
     */
    public static void startForBuy(Activity context, SortSecondLevel third, SortSecondLevel mode,
                                   int itemID, boolean buy) {
        Intent intent = new Intent(context, BrandSelectionActivity.class);
        intent.putExtra("third", third);
        intent.putExtra("mode", mode);
        intent.putExtra("itemID", itemID);
        intent.putExtra("isBuy", buy);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_selection);
        initViews();
    }

    private void initViews() {
        // Only ids 1 to 7 are looked up, with the id as a string key. For example, itemID 3 reads
        // key "3" and unboxes the mapped Integer into presetCategory, which loadSortList uses when
        // no sub-category was passed.
        itemId = getIntent().getIntExtra("itemID", -1);
        AppUtils.log("测试筛选", "itemID=" + itemId);
        if (itemId > 0 && itemId < 8) {
            presetCategory = (Integer) OrderOptionsData.getItemCategoryMap().get("" + itemId);
        }
        buyMode = getIntent().getBooleanExtra("isBuy", false);
        wholeCar = getIntent().getBooleanExtra("isWholeCar", false);
        sortList = new ArrayList<SortSecondLevel>();
        listView = (ListView) findViewById(R.id.list);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        brandsLayout = (LinearLayout) findViewById(R.id.brands);
        submitButton = (Button) findViewById(R.id.btn_submit);
        resetButton = (Button) findViewById(R.id.btn_reset);
        icon = (ImageView) findViewById(R.id.iv_icon);
        brandsText = (TextView) findViewById(R.id.tv_brands);
        allBrandsText = (TextView) findViewById(R.id.all_brands);
        noneLayout = (LinearLayout) findViewById(R.id.layout_iv_tv_gono);

        brandText = (TextView) findViewById(R.id.tv_brand);
        conditionText = (TextView) findViewById(R.id.tv_condition);
        brandDelete = (ImageView) findViewById(R.id.iv_brand_delete);
        conditionDelete = (ImageView) findViewById(R.id.iv_condition_delete);
        brandLayout = (LinearLayout) findViewById(R.id.layout_brand);
        conditionLayout = (LinearLayout) findViewById(R.id.layout_condition);
        conditionDelete.setOnClickListener(this);
        brandDelete.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        brandsLayout.setOnClickListener(this);

        selectedThird = (SortSecondLevel) getIntent().getSerializableExtra("third");

        selectedMode = (SortSecondLevel) getIntent().getSerializableExtra("mode");
        // Without a brand the brand chip is hidden. It reappears only when
        // CarBrandFirstLevelActivity returns a brand.
        if (selectedMode != null) {
            brandText.setText(AppUtils.isChinese(this) ? selectedMode.getCatgNameCN() : selectedMode.getCatgNameEN());
        } else {
            brandLayout.setVisibility(View.GONE);
        }

        adapter = new BrandAdapter();
        titleBar.setOnClickHomeListener(this);
        titleBar.setOnClickRightListener(this);
        listView.setOnItemClickListener(this);

        // This must run before the adapter draws any row, because getView looks up every icon in
        // iconMap.
        fillIconMap();

        // The whole-car list needs no database query. When a sub-category was passed, the chip
        // shows the name of the first whole-car category, not the sub-category's own name.
        if (wholeCar) {
            sortList = OrderOptionsData.getWholeCarCategories();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (selectedThird == null) {
                conditionLayout.setVisibility(View.GONE);
            } else {
                if (AppUtils.isChinese(this)) {
                    conditionText.setText(sortList.get(0).getCatgNameCN());
                } else {
                    conditionText.setText(sortList.get(0).getCatgNameEN());
                }
            }
        } else {
            loadSortList();
        }
    }

    @Override
    public void onClick(View v) {
        // The broadcast intent is built on every click, but only reset and submit send it. Buy
        // mode picks the action buy_condition; otherwise the action is offer_condition.
        Intent it = new Intent();
        if (buyMode) {
            it.setAction("buy_condition");
        } else {
            it.setAction("offer_condition");
        }
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.iv_condition_delete:
                // Clearing the condition also clears itemId, so a later submit carries -1 and a
                // null third.
                selectedName = "";
                selectedThird = null;
                itemId = -1;
                adapter.notifyDataSetChanged();
                conditionLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_brand_delete:
                selectedMode = null;
                brandLayout.setVisibility(View.GONE);
                break;
            case R.id.brands:
                MobclickAgent.onEvent(this, "click_shai_xuan_brand");
                // 30 is the request code. A result with code 30 is read in onActivityResult as the
                // chosen brand.
                CarBrandFirstLevelActivity.start(this, 30);
                break;

            case R.id.btn_reset:
                MobclickAgent.onEvent(this, "click_shai_xuan_delete");
                // Reset restores the all-brands label, clears all three filters and broadcasts the
                // cleared values (-1, null, null) before closing, so the receiver drops its
                // filters as well.
                allBrandsText.setVisibility(View.VISIBLE);
                noneLayout.setVisibility(View.GONE);

                selectedName = "";
                selectedMode = null;
                selectedThird = null;
                itemId = -1;
                adapter.notifyDataSetChanged();
                it.putExtra("itemID", itemId);
                it.putExtra("mode", selectedMode);
                it.putExtra("third", selectedThird);
                sendBroadcast(it);
                finish();
                break;
            case R.id.btn_submit:
                // Submit sends the current itemId, selectedMode and selectedThird, including nulls
                // for chips that were deleted.
                it.putExtra("itemID", itemId);
                it.putExtra("mode", selectedMode);
                it.putExtra("third", selectedThird);
                sendBroadcast(it);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the list from CarModelDatabase and sets the condition chip. If the query returns
     * nothing, no adapter is set and the chip stays as the layout defined it.
     */
    public void loadSortList() {
        List<SortSecondLevel> sortSecondLevels = CarModelDatabase.getInstance().getCategories("2", "2", 1);
        AppUtils.log("测试",sortSecondLevels.size()+"=======>");
        if (sortSecondLevels.size() > 0) {
            // The cast requires the query to return an ArrayList; any other List type fails with
            // ClassCastException.
            sortList = (ArrayList<SortSecondLevel>) sortSecondLevels;
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (selectedThird != null) {
                selectedName = AppUtils.isChinese(this) ? selectedThird
                        .getCatgNameCN() : selectedThird.getCatgNameEN();
                SortSecondLevel nigtm = null;
                // Finds the parent of the passed sub-category by matching its parent id against
                // each category id, and the last match wins. For example, a sub-category whose
                // parent id is 5, under the category with id 5, shows as "ParentName-SubName".
                for (int i = 0; i < sortSecondLevels.size(); i++) {
                    if (selectedThird.getParentCatgId() == sortList.get(i).getCategoryID()) {
                        nigtm = sortList.get(i);
                    }
                }
                if (nigtm != null) {
                    conditionText.setText(AppUtils.isChinese(this) ? nigtm.getCatgNameCN() + "-" + selectedName
                            : nigtm.getCatgNameEN() + "-" + selectedName);
                } else {
                    // When no parent is in the list, buy mode prefixes the recycle label;
                    // otherwise only the sub-category name is shown.
                    if (buyMode) {
                        conditionText.setText(getResources().getString(R.string.recycle) + "-"
                                + selectedName);
                    } else {
                        conditionText.setText(selectedName);
                    }
                }
                conditionLayout.setVisibility(View.VISIBLE);
            } else {
                // With no sub-category, the preset taken from itemID decides the chip. A few
                // preset values map to fixed string resources instead of a list lookup.
                switch (presetCategory) {
                    case 12007:
                        conditionText.setText(getString(R.string.hood));
                        break;
                    case 12010:
                        conditionText.setText(getString(R.string.trunk_lid));
                        break;
                    case -4:
                        conditionText.setText(getString(R.string.headlight));
                        break;
                    case -3:
                        conditionText.setText(getString(R.string.door));
                        break;
                    case -7:
                        conditionText.setText(getString(R.string.bumper));
                        break;
                    case 14000:
                        conditionText.setText(getString(R.string.engine));
                        break;
                    default:
                        // Any other positive preset shows the name of the category with that id,
                        // and the chip is hidden if the text ends up empty. The default
                        // presetCategory of 0 hides the chip at once.
                        if (presetCategory > 0) {
                            for (int i = 0; i < sortSecondLevels.size(); i++) {
                                if (presetCategory == sortList.get(i).getCategoryID()) {
                                    if (AppUtils.isChinese(this)) {
                                        conditionText.setText(sortList.get(i).getCatgNameCN());
                                    } else {
                                        conditionText.setText(sortList.get(i).getCatgNameEN());
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(conditionText.getText())) {
                                conditionLayout.setVisibility(View.GONE);
                            } else {
                                conditionLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            conditionLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 车辆分类adapter
     */
    class BrandAdapter extends BaseAdapter {

        /**
         * This field is shared across calls. Each getView call sets it to the sortList index of
         * the row being drawn.
         */
        int currentPosition = 0;

        @Override
        public int getCount() {
            // Buy mode adds one row, so 5 categories give 6 rows.
            return buyMode ? sortList.size() + 1 : sortList.size();
        }

        @Override
        public Object getItem(int position) {
            // In buy mode list position p maps to sortList index p - 1. Position 0, the recycle
            // row, has no category behind it.
            return buyMode ? sortList.get(position - 1) : sortList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final LayoutInflater mInflater = LayoutInflater.from(BrandSelectionActivity.this);
            // Each row view is inflated once and then reused through convertView. The ViewHolder
            // kept in the tag avoids repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_brand_select, null);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_select_check);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.listTitle = (TextView) convertView.findViewById(R.id.tv_list_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.checkIcon.setVisibility(View.VISIBLE);

            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // In buy mode the first row is the extra "recycle" entry
            if (buyMode) {
                currentPosition = position - 1;
            } else {
                currentPosition = position;
            }

            // Row 0 in buy mode is drawn from fixed resources instead of sortList.
            if (position == 0 && buyMode) {
                holder.icon.setImageResource(R.mipmap.condition_raw_material_un);
                holder.listTitle.setText(R.string.recycle);
            } else {
                listView.setVisibility(View.VISIBLE);
                int iconID;
                if (wholeCar) {
                    iconID = iconMap.get("ELV");
                } else {
                    iconID = 0;
                    // The icon is looked up by English category name. A name missing from iconMap
                    // returns null, unboxing that null throws, and the catch falls back to 0,
                    // which shows the default image.
                    try {
                        iconID = iconMap.get(sortList.get(currentPosition).getCatgNameEN());
                    } catch (Exception e) {
                        iconID = 0;
                    }
                }
                if (iconID != 0) {
                    holder.icon.setImageResource(iconID);
                } else {
                    holder.icon.setImageResource(R.mipmap.default_image);
                }
                if (AppUtils.isChinese(BrandSelectionActivity.this)) {
                    holder.listTitle.setText(sortList.get(currentPosition).getCatgNameCN());
                } else {
                    holder.listTitle.setText(sortList.get(currentPosition).getCatgNameEN());
                }
            }

            return convertView;
        }

        int[] titleResIds = {R.string.head_car, R.string.tv_fragment_6,
                R.string.tv_fragment_5, R.string.engine, R.string.tv_fragment_7, R.string.tv_fragment_2,
                R.string.recycle, R.string.chezui, R.string.zhuanxiang, R.string.zhidong,
                R.string.diandong, R.string.weihu, R.string.qita,};

        class ViewHolder {
            ImageView icon;
            ImageView checkIcon;
            TextView listTitle;
            TextView title;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(this, "click_buy_shai_sort");

        // Stored as the raw list position; onActivityResult maps it back into sortList.
        selectedPosition = position;
        if (position == 0 && buyMode) {
            // The recycle row calls ThirdLevelActivity.start with 104 and position 0, while other
            // rows pass 101 and the category id. The result codes 101 and 104 handled below match
            // these two values.
            ThirdLevelActivity.start(this, 104, position, 30);
        } else {
            int category = buyMode ? sortList.get(position - 1).getCategoryID() : sortList.get(position).getCategoryID();
            ThirdLevelActivity.start(this, 101, category, 30);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 30 carries the chosen brand. It replaces selectedMode, which is shown on the
        // brand chip and sent on submit.
        if (resultCode == 30 && data != null) {
            selectedMode = (SortSecondLevel) data.getSerializableExtra("mode");
            brandName = AppUtils.isChinese(this) ? selectedMode.getCatgNameCN() : selectedMode.getCatgNameEN();
            brandLayout.setVisibility(View.VISIBLE);
            if (AppUtils.isChinese(this)) {
                brandText.setText(brandName);
            } else {
                brandText.setText(brandName);
            }
        }
        // Result 101 follows a normal row. In buy mode selectedPosition is decremented to undo the
        // recycle-row offset; for example, list position 3 becomes sortList index 2. The chip then
        // shows "Category-SubCategory".
        if (resultCode == 101 && data != null) {
            selectedThird = (SortSecondLevel) data.getSerializableExtra("third");
            if (AppUtils.isChinese(this)) {
                selectedName = selectedThird.getCatgNameCN();
            } else {
                selectedName = selectedThird.getCatgNameEN();
            }
            conditionLayout.setVisibility(View.VISIBLE);
            if (buyMode) {
                selectedPosition--;
            }
            if (AppUtils.isChinese(this)) {

                conditionText.setText(sortList.get(selectedPosition).getCatgNameCN() + "-" + selectedName);
            } else {
                conditionText.setText(sortList.get(selectedPosition).getCatgNameEN() + "-" + selectedName);
            }
            adapter.notifyDataSetChanged();
        }
        // Result 104 follows the recycle row, where selectedPosition is 0, so the chip uses the
        // recycle label as its prefix.
        if (resultCode == 104 && data != null) {
            selectedThird = (SortSecondLevel) data.getSerializableExtra("third");
            if (AppUtils.isChinese(this)) {
                selectedName = selectedThird.getCatgNameCN();
            } else {
                selectedName = selectedThird.getCatgNameEN();
            }
            conditionLayout.setVisibility(View.VISIBLE);
            if (selectedPosition == 0) {
                conditionText.setText(getResources().getString(R.string.recycle) + "-" + selectedName);
            } else if (AppUtils.isChinese(this)) {
                conditionText.setText(sortList.get(selectedPosition).getCatgNameCN() + "-" + selectedName);
            } else {
                conditionText.setText(sortList.get(selectedPosition).getCatgNameEN() + "-" + selectedName);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 0 means no preset. initViews sets it only for item ids 1 to 7, and it must be set before
     * loadSortList reads it.
     */
    int presetCategory = 0;

    /**
     * The keys are English category names as returned by getCatgNameEN, plus ELV for whole-car
     * rows. Each key maps to a mipmap icon.
     */
    private void fillIconMap() {
        iconMap = new HashMap<String, Integer>();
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
