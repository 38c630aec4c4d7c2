package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap (Gaode) location SDK's AMapLocation: an Android Location (latitude,
 * longitude, accuracy, time) plus the address fields the app reads. AMapLocationClient fills
 * them from the Geocoder's address, as Address gives them (null when unknown); without an address
 * they stay "".
 */
public class AMapLocation extends Location {

    String address = "", country = "", province = "", city = "", district = "", road = "", cityCode = "",
            adCode = "", countryCode = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    /** Location type (0 = none). */
    public int getLocationType() {
        return 0;
    }

    /** Full address. */
    public String getAddress() {
        return address;
    }

    /** Country. */
    public String getCountry() {
        return country;
    }

    /** Province. */
    public String getProvince() {
        return province;
    }

    /** City. */
    public String getCity() {
        return city;
    }

    /** District. */
    public String getDistrict() {
        return district;
    }

    /** Road. */
    public String getRoad() {
        return road;
    }

    /** City code. */
    public String getCityCode() {
        return cityCode;
    }

    /** Area (ad) code. */
    public String getAdCode() {
        return adCode;
    }

    /** ISO country code, e.g. "CN". */
    public String getCountryCode() {
        return countryCode;
    }
}
