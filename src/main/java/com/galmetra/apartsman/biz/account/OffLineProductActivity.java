/*
 * Shows one offline list, products or buy requests, chosen by the "offLineType" extra that start
 * puts into the intent. The title-bar home button finishes the screen.
 */
package com.galmetra.apartsman.biz.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.TitleBar;

public class OffLineProductActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private int offLineType;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OffLineProductActivity.class);
        intent.putExtra("offLineType", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_product);
        initViews();
    }

    private void initViews() {
        // The key must match the one start uses, and a missing extra reads as 1.
        offLineType = getIntent().getIntExtra("offLineType", 1);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only 2 selects the buy title and fragment, while 1 and every other value fall to the
        // product list. replace swaps out whatever fragment already sits in layout_content.
        switch (offLineType) {
            default:
                titleBar.setTitleText(getString(R.string.off_line_product_title));
                ft.replace(R.id.layout_content, FragmentOffLineProduct.newInstance());
                ft.commit();
                break;
            case 2:
                titleBar.setTitleText(getString(R.string.off_line_buy_title));
                ft.replace(R.id.layout_content, FragmentOffLineBuy.newInstance());
                ft.commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
        }
    }
}
