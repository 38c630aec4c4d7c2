/*
 * Collects a contact name, phone, region and address details and sends them to the server, either
 * as a new address or as an edit of an existing one. Without an "addressID" extra, the form starts
 * on the default country and may take its region from the last location info. With that extra,
 * loadAddress fetches the record, and LoadAddressCallback stores it in address and calls fillForm.
 * A region picked in ChooseCountryActivity comes back through onActivityResult. On OK,
 * validateInput runs, collectParams builds the request, and submit or update sends it depending on
 * whether address is set; the callbacks then dismiss progressDialog and finish the activity.
 */
package com.galmetra.apartsman.biz.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.biz.register.ChooseCountryActivity;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.model.LocationInfo;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.AddressApi;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import app.catalog.OrderOptionsData;
import app.net2.ApiFactory;

import java.util.HashMap;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private LinearLayout warehouseLayout;
    private Button okButton;
    private TextView countryText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private EditText detailEnEdit;

    /**
     * 新增地址时所选的国家模式
     */
    private CountryMode country = null;
    /** 所选的城市模式 */
    private CountryMode city = null;
    /**城市编号  */
    protected int cityId;
    /**新增地址的目标区编号  */
    protected int areaId;
    /**区名称*/
    protected String area = "";
    /**国家编号*/
    private int countryId;
    
    /**编辑地址模式*/
    AddressMode address;
    /**
     * Taken from the "addressID" extra, where 0 means a new address. It is the loaded address
     * field, not this id, that later selects update over create.
     */
    private int addressId;
	/**
	 * Package-visible so the request callbacks can dismiss it once a response or failure arrives.
	 */
	Dialog progressDialog;

    /**
     * Uses request code 1000; on success, AddAddressCallback or UpdateAddressCallback sets result
     * code 105.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Launched without a request code, so no result reaches the caller; SelectAddressActivity
     * picks up the change by reloading in onRestart.
     */
    public static void startForEdit(Activity activity, int addressId) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("addressID", addressId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initViews();
        // Only warns: the form is still built, and loadAddress repeats the check before fetching.
        if (!AppUtils.isNetworkAvailable(this))
            AppUtils.showToast(this, getString(R.string.network_unavailable));
    }

    public void initViews() {
    	progressDialog = LoadingDialog.createProgressDialog(this);
    	// A missing extra reads as 0, which selects create mode in the branches below.
    	addressId = getIntent().getIntExtra("addressID", 0);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        if (addressId == 0) {
            country = OrderOptionsData.defaultCountry;
            titleBar.setTitleText(getResources().getString(R.string.my_address_title));
        } else
            titleBar.setTitleText(getResources().getString(R.string.title_edit_address));
        warehouseLayout = (LinearLayout) findViewById(R.id.layout_ware_house);
        okButton = (Button) findViewById(R.id.btn_OK);
        countryText = (TextView) findViewById(R.id.iv_country);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        detailEdit = (EditText) findViewById(R.id.et_address_detail);
        detailEnEdit = (EditText) findViewById(R.id.et_address_detail_en);
        warehouseLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);
        if (addressId != 0)
            loadAddress();
        else {
            // Prefills from location. area gets the city name minus its last character, so a
            // four-character name keeps its first three, and a name of one character or fewer sets
            // area to null. areaId comes from the numeric city code, and the label is shown only
            // when that code is present. cityId stays 0 on this path.
            LocationInfo locationInfo = AlertUtils.getLocationInfo();
            if (locationInfo != null) {
                this.area = locationInfo.getCity();
                if (this.area.length() > 1) {
                    this.area = this.area.substring(0, this.area.length() - 1);
                    if (locationInfo.getCityCode() != null && !locationInfo.getCityCode().equals("")) {
                        this.areaId = Integer.parseInt(locationInfo.getCityCode());
                        countryText.setText(locationInfo.getCountry() + "-" + locationInfo.getProvince() + "-"
                                + locationInfo.getCity());
                    } else
                        this.areaId = 0;
                } else
                    area = null;
            }
        }

    }

    private void updateTitle() {
        if (address != null) {
            titleBar.setTitleText(getString(R.string.title_edit_address));
        } else {
            titleBar.setTitleText(getString(R.string.my_address_title));
        }
    }

    /**
     * Copies a loaded address into the form and into the id fields that collectParams sends. Does
     * nothing if no address is loaded or its id is 0.
     */
    final void fillForm() {
        if (address == null || address.getAddressID() == 0) {
            return;
        }
        // Clearing country keeps collectParams from replacing the loaded countryId with the
        // default country's id.
        country = null;
        nameEdit.setText("" + address.getContactName());
        phoneEdit.setText("" + address.getPhone());
        detailEdit.setText("" + address.getAddressDetails());
        detailEnEdit.setText(address.getAddressDetailsEN());

        // The label is country-city, in Chinese or English by app language, plus "-area" only when
        // area is not blank. For example, country X, city Y and area "  " give just "X-Y".
        StringBuilder sb = new StringBuilder();
        if (AppUtils.isChineseLanguage(this)) {
            sb.append(address.getCountrycn() + "-" + address.getCity());
        } else {
            sb.append(address.getCountryen() + "-" + address.getCity());
        }
        if (address.getArea() != null && (!address.getArea().trim().equals(""))) {
            sb.append(("-" + address.getArea()));
        }
        countryText.setText(sb.toString());
        countryId = address.getCountryID();
        cityId = address.getCityID();
        area = address.getArea();
        areaId = address.getAreaID();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Leaves without setting a result.
        case R.id.title_bar_home:
            finish();
            break;
        case R.id.layout_ware_house:
            // Both branches open the region picker, which reports back with result code 109.
            if (AlertUtils.isLocated(this))
                ChooseCountryActivity.startWithDefaultCountry(this, true);
            else
                ChooseCountryActivity.start(this, 1, 0, true);
            break;
        case R.id.btn_OK:
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.network_unavailable));
                return;
            }
            // A loaded address means an edit, so update runs; otherwise a new address is
            // submitted.
            if (validateInput()) {
            	if (address != null) {
            		update();
            	} else {
            		submit();
            	}            
            }
            break;
        }
    }

    /**
     * addressID goes out as 0 here because address is null; AddAddressCallback handles the reply.
     */
    private void submit() {
    	progressDialog.show();
        AddressApi api = ApiFactory.getInstance().createApi(AddressApi.class);
        HashMap<String, Object> extraParams = new HashMap<String, Object>();
        collectParams(extraParams);
        api.getDefaultAddress(extraParams, new AddAddressCallback(this));
    }
    
    /**
     * Without network nothing is fetched and the form stays empty; LoadAddressCallback dismisses
     * the dialog.
     */
    private void loadAddress() {
        if (AppUtils.isNetworkAvailable(this)) {
        	progressDialog.show();
            AddressApi api = ApiFactory.getInstance().createApi(AddressApi.class);
            HashMap<String, Object> extraParams = new HashMap<String, Object>();
            extraParams.put("addressID", addressId);
            api.getAddressDetail(extraParams, new LoadAddressCallback(this));
        }
    }

    /**
     * Fills the request map shared by submit and update, using the form and the id fields set by
     * initViews, fillForm or onActivityResult.
     */
    private void collectParams(HashMap<String, Object> extraParams) {
        if (country != null) {
            countryId = country.getCountryId();
        }
        extraParams.put("addressID", address == null ? 0 : address.getAddressID());
        extraParams.put("addressDetails", detailEdit.getText().toString());
        extraParams.put("contactName", nameEdit.getText().toString());
        extraParams.put("Phone", phoneEdit.getText().toString());
        extraParams.put("countryID", countryId);
        extraParams.put("cityID", cityId);
        // Zero stays the integer 0; any other id is sent as a string with a leading zero, so 755
        // becomes "0755".
        extraParams.put("areaID", areaId == 0 ? 0 : "0" + areaId);
        extraParams.put("areaName", area);
        extraParams.put("addressDetailsEN", "" + detailEnEdit.getText().toString());
    }

    private void update() {
    	progressDialog.show();
        AddressApi api = ApiFactory.getInstance().createApi(AddressApi.class);
        HashMap<String, Object> extraParams = new HashMap<String, Object>();
        collectParams(extraParams);
        api.updateAddress(extraParams, new UpdateAddressCallback(this));
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. A country is
     * required only when creating. Fields that are empty or only whitespace fail. The untrimmed
     * detail text must be under 100 characters: 99 passes, 100 fails. The English detail is not
     * checked.
     */
    private boolean validateInput() {
        if (address == null && country == null) {
            AppUtils.showToast(getString(R.string.alter_country_null));
            return false;
        }
        if (TextUtils.isEmpty(nameEdit.getText()) || nameEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(getString(R.string.alter_name_null));
            return false;
        }
        if (TextUtils.isEmpty(phoneEdit.getText()) || phoneEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(getString(R.string.alter_phone_null));
            return false;
        }
        if (TextUtils.isEmpty(detailEdit.getText()) || detailEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(getString(R.string.alter_address_detail_null));
            return false;
        }
        if (detailEdit.getText().toString().length() >= 100) {
            AppUtils.showToast(getString(R.string.alter_address_detail_more));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code 109 is handled; the request code is not checked, and data
        // is read as non-null.
        if (resultCode == 109) {
            // A default-country pick carries three levels: the "country" extra is the city, and
            // the "city" extra is the area, whose country code becomes areaId. The countryId of 0
            // set here is replaced in collectParams, because country is non-null.
            if (data.getIntExtra("countryID", 0) == OrderOptionsData.defaultCountry.getCountryId()) {
                country = OrderOptionsData.defaultCountry;
                countryId = 0;
                city = (CountryMode) data.getSerializableExtra("country");
                cityId = city.getCountryId();
                CountryMode countryMode = (CountryMode) data.getSerializableExtra("city");
                areaId = countryMode.getCountryCode();
                if (AppUtils.isChineseLanguage(this)) {
                    area = countryMode.getCountrycn();
                    countryText.setText(country.getCountrycn() + "-" + city.getCountrycn() + "-" + area);
                } else {
                    area = countryMode.getCountryen();
                    countryText.setText(country.getCountryen() + "-" + city.getCountryen() + "-" + area);
                }
            } else {
                // Other countries carry only two levels, so any earlier area is cleared below.
                country = (CountryMode) data.getSerializableExtra("country");
                city = (CountryMode) data.getSerializableExtra("city");
                countryId = country.getCountryId();
                cityId = city.getCountryId();
                if (AppUtils.isChineseLanguage(this)) {

                    countryText.setText(country.getCountrycn() + "-" + city.getCountrycn());
                } else {
                    countryText.setText(country.getCountryen() + "-" + city.getCountryen());
                }
                areaId = 0;
                area = "";
            }
        }
    }
}
