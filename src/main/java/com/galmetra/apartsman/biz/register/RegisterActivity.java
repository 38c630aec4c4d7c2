/*
 * Runs account sign-up in two steps. Sending the code validates the phone, requests a code for the
 * default country and starts a 60-second button countdown driven by handler and
 * RegisterCountdownTask; RegisterCodeCallback stores the returned code in oAuthCode. Registering
 * validates every field against that stored code and sends a RegisterInfo with a digested
 * password, whose answer MainHandler takes. The dialog, countdown, handler, button and oAuthCode
 * are package-visible so those helper classes can read and change them.
 */
package com.galmetra.apartsman.biz.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.model.RegisterInfo;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.AccountApi;
import app.catalog.AppUtils;
import app.catalog.DigestUtil;
import app.catalog.OrderOptionsData;
import app.net2.ApiFactory;
import net.LoginApi;

/**
 * 注册
 * Phone, the code sent to it by SMS, password, name, company and email. The typed code is checked
 * against the one the server sent for that phone. A registered account is logged in at once and
 * the screen returns 107, which the login screen passes up.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText companyEdit;
    private EditText emailEdit;
    /**
     * Package-visible so RegisterCountdownTask can disable it and show the seconds left.
     */
    Button sendCodeButton;
    private Button registerButton;

    /**
     * Shown before each request; the code and register callbacks dismiss it.
     */
    Dialog dialog;
    Handler handler = new Handler();
    /**
     * Seconds left before the code can be resent. RegisterCodeCallback sets it to 0 on failure, so
     * the next tick re-enables the button.
     */
    int countdown;
    Runnable countdownTask = new RegisterCountdownTask(this);
    /**
     * Null until a code request succeeds. Each successful send replaces it, so only the latest
     * code and phone pass validation.
     */
    OAuthCodeMode oAuthCode;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // Request code 1 is the value the caller sees in onActivityResult.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with MyApplication here and removed in onDestroy, so the two calls stay
        // paired.
        MyApplication.addActivity(this);
        setContentView(R.layout.activity_register);
        initViews();
    }

    private void initViews() {
        dialog = LoadingDialog.create(this);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        firstNameEdit = (EditText) findViewById(R.id.et_name_first);
        lastNameEdit = (EditText) findViewById(R.id.et_name_last);
        companyEdit = (EditText) findViewById(R.id.et_company);
        emailEdit = (EditText) findViewById(R.id.et_email);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        registerButton = (Button) findViewById(R.id.btn_register);
        titleBar.setOnClickHomeListener(this);
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.btn_send_code:
                // Sending is refused for an invalid phone, so neither a code request nor a
                // countdown starts.
                if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.error_hint_input_phone_error));
                } else {
                    // The countdown starts without waiting for the answer, which keeps the button
                    // locked while the request is in flight.
                    sendCode();
                    startCountdown();
                }
                break;
            case R.id.btn_register:
                if (validateInput()) {
                    register();
                }
                break;
        }
    }

    //获取验证码
    private void sendCode() {
        dialog.show();
        LoginApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        api.requestOAuthCode(OrderOptionsData.defaultCountry.getCountrycn(),
                phoneEdit.getText().toString().trim(), 1, new RegisterCodeCallback(this));
    }

    private void startCountdown() {
        // Gives 60 ticks of one second: the button shows 60s down to 1s. On the next tick
        // countdown is 0 and the button becomes clickable again.
        countdown = 60;
        handler.post(countdownTask);
    }

    /**
     * Checks run in order; only the first failure shows a toast. An empty email is accepted.
     */
    private boolean validateInput() {
        boolean pass = false;
        String phone = phoneEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (!AppUtils.isPhoneNumber(phone)) {
            AppUtils.showToast(this, getString(R.string.error_hint_input_phone_error));
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.alter_author_code_null));
        } else if (oAuthCode == null || !phone.equals(oAuthCode.phone)
                || !codeEdit.getText().toString().trim().equals(oAuthCode.code)) {
            // The phone must equal the one the code was sent to, so editing the phone after
            // sending fails here even with the right code.
            AppUtils.showToast(this, getString(R.string.alter_author_code_error));
        } else if (pwd.length() < 6) {
            // Length is counted after trimming: 6 to 24 characters pass, e.g. "abc12" (5
            // characters) fails and a 24-character password passes.
            AppUtils.showToast(this, getString(R.string.pwd_lenth_less_6));
        } else if (pwd.length() > 24) {
            AppUtils.showToast(this, getString(R.string.pwd_lenth_more_24));
        } else if (TextUtils.isEmpty(firstNameEdit.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.error_hint_input_first_name));
        } else if (TextUtils.isEmpty(lastNameEdit.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.error_hint_input_last_name));
        } else if (TextUtils.isEmpty(companyEdit.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.error_hint_input_company));
        } else if (!TextUtils.isEmpty(emailEdit.getText()) && !emailEdit.getText().toString().contains("@")) {
            // The email test uses the untrimmed text, so an email made only of spaces is not empty
            // and, lacking "@", is rejected.
            AppUtils.showToast(this, getString(R.string.email_error));
        } else {
            pass = true;
        }
        return pass;
    }

    //注册
    private void register() {
        dialog.show();
        // The country fields come from the same default country that the code request used.
        CountryMode country = OrderOptionsData.defaultCountry;
        RegisterInfo info = new RegisterInfo();
        info.setUuid(AppUtils.getUuid(this));
        info.setCountryCn(country.getCountrycn());
        info.setCountryEn(country.getCountryen());
        info.setCountryCode(country.getCountryCode());
        info.setPhone(phoneEdit.getText().toString().trim());
        info.setHead("");
        info.setFirst_name(firstNameEdit.getText().toString().trim());
        info.setLast_name(lastNameEdit.getText().toString().trim());
        info.setCompany(companyEdit.getText().toString().trim());
        info.setEmail(emailEdit.getText().toString().trim());
        // Only the digest of the trimmed password is sent, so leading or trailing spaces are not
        // part of the password.
        info.setPassword(DigestUtil.digest(pwdEdit.getText().toString().trim()));
        LoginApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        // MainHandler takes the answer; it dismisses the dialog on failure.
        api.register(info, new MainHandler(this));
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }
}
