/*
 * Carries one delivery address as plain get/set pairs with no validation. Every field is an int or
 * a String, which keeps the whole object Serializable for Intent extras; adding a field of a
 * non-serializable type would break that.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Delivery address (DeliveryAddress/*). Passed between the address screens in Intents.
 */
public class AddressMode implements Serializable {
    /**
     * addressID is an int and reads 0 until set.
     */
    private int addressID;
    private String contactName;
    private String phone;
    /**
     * Each place level pairs an int ID with its name text: countryID with countrycn and countryen,
     * cityID with city, and areaID with area.
     */
    private int countryID;
    /**
     * The country name is held twice, as countrycn and countryen, while city and area each have a
     * single text field.
     */
    private String countrycn;
    private String countryen;
    private int cityID;
    private String city;
    private int areaID;
    private String area;
    /**
     * The street detail also comes in two forms, addressDetails and addressDetailsEN.
     */
    private String addressDetails;
    private String addressDetailsEN;
    /**
     * defaultAddress is an int rather than a boolean, and this class gives its values no meaning.
     */
    private int defaultAddress;

    public int getAddressID() {
        return addressID;
    }

    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getCountrycn() {
        return countrycn;
    }

    public void setCountrycn(String countrycn) {
        this.countrycn = countrycn;
    }

    public String getCountryen() {
        return countryen;
    }

    public void setCountryen(String countryen) {
        this.countryen = countryen;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getAddressDetailsEN() {
        return addressDetailsEN;
    }

    public void setAddressDetailsEN(String addressDetailsEN) {
        this.addressDetailsEN = addressDetailsEN;
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
