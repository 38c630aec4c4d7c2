/*
 * Lets the user pick a country or a province-level entry from an expandable list grouped by first
 * letter, with two tabs that switch between a TYPE_CITY list under parent id 69 and a TYPE_COUNTRY
 * list under parent id 0. Loaded CountryListMode groups are flattened by fillGroups into
 * groupNames (group order) and countryMap (key to entries), and the adapter reads those two
 * structures directly, so both must change together before the list is redrawn. A tap either
 * returns the chosen entry at once with result code 1 or, in double-select mode, opens
 * ChooseCountryActivityForRegister for a second level and returns both picks with result code 109.
 */
package com.galmetra.apartsman.biz.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.CountryListMode;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.QuickLocationRightTool;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.ProductApi;
import app.net2.ApiFactory;
import service.ProductService;
import app.catalog.AppUtils;
import app.catalog.CountryData;
import app.catalog.OrderOptionsData;

/**
 * 选择国家
 */
public class ChooseCountryActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    private TitleBar titleBar;
    /**
     * The indicators are the underline views shown under the active tab, toggled by updateTabs;
     * the two tabs are the clickable labels.
     */
    private TextView chinaIndicator, otherIndicator, chinaTab, otherTab;
    private QuickLocationRightTool quickLocationTool;
    ExpandableListView countryList;
    ChooseCountryAdapter adapter;
    ArrayList<String> groupNames;
    /**
     * Holds an entry for every key in groupNames; the adapter looks groups up by position through
     * groupNames and then here, so a key without an entry would fail.
     */
    private HashMap<String, ArrayList<CountryMode>> countryMap;
    /**
     * Parent id sent with list requests; updateTabs overwrites it with 69 or 0 whenever a tab is
     * chosen.
     */
    int countryId;
    /**
     * When true, a tap opens a second selection screen instead of returning, and selectedCountry
     * holds the first pick until that screen answers.
     */
    private boolean doubleSelect;
    private CountryMode selectedCountry;

    public static final int TYPE_COUNTRY = 1;
    public static final int TYPE_CITY = 2;

    /**
     * Replaced in init, where a missing extra gives TYPE_COUNTRY rather than this initial value.
     */
    private int type = TYPE_CITY;

    int selectedIndex = 0;
    Handler handler = new Handler();

    /**
     * Launches with request code 0; the caller gets result code 1 for a direct pick or 109 for a
     * two-level pick.
     */
    public static void start(Activity activity, int type, int countryId, boolean doubleSelect) {
        Intent intent = new Intent(activity, ChooseCountryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("countryId", countryId);
        intent.putExtra("isDouble", doubleSelect);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Same as start, but fixes the type to TYPE_CITY and takes the parent id from
     * OrderOptionsData.defaultCountry, which must already be set.
     */
    public static void startWithDefaultCountry(Activity activity, boolean doubleSelect) {
        Intent intent = new Intent(activity, ChooseCountryActivity.class);
        intent.putExtra("type", TYPE_CITY);
        intent.putExtra("countryId", OrderOptionsData.defaultCountry.getCountryId());
        intent.putExtra("isDouble", doubleSelect);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_country_aty1);
        init();
    }


    private void init() {
        type = getIntent().getIntExtra("type", TYPE_COUNTRY);
        doubleSelect = getIntent().getBooleanExtra("isDouble", false);
        countryId = getIntent().getIntExtra("countryId", 0);
        countryMap = new HashMap<>();
        groupNames = new ArrayList<>();
        setupList();
        // The first load uses the literal parent id 69 with the intent's type, before updateTabs
        // below replaces type and countryId with the chosen tab's values.
        loadCountries("69", "" + type);
        quickLocationTool = (QuickLocationRightTool) findViewById(R.id.right_tool);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        chinaIndicator = (TextView) findViewById(R.id.line1);
        otherIndicator = (TextView) findViewById(R.id.line2);
        chinaTab = (TextView) findViewById(R.id.china);
        otherTab = (TextView) findViewById(R.id.other);
        chinaTab.setOnClickListener(this);
        otherTab.setOnClickListener(this);

        titleBar.setOnClickHomeListener(this);
        quickLocationTool.setOnTouchingLetterChangedListener(new LetterChangeListener(this, this));
        updateTitle();
        // A countryId of 0 opens on the other-countries tab, any other value on the China tab;
        // updateTitle ran just before this, so the title still follows the intent's type.
        if (countryId == 0) {
            updateTabs(otherTab);
        } else {
            updateTabs(chinaTab);

        }
    }

    /**
     * Passes this activity and both ids, as strings, to a CountryLoadThread and calls start on it.
     */
    private void loadCountries(String countryId, String cateId) {
        CountryLoadThread thread = new CountryLoadThread(this, countryId, cateId);
        thread.start();
    }

    private void updateTitle() {
        // Any other type leaves the title as it is.
        switch (type) {
            case TYPE_COUNTRY:
                titleBar.setTitleText(R.string.title_select_country);
                break;
            case TYPE_CITY:
                titleBar.setTitleText(R.string.choose_province);
                break;
        }
    }


    private void setupList() {
        countryList = (ExpandableListView) findViewById(R.id.elv_country);
        countryList.setGroupIndicator(null);
        countryList.setOnGroupClickListener(new ChooseGroupClickListener(this));
        adapter = new ChooseCountryAdapter(this);
        countryList.setAdapter(adapter);
        countryList.setOnChildClickListener(this);
        // No groups exist yet, so this expands nothing; fillGroups expands again once data is in
        // place.
        expandAll();
    }


    private void expandAll() {
        // Uses the adapter's live group count, so after groupNames changes every new group is
        // expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            countryList.expandGroup(i);
        }
    }

    /**
     * Builds the request from the current countryId and type, shows a loading dialog and passes
     * both the activity and the dialog to CountryCallback for the response.
     */
    void requestCountryList() {
        final LoadingDialog dialog = LoadingDialog.show(this);
        ProductApi productApi = ApiFactory.getInstance().createApi(ProductService.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentCatgId", countryId);
        params.put("type", type);
        productApi.getCountryList(params, new CountryCallback(this, dialog));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (doubleSelect) {
            // Kept so onActivityResult can attach the first pick to the second screen's answer.
            selectedCountry = countryMap.get(groupNames.get(groupPosition)).get(childPosition);
            if (type == TYPE_CITY) {
                // TYPE_COUNTRY + 2 is 3 and TYPE_COUNTRY + 1 is 2; the second screen replies with
                // result code 1, handled in onActivityResult.
                ChooseCountryActivityForRegister.start(this, TYPE_COUNTRY + 2, selectedCountry.getCountryId(), false);
            } else {
                ChooseCountryActivityForRegister.start(this, TYPE_COUNTRY + 1, selectedCountry.getCountryId(), false);
            }
        } else {
            Intent intent = new Intent();
            if (type == TYPE_COUNTRY) {
                // The entry goes under "country" for TYPE_COUNTRY and under "city" for TYPE_CITY;
                // any other type returns an intent with no entry.
                intent.putExtra("country", countryMap.get(groupNames.get(groupPosition)).get(childPosition));
            } else if (type == TYPE_CITY) {
                intent.putExtra("city", countryMap.get(groupNames.get(groupPosition)).get(childPosition));
            }
            setResult(1, intent);
            finish();
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 counts; a cancelled second screen leaves this one open.
        if (resultCode == 1) {
            // When the current parent id equals the default country's id, "countryID" is also set
            // to 69.
            if (countryId == OrderOptionsData.defaultCountry.getCountryId()) {
                data.putExtra("countryID", 69);
            }
            data.putExtra("country", selectedCountry);
            // The reply thus carries the nested screen's pick plus "country" for the first pick.
            setResult(109, data);
            finish();
        }
    }

    /**
     * Rebuilds the groups from scratch: only the first CountryListMode per letter is kept, and
     * those with a null or empty list are skipped; for example [A with 2 entries, A with 1, B
     * empty] gives one group A with 2 entries.
     */
    void fillGroups(ArrayList<CountryListMode> list) {
        groupNames.clear();
        countryMap.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!groupNames.contains(list.get(i).getFirstChar()) && list.get(i).getCountryNameList() != null && list.get(i).getCountryNameList().size() != 0) {
                groupNames.add(list.get(i).getFirstChar());
                countryMap.put(list.get(i).getFirstChar(), list.get(i).getCountryNameList());
            }
        }
        // Does not notify the adapter; onClick calls notifyDataSetChanged right after.
        expandAll();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.china:
                // The type is set before updateTitle and loadCountries so the title and the
                // request match the new tab; updateTabs also sets countryId to 69 here.
                type = TYPE_CITY;
                updateTitle();
                updateTabs(chinaTab);
                // A non-empty cached list is shown directly; an empty one triggers a fresh load
                // using the countryId that updateTabs just set.
                if (chinaCountries.size() != 0) {
                    fillGroups(chinaCountries);
                    adapter.notifyDataSetChanged();
                } else {
                    loadCountries("" + countryId, "" + type);

                }
                break;
            case R.id.other:
                type = TYPE_COUNTRY;
                updateTitle();
                updateTabs(otherTab);
                if (otherCountries.size() != 0) {
                    fillGroups(otherCountries);
                    adapter.notifyDataSetChanged();
                } else {
                    loadCountries("" + countryId, "" + type);
                }
                break;
        }
    }

    /**
     * Besides colours and indicators, this sets type and countryId: the China tab gives TYPE_CITY
     * with 69, any other view gives TYPE_COUNTRY with 0.
     */
    private void updateTabs(View item) {
        if (item.getId() == R.id.china) {
            chinaTab.setTextColor(getResources().getColor(R.color.main_green));
            otherTab.setTextColor(Color.BLACK);
            chinaIndicator.setVisibility(View.VISIBLE);
            otherIndicator.setVisibility(View.INVISIBLE);
            type = TYPE_CITY;
            countryId = 69;
        } else {
            otherTab.setTextColor(getResources().getColor(R.color.main_green));
            chinaTab.setTextColor(Color.BLACK);
            otherIndicator.setVisibility(View.VISIBLE);
            chinaIndicator.setVisibility(View.INVISIBLE);
            type = TYPE_COUNTRY;
            countryId = 0;
        }
    }

    /**
     * Per-tab caches of loaded groups; onClick reuses a non-empty one instead of loading again.
     */
    ArrayList<CountryListMode> chinaCountries = new ArrayList<>();
    ArrayList<CountryListMode> otherCountries = new ArrayList<>();

    /**
     * Reads the activity's groupNames and countryMap directly, so group positions follow
     * groupNames order and child positions follow each key's list.
     */
    public class ChooseCountryAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;
        private Context context;

        public ChooseCountryAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return groupNames.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Relies on countryMap holding every name in groupNames, which fillGroups keeps by
            // adding both together.
            return countryMap.get(groupNames.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupNames.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return countryMap.get(groupNames.get(groupPosition)).get(childPosition);
        }

        /**
         * Ids are plain positions, in line with hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh group view is inflated on each call; convertView is not reused.
            convertView = inflater.inflate(R.layout.item_provider_list_group_for_country, null);
            TextView tv_title = ((TextView) convertView.findViewById(R.id.tv_group));
            // The key "inCommonUse" shows the localized common_country label; any other key is
            // shown as it is.
            tv_title.setText(groupNames.get(groupPosition).equals("inCommonUse") ? getString(R.string.common_country) : groupNames.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChooseCountryViewHolder viewHolder;
            // Rows are recycled: a new view stores its holder as the tag, a reused view hands it
            // back.
            if (convertView == null) {
                viewHolder = new ChooseCountryViewHolder();
                convertView = inflater.inflate(R.layout.item_country, null);
                viewHolder.flag = (ImageView) convertView.findViewById(R.id.iv_country_flag);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_country_name);
                viewHolder.codeView = (TextView) convertView.findViewById(R.id.tv_country_num);
                viewHolder.line = (TextView) convertView.findViewById(R.id.line);
                viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.layout_item_relative_choose_city);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChooseCountryViewHolder) convertView.getTag();
            }
            CountryMode model = countryMap.get(groupNames.get(groupPosition)).get(childPosition);
            // Shows the Chinese name when AppUtils.isChinese is true for this context, otherwise
            // the English one.
            viewHolder.nameView.setText(AppUtils.isChinese(context) ? model.getCountrycn() : model.getCountryen());
            try {
                if (type == TYPE_COUNTRY) {
                    // A null English name falls back to the "China" flag lookup. A name absent
                    // from the flag map clears the flag.
                    String countryEn = model.getCountryen() == null ? "China" : model.getCountryen();
                    Map<String, Integer> flagMap = CountryData.buildFlagMap();
                    Integer flagRes = flagMap.get(countryEn);
                    viewHolder.flag.setVisibility(View.VISIBLE);
                    // A missing map entry gives resource 0, which clears the image; a mapped value
                    // of 0 shows flag_china; any other value is used as the flag resource.
                    viewHolder.flag.setImageResource(flagRes == null ? 0 : flagRes == 0 ? R.mipmap.flag_china : flagRes);
                } else {
                    viewHolder.flag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // The dial code view is hidden on every row of this screen.
            viewHolder.codeView.setVisibility(View.GONE);

            // The divider is hidden under the last entry of each group.
            if (childPosition == countryMap.get(groupNames.get(groupPosition)).size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            /**
             *  设置放缓背景
             */
            if (countryMap.get(groupNames.get(groupPosition)).size() == 1) {
                viewHolder.container.setBackgroundResource(R.drawable.shape_corner_white);
            }

            // Corners follow the row's place in its group: for 3 rows, row 0 gets the top-rounded
            // shape, row 1 plain white and row 2 the bottom-rounded shape, while a single-row
            // group is rounded all round.
            if (countryMap.get(groupNames.get(groupPosition)).size() > 1) {
                if (childPosition == 0) {
                    viewHolder.container.setBackgroundResource(R.drawable.shape_corner_white_up);
                } else if (childPosition == countryMap.get(groupNames.get(groupPosition)).size() - 1) {
                    viewHolder.container.setBackgroundResource(R.drawable.shape_corner_white_down);
                } else {
                    viewHolder.container.setBackgroundColor(0xffffffff);
                }

            } else {
                viewHolder.container.setBackgroundResource(R.drawable.shape_corner_white);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * 缓存用视图
         */
        class ChooseCountryViewHolder {
            ImageView flag;
            TextView nameView;
            TextView line;
            TextView codeView;
            RelativeLayout container;
        }
    }

}
