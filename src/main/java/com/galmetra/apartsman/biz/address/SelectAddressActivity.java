/*
 * Shows the user's saved addresses in one of two modes. Started with start, it is a picker: the
 * caller may pass a list in "datas", and tapping a row returns that address with result code 113.
 * Started with startForAccount, taps do nothing and a long press offers deletion. The list is
 * fetched when none was passed and again on every onRestart, so returning from the add, edit or
 * manage screens shows fresh data. LoadAddressListCallback and DeleteAddressCallback write into
 * the package-visible fields below, and home and back both return result code 115.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.AddressApi;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import app.net2.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private TitleBar titleBar;
    private Button addButton, manageButton;
    private ListView addressList;
    /**
     * Set from the "isForAccount" extra; true enables long-press delete and turns off
     * tap-to-select.
     */
    private boolean forAccount = false;

    /**
     * Package-visible so the callbacks can refresh it after changing addresses.
     */
    AddressAdapter adapter;
    /** 收货地址列表 */
    ArrayList<AddressMode> addresses = new ArrayList<AddressMode>();

    /**
     * Created by the first loadAddresses call and dismissed by the callbacks.
     */
    Dialog progressDialog;
    /**
     * Child 0 shows the list; child 1 shows the empty or failed state.
     */
    ViewFlipper flipper;

    public static void startForAccount(Context context) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("isForAccount", true);
        context.startActivity(intent);
    }

    /**
     * The list travels as a Serializable extra, with request code 1000.
     */
    public static void start(Activity activity, ArrayList<AddressMode> datas) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("datas", datas);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        initViews();
        // The server is asked only when the caller passed no list or an empty one.
        if (addresses == null || addresses.size() < 1) {
            loadAddresses();
        }
    }

    private void initViews() {
        // moveDefaultToFirst returns at once on null, so calling it before the empty-list fallback
        // below does nothing in that case.
        addresses = (ArrayList<AddressMode>) getIntent().getSerializableExtra("datas");
        moveDefaultToFirst(addresses);
        forAccount = getIntent().getBooleanExtra("isForAccount", false);
        if (addresses == null)
            addresses = new ArrayList<AddressMode>();
        manageButton = (Button) findViewById(R.id.btn_manage);
        addressList = (ListView) findViewById(R.id.list_address);
        addButton = (Button) findViewById(R.id.btn_add_address);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);
        updateTitle();
        flipper = (ViewFlipper) findViewById(R.id.flipper);

        adapter = new AddressAdapter(this);
        addressList.setAdapter(adapter);
        adapter.notifyDataSetInvalidated();
        addressList.setOnItemClickListener(this);
        // Deletion is offered only in account mode.
        if (forAccount) {
            addressList.setOnItemLongClickListener(this);
        }
        manageButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private void updateTitle() {
        if (forAccount) {
            titleBar.setTitleText(getString(R.string.order_manage));
        } else {
            titleBar.setTitleText(getString(R.string.order_choice));
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the user comes back from another activity, such as the add, edit or manage
        // screens, because this class handles none of their results.
        loadAddresses();
        super.onRestart();
    }

    /**
     * Moves the first entry whose default flag is above 0 to the front, in place, and the others
     * keep their order. For example, [A, B, D, C] with D as default becomes [D, A, B, C]. Only the
     * first default is moved, and lists without one are left as they are.
     */
    void moveDefaultToFirst(ArrayList<AddressMode> addreses) {
        if (addreses == null || addreses.size() == 0) {
            return;
        }
        for (int i = 0; i < addreses.size(); i++) {
            if (addreses.get(i).getDefaultAddress() > 0) {
                AddressMode defaultAddr = addreses.get(i);
                addreses.remove(i);
                addreses.add(0, defaultAddr);
                return;
            }
        }
    }

    final void loadAddresses() {
        // The first call only creates the dialog; later calls show the existing one.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.createDialog(this);
        } else {
            progressDialog.show();
        }
        AddressApi addressApi = ApiFactory.getInstance().createApi(AddressApi.class);
        HashMap<String, Object> extraParams = new HashMap<String, Object>();
        // The list request takes no parameters.
        addressApi.getAddressList(extraParams, new LoadAddressListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_home:
            // Leaves with code 115 and no data, the same as onBackPressed.
            setResult(115);
            finish();
            break;

        case R.id.btn_add_address:
            // The add screen's result is not handled here; onRestart reloads instead.
            AddAddressActivity.start(this);
            break;

        case R.id.btn_manage:
            // Management opens only when there is at least one address.
            if (addresses.size() > 0)
                ManageAddressActivity.start(this);
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long arg3) {

        // Account mode has no selection, and null rows are ignored as well.
        if (forAccount)
            return;
        if (this.addresses.get(index) == null)
            return;
        Intent intent = new Intent();
        // The chosen address goes back under the "country" key with result code 113.
        intent.putExtra("country", this.addresses.get(index));
        setResult(113, intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so onItemClick does not also fire.
        AlertUtils.showConfirmDialog(this, true, getString(R.string.delect_address), new DeleteConfirmListener(this, position));
        return true;
    }

    /**
     * Deletes the single address at position by sending a one-element id list under "ids";
     * DeleteAddressCallback reloads the list on success.
     */
    void deleteAddress(int position) {
        AddressApi api = ApiFactory.getInstance().createApi(AddressApi.class);
        HashMap<String, Object> apiParams = new HashMap<String, Object>();
        ArrayList<Integer> addressesIds = new ArrayList<Integer>();
        addressesIds.add(this.addresses.get(position).getAddressID());
        apiParams.put("ids", addressesIds);
        api.submitAddress(apiParams, new DeleteAddressCallback(this));
    }

    @Override
    public void onBackPressed() {
        setResult(115);
        super.onBackPressed();
    }

    class AddressAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;

        public AddressAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return addresses == null ? 0 : addresses.size();
        }

        @Override
        public Object getItem(int index) {
            return addresses.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The row position also serves as its id.
            return index;
        }

        @Override
        public View getView(final int index, View view, ViewGroup parent) {
            AddressViewHolder viewHolder;
            // Rows are recycled: a new view stores its holder as the tag, and a reused view reads
            // it back.
            if (view == null) {
                view = inflater.inflate(R.layout.item_order_choice, null);
                viewHolder = new AddressViewHolder();
                viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.phoneText = (TextView) view.findViewById(R.id.tv_phone);
                viewHolder.countryText = (TextView) view.findViewById(R.id.tv_country);
                viewHolder.editLayout = (LinearLayout) view.findViewById(R.id.layout_edit);
                viewHolder.cityText = (TextView) view.findViewById(R.id.tv_city);
                viewHolder.defaultText = (TextView) view.findViewById(R.id.tv_default_address);
                view.setTag(viewHolder);
            } else {
                viewHolder = (AddressViewHolder) view.getTag();
            }
            AddressMode address = addresses.get(index);
            if (address != null) {
                // The default label shows for any non-zero flag.
                if (address.getDefaultAddress() == 0) {
                    viewHolder.defaultText.setVisibility(View.GONE);
                } else {
                    viewHolder.defaultText.setVisibility(View.VISIBLE);
                }
                String countryName = AppUtils.isChineseLanguage(context) ? address.getCountrycn() : address.getCountryen();
                viewHolder.nameText.setText(address.getContactName());
                viewHolder.phoneText.setText("" + address.getPhone());
                viewHolder.countryText.setText(countryName);
                // A null area becomes empty, so the line reads city, two spaces, then the details.
                String area = address.getArea() != null ? address.getArea() : "";
                viewHolder.cityText.setText(address.getCity() + " " + area + " " + address.getAddressDetails());
            }
            // Set again on every bind so that a recycled row opens the address now at its index;
            // the id is read at click time.
            viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddAddressActivity.startForEdit(SelectAddressActivity.this, addresses.get(index).getAddressID());
                }
            });
            return view;
        }

        class AddressViewHolder {
            TextView nameText, phoneText, countryText, cityText, defaultText;
            LinearLayout editLayout;
        }
    }
}
