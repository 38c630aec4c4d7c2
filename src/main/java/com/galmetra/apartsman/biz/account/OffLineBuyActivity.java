/*
 * Shows a screen that only inflates the offline buy layout and has no logic of its own.
 */
package com.galmetra.apartsman.biz.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;

public class OffLineBuyActivity extends BaseActivity {

    /**
     * Starts the screen from any context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OffLineBuyActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_buy);
    }

}
