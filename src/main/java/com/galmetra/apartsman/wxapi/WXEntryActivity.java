/*
 * Inherits its WeChat callback handling whole from the sharing library's activity, adding nothing
 * of its own.
 */
package com.galmetra.apartsman.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
