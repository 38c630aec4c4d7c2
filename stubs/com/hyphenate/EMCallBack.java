package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack: the answer to login and logout.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
