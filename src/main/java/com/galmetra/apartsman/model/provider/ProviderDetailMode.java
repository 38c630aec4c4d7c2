/*
 * Holds a provider's profile exactly as received, every field as a String. Several getters convert
 * on read: IDs and counters go through AppUtils.parseInt, and getAddress builds a hyphen-joined
 * location. As a result, userID, enterprise, commentTotal and favoriteId have String setters but
 * int getters, while likeTotal and publishTotal are parsed and then turned back into text.
 */
package com.galmetra.apartsman.model.provider;

import app.catalog.AppUtils;

import java.io.Serializable;

public class ProviderDetailMode implements Serializable {
    private String userID;
    private String phone;
    private String userName;
    private String company;
    private String enterprise;
    private String aboutUs;
    private String country;
    private String province;
    private String city;
    private String likeTotal;
    private String publishTotal;
    private String commentTotal;
    private String favoriteId;
    private String head;

    /**
     * Joins country, province and city with "-", skipping null or empty parts and omitting the
     * country when it trims to "中国" or "China". For example, country "China", province
     * "Guangdong", city "Shenzhen" gives "Guangdong-Shenzhen", and country "Japan", province ""
     * and city "Tokyo" gives "Japan-Tokyo".
     */
    public String getAddress() {
        String address = "";
        // The empty check is untrimmed, and only the China comparison trims. That comparison is
        // case-sensitive, so "china" would still be added.
        if (country != null && !country.equals("")) {
            if (!country.trim().equals("中国") && !country.trim().equals("China"))
                address += country;
        }
        if (province != null && !province.equals("")) {
            // A hyphen is added only when something already precedes the part, so the result never
            // starts with "-".
            if (!address.equals(""))
                address += "-" + province;
            else
                address += province;
        }
        if (city != null && !city.equals("")) {
            if (!address.equals(""))
                address += "-" + city;
            else
                address += city;
        }
        return address;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Returns an int built by AppUtils.parseInt from the String stored by setUserID, so the getter
     * and setter have different types.
     */
    public int getUserID() {
        return AppUtils.parseInt(userID);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * enterprise, commentTotal and favoriteId are read the same way, as ints parsed from stored
     * text.
     */
    public int getEnterprise() {
        return AppUtils.parseInt(enterprise);
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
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

    /**
     * Parses and then appends "" to return the parsed int as text rather than the raw stored
     * string; getPublishTotal does the same.
     */
    public String getLikeTotal() {
        return AppUtils.parseInt(likeTotal) + "";
    }

    public void setLikeTotal(String likeTotal) {
        this.likeTotal = likeTotal;
    }

    public String getPublishTotal() {
        return AppUtils.parseInt(publishTotal) + "";
    }

    public void setPublishTotal(String publishTotal) {
        this.publishTotal = publishTotal;
    }

    public int getCommentTotal() {
        return AppUtils.parseInt(commentTotal);
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getFavoriteId() {
        return AppUtils.parseInt(favoriteId);
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }
}
