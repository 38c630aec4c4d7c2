package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMValueCallBack: the answer to a request that
 * returns a value.
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
