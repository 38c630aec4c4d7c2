/*
 * Hosts the user's published items as two tabs, products and buy requests, each backed by a
 * fragment in layout_content, plus a link to the matching offline list. currentTab records the
 * active tab, and click handlers set it before calling selectTab, which marks the tapped view and
 * calls showFragment for that tab. Switching tabs and opening the offline list need a login,
 * otherwise the login screen opens instead. The activity registers itself with MyApplication on
 * create and unregisters on destroy.
 */
package com.galmetra.apartsman.biz.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.List;

import app.session.AppPreferences;

public class MyPublishActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RelativeLayout productTab;
    private RelativeLayout buyTab;
    /**
     * These are the tab ids, which also serve as the fragment tags "1" and "2" and are passed on
     * as the offline type.
     */
    private static final int TAB_PRODUCT = 1;
    private static final int TAB_BUY = 2;
    private TextView offLineText;
    private int currentTab;
    private BaseFragment productFragment;
    private BaseFragment buyFragment;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyPublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        MyApplication.addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    private void initViews() {
        // The first tab is shown without a login check, and only later tab changes are gated.
        currentTab = TAB_PRODUCT;
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        offLineText = (TextView) findViewById(R.id.tv_off_line);
        productTab = (RelativeLayout) findViewById(R.id.layout_nv_product);
        buyTab = (RelativeLayout) findViewById(R.id.layout_nv_buy);
        productTab.setOnClickListener(this);
        buyTab.setOnClickListener(this);
        offLineText.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);
        selectTab(productTab);
    }

    /**
     * Both tabs are cleared so that exactly one ends up selected. currentTab must already be
     * updated, because the fragment comes from it and not from the view.
     */
    private void selectTab(View view) {
        buyTab.setSelected(false);
        productTab.setSelected(false);
        view.setSelected(true);
        showFragment(currentTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.layout_nv_product:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    currentTab = TAB_PRODUCT;
                    selectTab(v);
                } else {
                    LoginActivity.start(this);
                }

                break;
            case R.id.layout_nv_buy:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    currentTab = TAB_BUY;
                    selectTab(v);
                } else {
                    LoginActivity.start(this);
                }

                break;
            case R.id.tv_off_line:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    // Passes the active tab, 1 or 2, which OffLineProductActivity maps to its
                    // product or buy list.
                    OffLineProductActivity.start(this, currentTab);
                } else {
                    LoginActivity.start(this);
                }
                break;
        }
    }

    /**
     * Hides every fragment the manager holds, then shows the one for the tab. On first use a tab's
     * fragment is created and added under its tag. Later visits find it by tag and call refresh()
     * instead, so the same instance is reused. A tab value other than 1 or 2 leaves everything
     * hidden.
     */
    private void showFragment(int currentTab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        if (null != fragments) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                ft.hide(fragment);
            }
        }
        switch (currentTab) {
            case TAB_PRODUCT:
                productFragment = (BaseFragment) fm.findFragmentByTag(String.valueOf(TAB_PRODUCT));
                if (productFragment == null) {
                    productFragment = FragmentOnLineProduct.newInstance();
                    ft.add(R.id.layout_content, productFragment, String.valueOf(TAB_PRODUCT));
                } else {
                    productFragment.refresh();
                }
                ft.show(productFragment);
                break;
            case TAB_BUY:
                buyFragment = (BaseFragment) fm.findFragmentByTag(String.valueOf(TAB_BUY));
                if (buyFragment == null) {
                    buyFragment = FragmentOnLineBuy.newInstance();
                    ft.add(R.id.layout_content, buyFragment, String.valueOf(TAB_BUY));
                } else {
                    buyFragment.refresh();
                }
                ft.show(buyFragment);
                break;
        }
        // All the hide, add and show steps take effect together in this single commit.
        ft.commit();
    }

}
