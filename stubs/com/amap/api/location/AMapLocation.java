package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap (Gaode) location SDK's AMapLocation: an Android Location (latitude,
 * longitude, accuracy, time) plus the address fields the app reads, under the shrunk names it
 * calls. AMapLocationClient fills them from the Geocoder's address, as Address gives them (null
 * when unknown); without an address they stay "".
 */
public class AMapLocation extends Location {

    String address = "", country = "", province = "", city = "", district = "", road = "", cityCode = "",
            adCode = "", countryCode = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    /** Location type (0 = none). */
    public int a() {
        return 0;
    }

    /** Full address. */
    public String l() {
        return address;
    }

    /** Country. */
    public String e() {
        return country;
    }

    /** Province. */
    public String g() {
        return province;
    }

    /** City. */
    public String h() {
        return city;
    }

    /** District. */
    public String i() {
        return district;
    }

    /** Road. */
    public String f() {
        return road;
    }

    /** City code. */
    public String j() {
        return cityCode;
    }

    /** Area (ad) code. */
    public String k() {
        return adCode;
    }

    /** ISO country code, e.g. "CN". */
    public String getCountryCode() {
        return countryCode;
    }
}
