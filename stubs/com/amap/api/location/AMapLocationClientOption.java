package com.amap.api.location;

/**
 * Stand-in for the AMap (Gaode) location SDK's AMapLocationClientOption: whether a fix comes with its
 * address (as in AMap, it does unless told otherwise).
 */
public class AMapLocationClientOption {
    boolean needAddress = true;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
