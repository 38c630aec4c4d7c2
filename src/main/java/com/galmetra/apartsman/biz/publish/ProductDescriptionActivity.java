/*
 * Lets the user edit a product description, prefilled from the "content" extra. OK checks the text
 * and returns it under "des" with result code 210. Cancel, or a tap anywhere on the title bar,
 * closes the screen without setting a result.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.TitleBar;

import app.catalog.AppUtils;

/**
 * 发布时输入商品描述的界面
 */

public class ProductDescriptionActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private Button okButton;
    private Button cancelButton;
    private EditText descriptionEdit;
    private String content;

    /**
     * Always uses request code 210, so the caller must match that code when it handles the result.
     */
    public static void start(Activity activity, String string) {
        Intent intent = new Intent(activity, ProductDescriptionActivity.class);
        intent.putExtra("content", string);
        activity.startActivityForResult(intent, 210);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);
        initViews();

    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        descriptionEdit = (EditText) findViewById(R.id.et_des);
        String stringExtra = getIntent().getStringExtra("content");
        descriptionEdit.setText(stringExtra);//将得到的内容展示到界面上
        // The listener is on the whole title bar, so any tap on it closes the screen.
        titleBar.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                content = descriptionEdit.getText().toString();//得到descriptionEdit的内容
                // Checks run in order: blank text, then length, then emoji. The first check that
                // fails shows a toast and keeps the screen open.
                if (content == null || content.trim().equals("")) {
                    AppUtils.showToast(this, getString(R.string.alter_word_null));
                } else {
                    // The length counts every character, including surrounding spaces. For
                    // example, "abc" is rejected and "ab c" passes.
                    if (content.length() < 4) {
                        AppUtils.showToast(this, getString(R.string.content_cannot_be_less_than_8_words));
                    } else if (AppUtils.containsEmoji(content)) {
                        AppUtils.showToast(this, getString(R.string.content_cannot_have_biao_qing));
                    } else {
                        Intent intent = new Intent();//返回给描述的编辑，把数据进行传递
                        intent.putExtra("des", content);
                        // The result code equals the request code used in start.
                        setResult(210, intent);
                        finish();
                    }
                }
                break;
        }
    }
}
