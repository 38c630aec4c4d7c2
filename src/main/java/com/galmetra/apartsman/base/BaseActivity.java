package com.galmetra.apartsman.base;

import android.support.v4.app.FragmentActivity;

import com.loopj.android.http.RequestHandle;

/**
 * Base of the app's screens: a support FragmentActivity, so screens can hold support fragments.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * The screen's latest server request, for screens that keep one.
     */
    protected RequestHandle request;
}
