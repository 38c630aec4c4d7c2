/*
 * Snapshot of one located position: a location type, latitude and longitude as strings, accuracy
 * as a float, and a date string. It also holds an address split into country, province, city,
 * district and road, plus city and area codes and a flag for whether the point lies in China.
 * Every member is a plain field with a getter and setter. Nothing converts coordinates, validates
 * ranges or keeps the address parts consistent with each other or with the coordinates.
 */
package com.galmetra.apartsman.model;

/**
 * Last located position, as AppPreferences keeps it.
 */
public class LocationInfo {
    private int locationType;
    /**
     * Coordinates are strings, so callers must parse them before distance or map arithmetic. A
     * null or malformed value is stored as is.
     */
    private String latitude;
    private String longitude;
    /**
     * Float with no unit or range enforced here. 0 is also the value of a new object before
     * anything is set.
     */
    private float accuracy;
    /**
     * Date kept as text rather than a timestamp, so ordering two snapshots by time needs parsing
     * first.
     */
    private String dateStr;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String road;
    private String cityCode;
    private String adCode;
    /**
     * Accessors use the get/set prefix rather than is. Under JavaBeans naming this makes the bean
     * property name isInChina.
     */
    private boolean isInChina;

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public boolean getIsInChina() {
        return isInChina;
    }

    public void setIsInChina(boolean isInChina) {
        this.isInChina = isInChina;
    }
}
