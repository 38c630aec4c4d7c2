/*
 * Presents phone-and-password login plus QQ and WeChat sign-in, and routes to registration or
 * password recovery. Opening the screen logs out any stored session and prefills the saved phone
 * number; when started through startReLogin it also shows a logged-off notice. Password login
 * validates the fields, hashes the password and calls the login API. The social buttons start an
 * OAuth flow through UMShareAPI, whose result arrives through onActivityResult. A result code of
 * 107 from a child screen is passed back to the caller and closes this screen; leaving by back or
 * the title button reports 108.
 */
package com.galmetra.apartsman.biz.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.register.RegisterActivity;
import com.galmetra.apartsman.widget.LoadingDialog;
import api.AccountApi;
import api.OrderApi;
import net.LoginApi;
import app.session.AppPreferences;
import app.net2.ApiFactory;
import app.catalog.AppUtils;
import app.catalog.DigestUtil;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;

    private EditText phoneEdit;
    private EditText pwdEdit;
    private TextView forgetPasswordText;

    private Button qqButton;
    private Button weixinButton;
    private Button loginButton;
    private Button registerButton;

    UMShareAPI shareApi = null;
    /**
     * Receives the OAuth result for both the QQ and the WeChat button.
     */
    private UMAuthListener authListener = new UpgradeCancelListener(this);

    Dialog loadingDialog;
    Handler handler = new Handler();
    /**
     * Shared request body for bindAccount and unbindAccount; each social login click clears it, so
     * entries from an earlier attempt are not sent again.
     */
    HashMap<String, Object> params;
    HashMap<String, String> authParams;

    /**
     * True only when opened via startReLogin, which makes initViews call showConflictDialog.
     */
    private boolean reLogin;
    final TagAliasCallback aliasCallback = new LoginAliasCallback(this);

    public static void startForResult(Activity ctx, int requestCode) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        ctx.startActivityForResult(intent, requestCode);
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        ctx.startActivity(intent);
    }

    public static void startReLogin(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra("isReLogin", true);
        // NEW_TASK lets this screen start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        setContentView(R.layout.login_aty);
        // JPush is initialised with the application context each time this screen is created.
        JPushInterface.init(getApplicationContext());
        initViews();
    }

    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        params = new HashMap<String, Object>();
        authParams = new HashMap<String, String>();
        shareApi = UMShareAPI.get(this);

        // A logged-in session is logged out as soon as this screen opens.
        if (AppPreferences.getInstance().isLoggedIn()) {
            AppPreferences.getInstance().logout();
        }
        reLogin = getIntent().getBooleanExtra("isReLogin", false);

        qqButton = (Button) findViewById(R.id.btn_qq);
        weixinButton = (Button) findViewById(R.id.btn_weixin);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);

        backImage = (ImageView) findViewById(R.id.TitleBar);

        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);

        backImage.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        forgetPasswordText.setText(Html.fromHtml("<u>" + getString(R.string.tv_forget_pwd) + "</u>"));

        // A null or blank stored phone leaves the field empty; otherwise it is filled and focused,
        // so the user only types the password.
        String phone = AppPreferences.getInstance().getPhone();
        if (phone != null && !phone.trim().equals("")) {
            phoneEdit.setText(phone);
            phoneEdit.requestFocus();
        }

        if (reLogin) {
            showConflictDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.TitleBar:
                setResult(108);
                finish();
                break;
            //登陆
            case R.id.btn_login:
                if (validateInput()) {
                    login();
                }
                break;
            //注册
            case R.id.btn_register:
                RegisterActivity.start(this);
                break;
            //忘记密码
            case R.id.tv_forget_password:
                ForgetPasswordActivity.start(LoginActivity.this, 1);
                break;
            //QQ
            case R.id.btn_qq:
                // onPause dismisses this dialog if another screen takes over during authorisation.
                loadingDialog.show();
                params.clear();
                shareApi.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            //微信登陆
            case R.id.btn_weixin:
                loadingDialog.show();
                params.clear();
                shareApi.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    @Override
    protected void onPause() {
        loadingDialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 107 is forwarded to this screen's caller and the screen closes; the share API below
        // still receives every result.
        if (resultCode == 107) {
            setResult(107);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    private void showConflictDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String st = getResources().getString(R.string.Logoff_notification);
        // Any exception while building or showing the dialog is caught and ignored, so the login
        // screen stays open without the notice.
        try {
            dialog.setTitle(st);
            dialog.setMessage(R.string.connect_conflict);
            dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        } catch (Exception e) {

        }
    }

    UMAuthListener shareAuthListener = new ShareAuthCallback(this);

    void fetchUserInfo() {
        // Requests order tips with an empty parameter map; OrderTipsCallback receives the
        // response.
        OrderApi api = ApiFactory.getInstance().createApi(OrderApi.class);
        api.getOrderTips(new HashMap<String, Object>(), new OrderTipsCallback(this));
    }

    private void login() {
        String account = phoneEdit.getText().toString().trim();
        //登陆
        String password = DigestUtil.digest(pwdEdit.getText().toString().trim());
        LoginApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        loadingDialog.show();
        api.login(account, password, new VersionCheckCallback(this, account, password));
    }

    private boolean validateInput() {
        boolean pass = false;
        // Checks stop at the first failure, in order: empty phone, phone rejected by
        // AppUtils.isPhoneNumber, empty password; the password is trimmed only later, in login.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            AppUtils.showToast(this, getResources().getString(R.string.hint_input_phone));
        } else if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            AppUtils.showToast(this, getResources().getString(R.string.hint_input_phone_error));
        } else if (TextUtils.isEmpty(pwdEdit.getText())) {
            AppUtils.showToast(this, getResources().getString(R.string.hint_input_pwd));
        } else {
            pass = true;
        }
        return pass;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from MyApplication, balancing addActivity in onCreate.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        setResult(108);
        super.onBackPressed();
    }

    /**
     * Sends whatever the shared params map holds at call time to loginByEmail.
     */
    final void bindAccount() {
        AccountApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        api.loginByEmail(params, new EmailLoginCallback(this));
    }

    /**
     * Same as bindAccount, but goes through loginByPhone with PhoneLoginCallback.
     */
    final void unbindAccount() {
        AccountApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        api.loginByPhone(params, new PhoneLoginCallback(this));
    }

}
