/*
 * Shows the version line and a logout button that appears only while AppPreferences reports a
 * login, and any click routed to this listener closes the screen. A logout click clears the app
 * session first, then the chat login, then broadcasts "action_login", and only after that
 * finishes.
 */
package com.galmetra.apartsman.biz.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.huanxin.ChatManager;
import com.galmetra.apartsman.widget.TitleBar;

import app.catalog.AppUtils;
import app.session.AppPreferences;

/**
 * Settings: the app's version and, when logged in, logging out. Logging out tells the account
 * screen through "action_login".
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickHomeListener(this);
        ((TextView) findViewById(R.id.tv_version)).setText(
                getString(R.string.settings_version, AppUtils.getVersionName(this)));
        Button logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);
        // Visibility is decided once in onCreate, so a login change is not reflected while this
        // screen stays open.
        logoutButton.setVisibility(AppPreferences.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_logout) {
            AppPreferences.getInstance().logout();
            // false goes to the SDK as unbindDeviceToken and no callback is given, so the chat
            // logout's outcome is not reported here.
            ChatManager.getInstance().logout(false, null);
            sendBroadcast(new Intent("action_login"));
        }
        finish();
    }
}
