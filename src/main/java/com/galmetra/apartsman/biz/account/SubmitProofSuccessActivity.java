/*
 * Shows a result screen whose look depends on an int "type" extra, read once in initViews and then
 * applied by updateView. Type 1 shows the "now" text. Type 2 switches to the main background,
 * hides that text and shows the approved hint. Any other value, including the default 0 when the
 * extra is missing, keeps the layout's defaults. Tapping the title bar only finishes the screen.
 * The return button sets MyApplication.pendingTab to 1, calls backToMain, then finishes.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.widget.TitleBar;

public class SubmitProofSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Button returnButton;
    private TextView nowText, submitHintText;
    private LinearLayout submitBgLayout;
    private TitleBar titleBar;

    private int proofType;


    /**
     * type is stored under the key "type", the same key initViews reads back.
     */
    public static void start(Activity activity, int type) {
        Intent i = new Intent(activity, SubmitProofSuccessActivity.class);
        i.putExtra("type", type);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        initViews();
    }

    private void initViews() {

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        returnButton = (Button) findViewById(R.id.btn_return);
        nowText = (TextView) findViewById(R.id.tv_now);
        submitHintText = (TextView) findViewById(R.id.tv_submit_hint);
        submitBgLayout = (LinearLayout) findViewById(R.id.layout_submit_bg);
        returnButton.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        // Read after every view is found and before updateView, which depends on both.
        proofType = getIntent().getIntExtra("type", 0);
        updateView();
    }

    /**
     * 根据类型 更新view
     */
    private void updateView() {
        // Types 1 and 2 are checked separately. Only these two values change anything, and the
        // layout handles all other values.
        if (proofType==1) {
            nowText.setVisibility(View.VISIBLE);
        }

        //已经认证通过的用户
        if (proofType==2) {
            submitBgLayout.setBackgroundColor(getResources().getColor(R.color.color_bg_main));
            nowText.setVisibility(View.GONE);
            submitHintText.setText(getString(R.string.btn_submit_hint_ok));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.titlebar:
                finish();
                break;

            case R.id.btn_return:
                // pendingTab is set to 1 before backToMain runs, and this screen finishes
                // afterwards.
                MyApplication.pendingTab = 1;
                MyApplication.backToMain();
                finish();
                break;

            default:
                break;

        }
    }
}
