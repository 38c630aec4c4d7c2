package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap (Gaode) location SDK's AMapLocation: an Android Location (latitude,
 * longitude, accuracy, time) plus the address fields the app reads, under the shrunk names it
 * calls. No location service is reached, so no address is known: the address fields are "".
 */
public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }

    /** Location type (0 = none). */
    public int a() {
        return 0;
    }

    /** Full address. */
    public String l() {
        return "";
    }

    /** Country. */
    public String e() {
        return "";
    }

    /** Province. */
    public String g() {
        return "";
    }

    /** City. */
    public String h() {
        return "";
    }

    /** District. */
    public String i() {
        return "";
    }

    /** Road. */
    public String f() {
        return "";
    }

    /** City code. */
    public String j() {
        return "";
    }

    /** Area (ad) code. */
    public String k() {
        return "";
    }
}
