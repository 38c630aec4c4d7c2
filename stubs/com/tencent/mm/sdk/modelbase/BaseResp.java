package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseResp, WeChat's answer: its type (5 = pay) and errCode
 * (0 = done).
 */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
