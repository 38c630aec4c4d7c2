/*
 * Completes a QQ or WeChat sign-in for a user without an account: it shows the third-party avatar
 * and name, sends an SMS code to a typed phone number, and registers with the code, the phone and
 * the third-party details. The third-party record comes from AppPreferences by the launch type.
 * sendAuthCode captures the phone, and onClick then starts a 60-second countdown. register is
 * reached only when the typed code equals expectedCode, and it also sends headUrl and the record's
 * name, code and path.
 */
package com.galmetra.apartsman.biz.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.model.FilterConfig;
import com.galmetra.apartsman.utils.oss.OssManager;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import api.AccountApi;
import net.LoginApi;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import app.catalog.AppUtils;
import app.catalog.OrderOptionsData;

import java.util.HashMap;

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {
    Button sendCodeButton;
    private Button backButton;
    private TextView nameText;
    private ImageView headImage;
    private TitleBar titleBar;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button loginButton;
    private FilterConfig userInfo;
    private String phone;
    /**
     * Code that the login button compares against; while it is null every typed code is rejected,
     * because String.equals(null) is false.
     */
    String expectedCode;

    Dialog loadingDialog;
    private int loginType;

    /**
     * Sent as "head" in register; if it was never set, null goes into the map as is.
     */
    String headUrl;
    /**
     * Local file that uploadHeadImage uploads; it must be set before that call.
     */
    String imagePath;

    int countdown;
    Handler handler = new Handler();
    Runnable countdownTask = new SendCodeCountdownTask(this);

    public static void start(Activity ctx, int type) {
        final Intent intent = new Intent(ctx, ThirdLoginActivity.class);
        intent.putExtra("type", type);
        ctx.startActivityForResult(intent, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        setContentView(R.layout.activity_login_union);
        initViews();
    }

    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        loginType = getIntent().getIntExtra("type", 0);
        // Must be set before loadHeadImage below reads its URL.
        userInfo = AppPreferences.getInstance().getThirdPartyLogin(loginType);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        loginButton = (Button) findViewById(R.id.btn_login);
        headImage = (ImageView) findViewById(R.id.iv_head);
        loadHeadImage();
        nameText = (TextView) findViewById(R.id.tv_name);
        loginButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);

        // Reads the same preference record again by the same type and shows its URL on headImage a
        // second time, with the application's image options; the name falls back to an empty
        // string when getPath is null.
        FilterConfig globalInfo = AppPreferences.getInstance().getThirdPartyLogin(getIntent().getIntExtra("type", 0));
        ImageLoader.getInstance().displayImage(globalInfo.getUrl(), headImage, MyApplication.getImageOptions());
        nameText.setText(globalInfo.getPath() == null ? "" : globalInfo.getPath());

        switch (loginType) {
            case 1:
                titleBar.setTitleText(getString(R.string.qq_login));
                break;
            case 2:
                titleBar.setTitleText(getString(R.string.wei_xin_login));
                break;
        }

        // The send button starts enabled and selected, with the send-code label.
        sendCodeButton.setClickable(true);
        sendCodeButton.setSelected(true);
        sendCodeButton.setText(getString(R.string.send_author_code));
    }

    private void loadHeadImage() {
        ImageLoader.getInstance().displayImage(userInfo.getUrl(), headImage,
                new HeadImageLoadingListener(this)
        );
    }


    protected void uploadHeadImage() {
        // The key combines the device UUID and the current milliseconds; for example, UUID "u1" at
        // 123 ms gives "userprofile/u1/123.jpg", so each upload gets a new key.
        String key = "userprofile/" + AppUtils.getUuid(ThirdLoginActivity.this)
                + "/" + System.currentTimeMillis() + ".jpg";
        OssManager.create(this).uploadFile(
                imagePath, key, new ZoomingScaling(this));
    }


    //获取验证码
    private void sendAuthCode() {
        loadingDialog.show();
        LoginApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        CountryMode countryMode = OrderOptionsData.defaultCountry;
        // The phone is captured at send time, so register uses the number the code went to even if
        // the field is edited afterwards.
        phone = phoneEdit.getText().toString().trim();
        // Passes the getCountrycn value of OrderOptionsData.defaultCountry and 4; ReleaseMixTask
        // handles the reply.
        api.requestOAuthCode(countryMode.getCountrycn(), phone, 4, new ReleaseMixTask(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.btn_login:
                // The typed code is trimmed before the exact comparison with expectedCode.
                if (codeEdit.getText().toString() == null || !codeEdit.getText().toString().trim().equals(expectedCode)) {
                    AppUtils.showToast(ThirdLoginActivity.this, getString(R.string.alter_author_code_error));
                } else {
                    register();
                }
                break;
            case R.id.btn_send_code:
                // Only blankness is checked here; the number is not run through
                // AppUtils.isPhoneNumber.
                if (phoneEdit.getText().toString() == null || phoneEdit.getText().toString().trim().equals("")) {
                    //手机号不能为空
                    AppUtils.showToast(this, getString(R.string.error_hint_input_phone_error));
                } else {
                    sendAuthCode();
                    // The countdown starts right after the request is sent, whatever its outcome.
                    startCountdown();
                }
                break;
        }
    }


    //登陆
    private void register() {
        loadingDialog.show();
        AccountApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        CountryMode countryMoble = OrderOptionsData.defaultCountry;

        // Country fields come from OrderOptionsData.defaultCountry; company and password go out as
        // empty strings, while first_name, openid and accessToken come from the stored record's
        // path, name and code.
        params.put("uuid", AppUtils.getUuid(this));
        params.put("country_cn", countryMoble.getCountrycn());
        params.put("country_en", countryMoble.getCountryen());
        params.put("country_code", "86");
        params.put("countryID", countryMoble.getCountryCode());
        params.put("authorCode", expectedCode);
        params.put("phone", phone);
        params.put("head", headUrl);
        params.put("first_name", userInfo.getPath());
        params.put("company", "");
        params.put("password", "");
        params.put("openid", userInfo.getName());
        params.put("accessToken", userInfo.getCode());
        // The request goes through AccountApi.logout, with PartsRunnable as the callback.
        api.logout(params, new PartsRunnable(this));
    }


    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }


    private void startCountdown() {
        // Unlike the forget-password timer, this one does not disable the send button;
        // countdownTask is posted at once with 60 seconds.
        countdown = 60;
        handler.post(countdownTask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 107 from a child screen is forwarded to this screen's caller, and this screen closes
        // as well.
        if (resultCode == 107) {
            setResult(107);
            finish();
        }
    }


}
