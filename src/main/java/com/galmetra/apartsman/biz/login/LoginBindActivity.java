/*
 * After a QQ or WeChat sign-in, lets the user attach it to an existing account by entering a phone
 * number and password. The third-party record stored in AppPreferences for the launch type
 * supplies the openid. bindAccount sends that openid with the phone and the hashed password, and
 * the result goes to BindAccountCallback. The screen is started for result with request code 1000.
 */
package com.galmetra.apartsman.biz.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.FilterConfig;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import api.AccountApi;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import app.catalog.DigestUtil;

import java.util.HashMap;

/**
 * description: 第三方登录之后绑定帐号
 */
public class LoginBindActivity extends BaseActivity implements View.OnClickListener {
    private Button loginButton;
    private TextView findPwdText;
    private TextView loginTypeHint;
    private EditText phoneEdit;
    private EditText pwdEdit;

    private FilterConfig bindInfo;
    private TitleBar titleBar;
    /**
     * 1 for QQ and 2 for WeChat; 0 when the extra is missing, which leaves the hint text unset.
     */
    private int loginType;
    Dialog loadingDialog;

    public static void start(Activity ctx, int type) {
        final Intent intent = new Intent(ctx, LoginBindActivity.class);
        intent.putExtra("type", type);
        ctx.startActivityForResult(intent, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        setContentView(R.layout.activity_login_bind);
        initViews();
    }

    private void initViews() {
        //登陆的类型
        loginType = getIntent().getIntExtra("type", 0);
        loadingDialog = LoadingDialog.create(this);
        // Looks up the record by the same "type" extra as loginType; the record's name is later
        // sent as openid.
        bindInfo = AppPreferences.getInstance().getThirdPartyLogin(getIntent().getIntExtra("type", 0));
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        findPwdText = (TextView) findViewById(R.id.tv_find_pwd);
        loginTypeHint = (TextView) findViewById(R.id.tv_login_type_hint);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        findPwdText.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);

        loginButton.setSelected(true);
        switch (loginType) {
            case 1:
                loginTypeHint.setText(getString(R.string.login_bind_bottom, getString(R.string.share_qq)));
                break;
            case 2:
                loginTypeHint.setText(getString(R.string.login_bind_bottom, getString(R.string.share_wei_xin)));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.tv_find_pwd:
                // Type 2 makes ForgetPasswordActivity show its retrieve-password title.
                ForgetPasswordActivity.start(LoginBindActivity.this, 2);
                break;
            case R.id.btn_login:
                bindAccount();
                break;
        }
    }


    //绑定第三方账号
    private void bindAccount() {
        // The dialog field is package-private, so BindAccountCallback, which is in the same
        // package and receives the activity, can reach it.
        loadingDialog.show();
        AccountApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phoneEdit.getText().toString().trim());
        // The phone is trimmed, and the password goes out only as its DigestUtil digest, under the
        // key "passWord".
        params.put("passWord", DigestUtil.digest(pwdEdit.getText().toString().trim()));
        params.put("openid", bindInfo.getName());
        api.loginByThirdParty(params, new BindAccountCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Balances addActivity in onCreate.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

}
