/*
 * Shows an expandable list of countries or regions grouped by first letter, loaded for the parent
 * id and type given in the intent; it has no tabs and its type stays fixed after init. fillGroups
 * turns the loaded CountryListMode groups into groupNames and countryMap, which the adapter reads
 * directly. A tap returns the entry with result code 1, or in double-select mode opens a nested
 * instance of this activity with type 2 and, once that answers with 1, returns both picks with
 * result code 109.
 */
package com.galmetra.apartsman.biz.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 选择国家
 */
public class ChooseCountryActivityForRegister extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    private TitleBar titleBar;
    private QuickLocationRightTool quickLocationTool;
    ExpandableListView countryList;
    RegisterCountryAdapter adapter;
    ArrayList<String> groupNames;
    private HashMap<String, ArrayList<CountryMode>> countryMap;
    /**
     * Parent id sent with list requests, taken from the intent and not changed afterwards.
     */
    private int countryId;
    private boolean doubleSelect;
    private boolean isRegistering;

    /**
     * Set from the intent in init: 1 lists entries with flags and "+" dial codes, while 2 and 3
     * hide both, and only 1 and 2 set a title.
     */
    private int type = 1;

    int selectedIndex = 0;
    private CountryMode selectedCountry;

    /**
     * Launches with request code 0; the caller gets 1 for a direct pick or 109 for a two-level
     * pick.
     */
    public static void start(Activity activity, int type, int countryId, boolean doubleSelect) {
        Intent intent = new Intent(activity, ChooseCountryActivityForRegister.class);
        intent.putExtra("type", type);
        intent.putExtra("countryId", countryId);
        intent.putExtra("isDouble", doubleSelect);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Like start, plus the "isRegist" flag.
     */
    public static void startForRegister(Activity activity, int type, int countryId, boolean doubleSelect, boolean isRegist) {
        Intent intent = new Intent(activity, ChooseCountryActivityForRegister.class);
        intent.putExtra("type", type);
        intent.putExtra("countryId", countryId);
        intent.putExtra("isDouble", doubleSelect);
        intent.putExtra("isRegist", isRegist);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_country_aty);
        init();
    }


    private void init() {
        isRegistering = getIntent().getBooleanExtra("isRegist", false);
        // A missing type extra gives 1 and a missing countryId gives 0.
        type = getIntent().getIntExtra("type", 1);
        doubleSelect = getIntent().getBooleanExtra("isDouble", false);
        countryId = getIntent().getIntExtra("countryId", 0);
        countryMap = new HashMap<>();
        groupNames = new ArrayList<>();
        setupList();
        // Loads once, right after the empty list is set up, with the intent's parent id and type
        // as strings.
        loadCountries(countryId + "", type + "");
        quickLocationTool = (QuickLocationRightTool) findViewById(R.id.right_tool);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);
        quickLocationTool.setOnTouchingLetterChangedListener(new RegisterLetterListener(this, this));
        // Type 3, as sent by ChooseCountryActivity, matches neither branch and keeps whatever
        // title the TitleBar already has.
        if (type == 1) {
            titleBar.setTitleText(R.string.title_select_country);
        } else if (type == 2) {
            titleBar.setTitleText(R.string.choose_province);
        }

    }


    private void setupList() {
        countryList = (ExpandableListView) findViewById(R.id.elv_country);
        countryList.setGroupIndicator(null);
        countryList.setOnGroupClickListener(new RegisterGroupClickListener(this));
        adapter = new RegisterCountryAdapter(this);
        countryList.setAdapter(adapter);
        countryList.setOnChildClickListener(this);
        expandAll();
    }


    private void expandAll() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            countryList.expandGroup(i);
        }
    }

    /**
     * Calls run directly rather than through a thread, so the load begins on the calling thread
     * before init continues.
     */
    private void loadCountries(String countryId, String cateId) {
        CountryLoadRunnable runnable = new CountryLoadRunnable(this, countryId, cateId);
        runnable.run();
    }

    /**
     * Requests the list for the current countryId and type, showing a loading dialog that
     * RegisterCountryCallback receives along with this activity.
     */
    void requestCountryList() {
        final LoadingDialog dialog = LoadingDialog.show(this);
        ProductApi productApi = ApiFactory.getInstance().createApi(ProductService.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentCatgId", countryId);
        params.put("type", type);
        productApi.getCountryList(params, new RegisterCountryCallback(this, dialog));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        if (doubleSelect) {
            // Kept for onActivityResult, which adds it as "country" to the nested screen's reply.
            selectedCountry = countryMap.get(groupNames.get(groupPosition)).get(childPosition);
            // The nested screen gets type 2, the picked entry's id as parent and no double select,
            // so it replies with result code 1 and a "city" extra.
            start(this, 2, selectedCountry.getCountryId(), false);
        } else {
            Intent intent = new Intent();
            // Type 1 returns the entry as "country"; every other type returns it as "city".
            if (type == 1) {
                intent.putExtra("country", countryMap.get(groupNames.get(groupPosition)).get(childPosition));
            } else {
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
        // Only a reply of 1 finishes this screen; a cancelled nested screen leaves the list open.
        if (resultCode == 1) {
            data.putExtra("country", selectedCountry);
            setResult(109, data);
            finish();
        }
    }

    /**
     * Appends without clearing, so groups from earlier calls stay; a letter already present keeps
     * its first list, and entries with a null or empty list are skipped, e.g. [A(2), A(1),
     * B(empty)] on an empty screen gives one group A with 2 entries.
     */
    void fillGroups(ArrayList<CountryListMode> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!groupNames.contains(list.get(i).getFirstChar()) && list.get(i).getCountryNameList() != null && list.get(i).getCountryNameList().size() != 0) {
                groupNames.add(list.get(i).getFirstChar());
                countryMap.put(list.get(i).getFirstChar(), list.get(i).getCountryNameList());
            }
        }
        // Expands new groups but does not call notifyDataSetChanged.
        expandAll();

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's home button is handled; it closes the screen without setting a
        // result.
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
        }
    }

    /**
     * Reads groupNames and countryMap directly; ids are positions, in line with hasStableIds
     * returning false.
     */
    public class RegisterCountryAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;
        private Context context;

        public RegisterCountryAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return groupNames.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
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
            // A fresh group view is inflated on each call.
            convertView = inflater.inflate(R.layout.item_provider_list_group_for_country, null);
            TextView tvTitle = ((TextView) convertView.findViewById(R.id.tv_group));
            // The key "inCommonUse" shows the localized common_country label.
            tvTitle.setText(groupNames.get(groupPosition).equals("inCommonUse") ? getString(R.string.common_country) : groupNames.get(groupPosition));
            return convertView;
        }

        /**
         * Lookup key used for the flag when an entry has no English name.
         */
        private static final String CHINA = "China";


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            RegisterCountryViewHolder viewHolder;
            // Rows are recycled through the holder stored as the view's tag.
            if (convertView == null) {
                viewHolder = new RegisterCountryViewHolder();
                convertView = inflater.inflate(R.layout.item_country, null);
                viewHolder.flag = (ImageView) convertView.findViewById(R.id.iv_country_flag);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_country_name);
                viewHolder.codeView = (TextView) convertView.findViewById(R.id.tv_country_num);
                viewHolder.line = (TextView) convertView.findViewById(R.id.line);
                viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.layout_item_relative_choose_city);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RegisterCountryViewHolder) convertView.getTag();
            }

            CountryMode model = countryMap.get(groupNames.get(groupPosition)).get(childPosition);
            viewHolder.nameView.setText(AppUtils.isChinese(context) ? model.getCountrycn() : model.getCountryen());
            try {
                if (type == 1) {
                    // A null English name falls back to the CHINA lookup. If the flag map lacks
                    // the name, the flag is cleared.
                    String countryEn = model.getCountryen() == null ? CHINA : model.getCountryen();
                    Map<String, Integer> flagMap = CountryData.buildFlagMap();
                    Integer flagRes = flagMap.get(countryEn);
                    viewHolder.flag.setVisibility(View.VISIBLE);
                    // A missing entry gives 0, clearing the image; a mapped 0 shows flag_china;
                    // other values are the flag resource.
                    viewHolder.flag.setImageResource(flagRes == null ? 0 : flagRes == 0 ? R.mipmap.flag_china : flagRes);
                } else {
                    viewHolder.flag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // Shows "+" and getCountryCode for type 1 and hides the view for 2 and 3; as the type
            // is fixed per screen, recycled rows never mix the two cases.
            if (type == 1) {
                viewHolder.codeView.setText("+" + model.getCountryCode());
            }
            if (type == 2 || type == 3) {
                viewHolder.codeView.setVisibility(View.GONE);
            }

            // The divider is hidden under each group's last entry.
            if (childPosition == countryMap.get(groupNames.get(groupPosition)).size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            /**
             *  设置放缓背景
             */
            if (countryMap.get(groupNames.get(groupPosition)).size() > 1) {
                // For a group of 3, row 0 is top-rounded, row 1 plain white and row 2
                // bottom-rounded; a single-entry group falls to the else and is rounded all round.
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
        class RegisterCountryViewHolder {
            ImageView flag;
            TextView nameView;
            TextView line;
            TextView codeView;
            RelativeLayout container;
        }
    }
}
