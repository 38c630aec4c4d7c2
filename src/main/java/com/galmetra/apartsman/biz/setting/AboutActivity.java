/*
 * Shows one help text picked from the launch intent's "type" extra, and the title bar's home
 * button closes the screen. start writes the type under the "type" key, and onCreate reads it back
 * under that same key, so the two must stay in step.
 */
package com.galmetra.apartsman.biz.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.TitleBar;

/**
 * Help text for the order screens. The type picks the text: 2 orders and payment, 3 the seller
 * service hub, 4 the buyer service hub.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);
        TextView contentText = (TextView) findViewById(R.id.tv_content);
        // A missing extra reads as 2. Any value other than 3 or 4, say 1 or 7, also falls to the
        // default order text.
        switch (getIntent().getIntExtra("type", 2)) {
            case 3:
                contentText.setText(R.string.about_seller_service);
                break;
            case 4:
                contentText.setText(R.string.about_buyer_service);
                break;
            default:
                contentText.setText(R.string.about_order);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
