package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseReq, a request from WeChat. None is ever made here.
 */
public abstract class BaseReq {
}
