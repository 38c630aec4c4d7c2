package com.amap.api.location;

/**
 * Stand-in for the AMap (Gaode) location SDK's AMapLocationListener: hears each fix the client locates.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
