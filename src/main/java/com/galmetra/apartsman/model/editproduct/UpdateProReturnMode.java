/*
 * Carries a product's editable details as one Serializable bean: location, brand/series/model and
 * three category levels, each as an ID plus a display title, along with price, stock, order terms
 * and an image list. It has no logic beyond plain field access. The exceptions are the image-list
 * accessors, which are named after a different property, and getCatgLevel3Title, which hides null.
 * Unset int fields read as 0 and unset object fields as null, so callers cannot tell an unset ID
 * from an ID of 0.
 */
package com.galmetra.apartsman.model.editproduct;

import com.galmetra.apartsman.model.FreightTypeMode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Setters do no validation or cross-checking, so an ID and its matching title can disagree if only
 * one of them is updated.
 */
public class UpdateProReturnMode implements Serializable {
    /**
     * Location is kept in three tiers, country, area and city, each stored as an int ID next to a
     * String title.
     */
    private int countryID;
    private String countryTitle;
    private String areaTitle;
    /**
     * addmonth and expirationdate are plain ints with no unit or range enforced here.
     */
    private int addmonth;
    private int expirationdate;
    //成本
    private String costPrice;
    //物流管理
    private FreightTypeMode logisticsManagement;
    /**
     * areaID and areaTitle are separate from the free-text area field further down; nothing here
     * keeps them consistent.
     */
    private int areaID;
    private String amountUnit;
    private int cityID;
    private String cityTitle;
    private int offerType;
    /**
     * Each of brand, series and model stores an int ID alongside a String title in a matching
     * ...IDTitle field.
     */
    private int brandID;
    private int seriesID;
    private int modelsID;
    private String brandIDTitle;
    private String seriesIDTitle;
    private String modelsIDTitle;

    /**
     * Product identifier; it stays 0 until setId is called.
     */
    private int id;
    //分类
    private int catgLevel1;
    /**
     * Category levels 2 and 3 follow level 1, each with an int ID and a String title.
     */
    private int catgLevel2;
    private int catgLevel3;
    private String catgLevel1Title;
    private String catgLevel2Title;
    private String catgLevel3Title;
    private String title;
    /**
     * price is a double while costPrice is a String, so any arithmetic between them has to parse
     * costPrice first.
     */
    private double price;
    private String priceUnit;
    /**
     * The currency is held twice, as priceUnitID (int) and priceUnit (String).
     */
    private int priceUnitID;
    private String description;
    private int stock;
    private String area;
    /**
     * Stored as text exactly as set; no date parsing or formatting happens here.
     */
    private String refreshDatetime;
    /**
     * Reached only through getImgurl/setImgurl, and null until the setter is called.
     */
    private ArrayList<EditImg> imgList;
    /**
     * status, moq, freight and paymentMethod are opaque int codes here; the class does not
     * interpret them.
     */
    private int status;
    private int moq;
    private int freight;
    private int paymentMethod;

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public FreightTypeMode getLogisticsManagement() {
        return logisticsManagement;
    }

    public void setLogisticsManagement(FreightTypeMode logisticsManagement) {
        this.logisticsManagement = logisticsManagement;
    }

    public int getExpirationdate() {
        return expirationdate;
    }

    public void setExpirationdate(int expirationdate) {
        this.expirationdate = expirationdate;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public int getAddmonth() {
        return addmonth;
    }

    public void setAddmonth(int addmonth) {
        this.addmonth = addmonth;
    }

    public int getPriceUnitID() {
        return priceUnitID;
    }

    public void setPriceUnitID(int priceUnitID) {
        this.priceUnitID = priceUnitID;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public void setCountryTitle(String countryTitle) {
        this.countryTitle = countryTitle;
    }

    public String getAreaTitle() {
        return areaTitle;
    }

    public void setAreaTitle(String areaTitle) {
        this.areaTitle = areaTitle;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public int getModelsID() {
        return modelsID;
    }

    public void setModelsID(int modelsID) {
        this.modelsID = modelsID;
    }

    public String getBrandIDTitle() {
        return brandIDTitle;
    }

    public void setBrandIDTitle(String brandIDTitle) {
        this.brandIDTitle = brandIDTitle;
    }

    public String getSeriesIDTitle() {
        return seriesIDTitle;
    }

    public void setSeriesIDTitle(String seriesIDTitle) {
        this.seriesIDTitle = seriesIDTitle;
    }

    public String getModelsIDTitle() {
        return modelsIDTitle;
    }

    public void setModelsIDTitle(String modelsIDTitle) {
        this.modelsIDTitle = modelsIDTitle;
    }

    /**
     * Returns imgList, not a URL: bean tools that derive property names from accessors see this
     * list as "imgurl", while field-based tools see "imgList". The caller receives the same
     * ArrayList reference, so changes to it change this object.
     */
    public ArrayList<EditImg> getImgurl() {
        return imgList;
    }

    /**
     * Keeps the passed list reference as is; later changes the caller makes to that list show
     * through getImgurl.
     */
    public void setImgurl(ArrayList<EditImg> imgList) {
        this.imgList = imgList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatgLevel1() {
        return catgLevel1;
    }

    public void setCatgLevel1(int catgLevel1) {
        this.catgLevel1 = catgLevel1;
    }

    public int getCatgLevel2() {
        return catgLevel2;
    }

    public void setCatgLevel2(int catgLevel2) {
        this.catgLevel2 = catgLevel2;
    }

    public int getCatgLevel3() {
        return catgLevel3;
    }

    public void setCatgLevel3(int catgLevel3) {
        this.catgLevel3 = catgLevel3;
    }

    public String getCatgLevel1Title() {
        return catgLevel1Title;
    }

    public void setCatgLevel1Title(String catgLevel1Title) {
        this.catgLevel1Title = catgLevel1Title;
    }

    public String getCatgLevel2Title() {
        return catgLevel2Title;
    }

    public void setCatgLevel2Title(String catgLevel2Title) {
        this.catgLevel2Title = catgLevel2Title;
    }

    /**
     * This is the only getter here that turns null into "": an unset level-3 title reads as "",
     * while the level-1 and level-2 title getters return null.
     */
    public String getCatgLevel3Title() {
        return catgLevel3Title == null ? "" : catgLevel3Title;
    }

    public void setCatgLevel3Title(String catgLevel3Title) {
        this.catgLevel3Title = catgLevel3Title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRefreshDatetime() {
        return refreshDatetime;
    }

    public void setRefreshDatetime(String refreshDatetime) {
        this.refreshDatetime = refreshDatetime;
    }
}
