/*
 * Holds the full detail of one quote: a procureMentID, title and title city, country and city, and
 * a total price and freight each as text with its own unit text. It also holds an integer freight
 * type, description text, image and head image addresses, company, an enterprise value, the user's
 * country and a status. All fields are plain storage with getters and setters. No totals are
 * computed here, so sumPrice is never derived from freight or from anything else in the class.
 */
package com.galmetra.apartsman.model;

/**
 * Quote detail (Quote/GetDetails).
 */
public class OfferPriceDetailMode {
    /**
     * The only id in this class is procureMentID. It has no quoteID field like the one in
     * MyOfferPriceListMode.
     */
    private int procureMentID;
    private String title;
    private String titleCity;
    private String country;
    private String city;
    /**
     * Price text and its unit text are separate fields. Showing or summing them means joining or
     * parsing them in the caller.
     */
    private String sumPrice;
    private String sumPriceUnit;
    /**
     * Int code with no range check. freight and freightUnit are kept whatever its value, so
     * nothing here blanks freight for any type.
     */
    private int freightType;
    /**
     * Freight amount as text, paired with freightUnit. Nothing ties that unit to sumPriceUnit, so
     * the two may differ.
     */
    private String freight;
    private String freightUnit;
    /**
     * One field under the name describeorremark; its getter and setter keep the same lowercase
     * spelling.
     */
    private String describeorremark;
    private String imgUrl;
    private String headUrl;
    private String company;
    private int enterprise;
    /**
     * A field distinct from country. The class never copies one into the other.
     */
    private String userCountry;
    private int status;

    public int getProcureMentID() {
        return procureMentID;
    }

    public void setProcureMentID(int procureMentID) {
        this.procureMentID = procureMentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleCity() {
        return titleCity;
    }

    public void setTitleCity(String titleCity) {
        this.titleCity = titleCity;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getSumPriceUnit() {
        return sumPriceUnit;
    }

    public void setSumPriceUnit(String sumPriceUnit) {
        this.sumPriceUnit = sumPriceUnit;
    }

    public int getFreightType() {
        return freightType;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreightUnit() {
        return freightUnit;
    }

    public void setFreightUnit(String freightUnit) {
        this.freightUnit = freightUnit;
    }

    public String getDescribeorremark() {
        return describeorremark;
    }

    public void setDescribeorremark(String describeorremark) {
        this.describeorremark = describeorremark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(int enterprise) {
        this.enterprise = enterprise;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
