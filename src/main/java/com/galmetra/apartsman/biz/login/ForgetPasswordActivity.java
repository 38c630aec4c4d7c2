/*
 * Walks a user through a three-step password reset inside one ViewFlipper: enter a phone number
 * and request an SMS code, type the code, then choose a new password. Step one validates the
 * number, stores it in phone and calls requestAuthCode. checkAuthCode then compares the typed code
 * against oAuthCode, and only on a match does the flipper move to child 2. There validatePassword
 * hashes the password into encryptedPassword, and submitPassword sends it with oAuthCode's user
 * ID. selectStep keeps exactly one step header selected, and the home button reads that selection
 * to step backwards.
 */
package com.galmetra.apartsman.biz.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import api.AccountApi;
import app.net2.ApiFactory;
import app.catalog.AppUtils;
import app.catalog.DigestUtil;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText authCodeEdit;
    private EditText passwordEdit;

    private RelativeLayout stepOneLayout;
    RelativeLayout stepTwoLayout;
    private RelativeLayout stepThreeLayout;

    /**
     * Children 0, 1 and 2 hold the three steps; every switch in this class is paired with
     * selectStep, so the selected header matches the visible page.
     */
    ViewFlipper flipper;
    private Button phoneNextButton;
    Button resendButton;
    private Button continueButton;
    private Button finishButton;

    private TextView titleText;
    private ImageView homeImage;

    /**
     * Set only when step one passes validation; checkAuthCode accepts a code only if it was issued
     * for this exact number.
     */
    private String phone;
    /**
     * Digest of the trimmed new password, written by validatePassword just before submitPassword
     * reads it.
     */
    private String encryptedPassword;
    /**
     * Record that checkAuthCode matches against; while it is null every typed code is rejected,
     * and submitPassword reads its user ID.
     */
    OAuthCodeMode oAuthCode;

    /**
     * Launch flag from the intent: 1 (the default) and 2 select the two title strings, and any
     * other value leaves the layout's own title.
     */
    private int type;

    /**
     * Seconds left on the resend timer; startCountdown resets it to 60 before each run.
     */
    int countdown = 10;
    Handler handler = new Handler();

    /**
     * Gates only the loading dialog in requestAuthCode; the request is sent either way.
     */
    boolean showLoading = true;

    Runnable countdownTask = new ForgetPasswordCountdownTask(this);

    Dialog loadingDialog;

    /**
     * Passes flag as the "type" extra that initViews reads; LoginActivity uses 1 and
     * LoginBindActivity uses 2.
     */
    public static void start(Activity ctx, int flag) {
        Intent intent = new Intent(ctx, ForgetPasswordActivity.class);
        intent.putExtra("type", flag);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initViews();
        // Selecting the first header makes the home button close the screen until the user
        // advances.
        selectStep(stepOneLayout);
    }

    public void initViews() {
        // Read before updateTitle below, which switches on it.
        type = getIntent().getIntExtra("type", 1);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        authCodeEdit = (EditText) findViewById(R.id.et_author_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        flipper = (ViewFlipper) findViewById(R.id.vf_forget_password);

        phoneNextButton = (Button) findViewById(R.id.btn_phone_next);
        resendButton = (Button) findViewById(R.id.btn_resend);
        continueButton = (Button) findViewById(R.id.btn_continue_next);
        finishButton = (Button) findViewById(R.id.btn_over);

        stepOneLayout = (RelativeLayout) findViewById(R.id.tv_text_one);
        stepTwoLayout = (RelativeLayout) findViewById(R.id.tv_text_two);
        stepThreeLayout = (RelativeLayout) findViewById(R.id.tv_text_three);

        titleText = (TextView) findViewById(R.id.TitleBar);
        homeImage = (ImageView) findViewById(R.id.TitleBar_home);

        titleText.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        phoneNextButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        updateTitle();

        loadingDialog = new LoadingDialog(this);
    }

    private void updateTitle() {
        switch (type) {
            case 1:
                titleText.setText(getString(R.string.title_forget_password));
                break;
            case 2:
                titleText.setText(getString(R.string.tv_retrieve_password));
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //第一步
            case R.id.btn_phone_next:
                // A number must be non-blank and pass AppUtils.isPhoneNumber; only then is it
                // remembered in phone for the later code check.
                if (phoneEdit.getText() == null || phoneEdit.getText().toString().trim().equals("") || !AppUtils.isPhoneNumber(phoneEdit.getText().toString())) {
                    AppUtils.showToast(ForgetPasswordActivity.this, getString(R.string.error_hint_input_phone_error));
                } else {
                    phone = phoneEdit.getText().toString();
                    requestAuthCode();
                }
                break;
            //重新发送
            case R.id.btn_resend:
                // The timer starts before the request is sent, so the button is locked regardless
                // of how the request turns out.
                startCountdown();
                requestAuthCode();
                break;
            //第二部
            case R.id.btn_continue_next:
                // Moves to page 2 only when the code matches the stored record for the same phone.
                if (checkAuthCode()) {
                    flipper.setDisplayedChild(2);
                    selectStep(stepThreeLayout);
                }
                break;
            //完成第三不
            case R.id.btn_over:
                if (validatePassword()) {
                    submitPassword();
                }
                break;
            // Steps back one page based on which header is selected: step two returns to one, step
            // three returns to two, and on step one the screen closes.
            case R.id.TitleBar_home:
                if (stepTwoLayout.isSelected()) {
                    flipper.setDisplayedChild(0);
                    selectStep(stepOneLayout);
                } else if (stepThreeLayout.isSelected()) {
                    flipper.setDisplayedChild(1);
                    selectStep(stepTwoLayout);
                } else {
                    finish();
                }
                break;
        }
    }

    private boolean validatePassword() {
        boolean pass = false;
        // Empty or whitespace-only input is rejected first; the length checks then count the
        // trimmed text, so "  abc12  " counts 5 characters and fails as shorter than 6, while 6 to
        // 24 characters inclusive pass.
        if (TextUtils.isEmpty(passwordEdit.getText()) || passwordEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(ForgetPasswordActivity.this, getString(R.string.error_hint_input_pwd));
        }else if (passwordEdit.getText().toString().trim().toCharArray().length < 6) {
            AppUtils.showToast(ForgetPasswordActivity.this, getString(R.string.pwd_lenth_less_6));
        } else if (passwordEdit.getText().toString().trim().toCharArray().length > 24) {
            AppUtils.showToast(ForgetPasswordActivity.this, getString(R.string.pwd_lenth_more_24));
        } else {
            pass = true;
            encryptedPassword = DigestUtil.digest(passwordEdit.getText().toString().trim());
        }
        return pass;
    }

    private void submitPassword() {
        // A new dialog is created here instead of reusing the field, and is handed to
        // ResetPasswordCallback along with the activity.
        final LoadingDialog loadingDialog = LoadingDialog.newInstance(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        AccountApi api = ApiFactory.getInstance().createApi(AccountApi.class);

        params.put("password", encryptedPassword);
        // Needs oAuthCode to be non-null; in this class page 2 is shown only after checkAuthCode,
        // which rejects a null record.
        params.put("userID", oAuthCode.getUserID());
        api.checkAccount(params, new ResetPasswordCallback(this, loadingDialog));
    }

    //验证验证码
    private boolean checkAuthCode() {
        boolean pass = false;
        // Checks run in order: blank input, then a missing record, a record for another phone, or
        // a different code; equals is exact, so the typed code is trimmed but case still matters.
        if (TextUtils.isEmpty(authCodeEdit.getText()) || authCodeEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(ForgetPasswordActivity.this, getString(R.string.alter_author_code_null));
        } else if (oAuthCode == null
                || !oAuthCode.phone.equals(phone)
                || !oAuthCode.code.equals(authCodeEdit.getText().toString().trim())) {
            AppUtils.showToast(ForgetPasswordActivity.this, getString(R.string.alter_author_code_error));
        } else {
            pass = true;
        }
        return pass;
    }

    //获取验证码
    private void requestAuthCode() {
        if (showLoading && loadingDialog != null) {
            loadingDialog.show();
        }
        AccountApi api = ApiFactory.getInstance().createApi(AccountApi.class);
        // The number is read again from the edit text rather than from phone, while checkAuthCode
        // compares the record against phone.
        api.requestOAuthCode(
                "", phoneEdit.getText().toString(), 2, new AuthCodeCallback(this)
        );
    }

    /**
     * Locks the resend button and swaps in its disabled background, then posts countdownTask at
     * once with 60 seconds on the clock.
     */
    final void startCountdown() {
        countdown = 60;
        resendButton.setClickable(false);
        resendButton.setBackgroundResource(R.drawable.shape_corner_send_code_disable);
        handler.post(countdownTask);
    }

    /**
     * Clears all three headers before selecting v, so exactly one is selected whatever was
     * selected before.
     */
    void selectStep(View v) {
        stepOneLayout.setSelected(false);
        stepTwoLayout.setSelected(false);
        stepThreeLayout.setSelected(false);
        v.setSelected(true);
    }

}
