package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the AMap (Gaode) location SDK's AMapLocationClient, doing the device's part with
 * Android: the position is the last known fix of an enabled LocationManager provider, the address
 * (country, province, city, district, road, full address) the android.location.Geocoder's first
 * one for it. AMap's city code and area code are that Address's extras "citycode" and "adcode"
 * when given, else "". As in AMap, startLocation returns at once and the listener hears on the
 * main looper; with no fix (none known, or no location permission) it hears nothing.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(this::locate);
    }

    private void locate() {
        Location fix = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                fix = fix != null ? fix : locationManager.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        }
        if (fix == null || listener == null) {
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        try {
            List<Address> found = option.needAddress ? geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                Bundle codes = a.getExtras() != null ? a.getExtras() : new Bundle();
                location.address = a.getAddressLine(0);
                location.country = a.getCountryName();
                location.countryCode = a.getCountryCode();
                location.province = a.getAdminArea();
                location.city = a.getLocality();
                location.district = a.getSubLocality();
                location.road = a.getThoroughfare();
                location.cityCode = codes.getString("citycode", "");
                location.adCode = codes.getString("adcode", "");
            }
        } catch (IOException e) {
            // no geocoder service: the fix without its address
        }
        listener.onLocationChanged(location);
    }
}
