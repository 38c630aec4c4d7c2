/*
 * Confirmation screen shown after a submission, whose look depends on the int "type" extra. Type 1
 * makes tvNow visible, type 2 swaps the background colour, hides tvNow and replaces the hint text,
 * and any other value, including the default 0, leaves the layout as inflated. Tapping the title
 * bar only closes the screen. The return button sets MyApplication.pendingTab to 1 before calling
 * backToMain and then finishes.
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

/**
 * 提交成功
 */
public class SubmitSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private Button returnButton;
    private LinearLayout layoutSubmitBg;
    private TextView tvNow, tvSubmitHint;
    private int type;

    /**
     * Plain startActivity, so no result goes back to the caller.
     */
    public static void start(Activity context, int type) {
        Intent starter = new Intent(context, SubmitSuccessActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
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
        tvNow = (TextView) findViewById(R.id.tv_now);
        tvSubmitHint = (TextView) findViewById(R.id.tv_submit_hint);
        layoutSubmitBg = (LinearLayout) findViewById(R.id.layout_submit_bg);
        returnButton.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        // Read after all views are found, because updateViewsByType changes them straight away.
        type = getIntent().getIntExtra("type", 0);
        updateViewsByType();
    }

    private void updateViewsByType() {
        if (type == 1) {
            tvNow.setVisibility(View.VISIBLE);
        }
        if (type == 2) {
            layoutSubmitBg.setBackgroundColor(getResources().getColor(R.color.color_bg_main));
            tvNow.setVisibility(View.GONE);
            tvSubmitHint.setText(getString(R.string.btn_submit_hint_ok));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar:
                finish();
                break;
            case R.id.btn_return:
                // Set before backToMain, so the main screen can read which tab to show.
                MyApplication.pendingTab = 1;
                MyApplication.backToMain();
                finish();
                break;
            default:
                break;
        }
    }
}
