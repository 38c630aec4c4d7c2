package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng share SDK's WXCallbackActivity, the screen WeChat answers sign-in and
 * share through. No answer comes from WeChat here, so it closes at once.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
