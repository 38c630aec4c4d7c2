package com.umeng.socialize;

import android.app.Dialog;

/**
 * Stand-in for the Umeng share SDK's Config: the dialog the SDK would show while a share runs
 * (never shown here).
 */
public class Config {
    public static Dialog dialog;
}
