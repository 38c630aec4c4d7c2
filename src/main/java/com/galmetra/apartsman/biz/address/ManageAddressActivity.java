/*
 * Lists delivery addresses with a checkbox on each row for deleting several at once, and tapping a
 * row opens it for editing. The list comes from the "datas" extra, or from AddressApi.getAddresses
 * when that extra is missing. It is fetched again on every onRestart and on result code 105. The
 * adapter keeps the checked addresses as id strings in selectedIds, and deleteSelected turns them
 * into integers for the delete request. When the "type" extra is 1, this screen closes itself
 * after opening the add or edit screen.
 */
package com.galmetra.apartsman.biz.address;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.AddressApi;
import network.ApiManager;
import util.CommonUtils;
import util.CountryFlags;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 管理配送地址
 */
public class ManageAddressActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    Dialog loadingDialog;
    private ListView listView;
    AddressAdapter adapter;
    private TitleBar titleBar;
    private Button addButton;
    private Button deleteButton;
    ArrayList<AddressMode> addresses;

    /**
     * The addresses go in as a Serializable extra, and type 1 makes this screen close once add or
     * edit is opened.
     */
    public static void start(Activity context, ArrayList<AddressMode> data, int type) {
        Intent starter = new Intent(context, ManageAddressActivity.class);
        starter.putExtra("datas", data);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * With no "datas" extra, initViews fetches the list from the server.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, ManageAddressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        initViews();
    }

    private void initViews() {
        // Made and dismissed at once, so the field is never null before any handler uses it.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.dismiss();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);
        addButton = (Button) findViewById(R.id.btn_add);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addresses = (ArrayList<AddressMode>) getIntent().getSerializableExtra("datas");
        listView = (ListView) findViewById(R.id.list_order);
        adapter = new AddressAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only a launch without preloaded data fetches here; a fresh dialog replaces the dismissed
        // one first.
        if (addresses == null) {
            loadingDialog = LoadingDialog.create(this);
            loadAddresses();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadAddresses();
    }

    final void loadAddresses() {
        // Sends an empty map; AddressListCallback holds this activity to take the results.
        ApiManager.getInstance().create(AddressApi.class).getAddresses(new HashMap<String, Object>(), new AddressListCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.btn_add:
                AddAddressActivity.start(this);
                // AddAddressActivity is started first, so finishing here leaves the add screen in
                // front.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    finish();
                }
                break;
            case R.id.btn_delete:
                // Does nothing when no checkbox is ticked.
                if (adapter.getSelectedIds().size() > 0) {
                    deleteSelected();
                }
                break;
        }
    }

    private void deleteSelected() {
        AddressApi addressApi = ApiManager.getInstance().create(AddressApi.class);
        HashMap<String, Object> map = new HashMap<>();
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> selectedIds = adapter.getSelectedIds();
        // Each stored id string is parsed back to an int, for example "42" becomes 42; a
        // non-numeric string throws NumberFormatException.
        for (int i = 0; i < selectedIds.size(); i++) {
            ids.add(Integer.valueOf(Integer.parseInt(selectedIds.get(i))));
        }
        map.put("ids", ids);
        addressApi.deleteAddresses(map, new DeleteAddressCallback(this));
    }

    class AddressAdapter extends BaseAdapter {

        /**
         * Holds the address ids as strings, built the same way as the comparison in getView
         * (getAddressID() + ""), so the lookup by contains matches.
         */
        ArrayList<String> selectedIds = new ArrayList<>();

        public ArrayList<String> getSelectedIds() {
            return selectedIds;
        }

        private LayoutInflater inflater;
        private Context context;

        public AddressAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return addresses == null ? 0 : addresses.size();
        }

        @Override
        public Object getItem(int position) {

            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.order_manage_item, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.tvCountry = (TextView) convertView.findViewById(R.id.tv_country);
                holder.ivCountryFlag = (ImageView) convertView.findViewById(R.id.iv_country_flag);
                holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
                holder.chbCheck = (CheckBox) convertView.findViewById(R.id.chb_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the first row gets a 5dp top gap; every other row is reset to zero, because
            // rows are recycled.
            if (position == 0) {
                convertView.setPadding(0, CommonUtils.dipToPx(context, 5.0F), 0, 0);
            } else {
                convertView.setPadding(0, 0, 0, 0);
            }
            final AddressMode address = addresses.get(position);
            if (address != null) {
                // Picks the Chinese or English country name based on the device language.
                String country = CommonUtils.isChinese(context) ? address.getCountrycn() : address.getCountryen();
                holder.tvCountry.setText(String.format(getString(R.string.format_country), country));
                holder.tvName.setText(String.format(getString(R.string.format_name), address.getContactName()));
                // Adding "" turns the phone value into text; a null phone shows as "null".
                holder.tvPhone.setText(address.getPhone() + "");
                // A null area becomes an empty string, so the city line never shows "null" for it.
                String area = address.getArea() != null ? address.getArea() : "";
                // Parts are joined by single spaces, so an empty area leaves two spaces between
                // city and details.
                holder.tvCity.setText((address.getCity() + " " + area + " "
                        + address.getAddressDetails()));
                // The tick is worked out again on each bind from selectedIds, so a recycled row
                // does not keep another address's tick.
                holder.chbCheck.setChecked(selectedIds.contains(address.getAddressID() + ""));
                // A new listener per bind carries the address now shown in this row.
                holder.chbCheck.setOnClickListener(new CheckClickListener(this, address));
                try {
                    // The flag map is looked up by the English country name. A missing key yields
                    // null, and unboxing it throws, which the catch turns into the default image.
                    // A resource of 0 leaves the image as it is.
                    int res = (Integer) CountryFlags.getFlags().get(address.getCountryen());
                    if (res != 0) {
                        holder.ivCountryFlag.setImageResource(res);
                    }
                } catch (Exception e) {
                    holder.ivCountryFlag.setImageResource(R.mipmap.default_image);
                    CommonUtils.logError("测试错误国旗", address.getCountryen() + "");
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvPhone;
            TextView tvCountry;
            TextView tvCity;
            ImageView ivCountryFlag;
            CheckBox chbCheck;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 修改地址
        // Opens the edit screen by address id; with type 1 this screen closes right after.
        AddAddressActivity.startForEdit(this, addresses.get(position).getAddressID());
        if (getIntent().getIntExtra("type", 0) == 1) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code matters; 105 triggers a reload, and any other code is ignored.
        switch (resultCode) {
            case 105:// 刷新界面
                loadAddresses();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
