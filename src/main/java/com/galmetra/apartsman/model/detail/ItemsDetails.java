/*
 * Detail-view form of one product, built either empty and filled through setters or in one step
 * from a ProductDetailsModel. The converting constructor copies and renames the source fields,
 * merges brand and series into one name and parses the down payment into an int. Images are kept
 * as plain URL strings and become ImgList objects only when getImglist is read, and the refresh
 * time is likewise formatted on read. The constructor does not fill freight, exchange rate,
 * payment method or selfEmployed, so they stay at zero until set.
 */
package com.galmetra.apartsman.model.detail;

import app.catalog.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemsDetails implements Serializable{
    private String itemId;
    private String title;
    /**
     * Raw URLs; setImglist fills this directly and getImglist wraps each entry in an ImgList.
     */
    private ArrayList<String> imageUrls;
    private String priceUnit;
    private int enterprise;
    private int downPayment;
    private String brandName;
    private String modelName;
    private int deliveryMethod;//送货方式
    private int freight;//运费
    private double exchangeRate;
    private int freightUnit;
    private double freightPrice;
    private String costPrice;
    private int logistics;//物流偏好
    private String price;
    private String description;
    private String refreshDatetime;
    private String area;
    private int warehouseTake;//是否仓库自取
    private int selfEmployed;//是否自营
    private int favoritesId;
    private String countryTitle;
    private String areaTitle;
    private String stock;
    private int moq;
    private int paymentMethod;
    private String amountUnit;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Takes plain URL strings although getImglist returns ImgList objects. The list reference is
     * stored as given, so later changes by the caller show through.
     */
    public void setImglist(ArrayList<String> imgUrls){
        this.imageUrls = imgUrls;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(int enterprise) {
        this.enterprise = enterprise;
    }

    public ItemsDetails() {
    }
    /**
     * Several field names differ from the source: modelName comes from content, countryTitle from
     * country, areaTitle from province and area from city. imageUrls is assigned the source's list
     * object, not a copy.
     */
    public ItemsDetails(ProductDetailsModel i) {
        this.title = i.getTitle();
        this.itemId = i.getItemID();
        this.priceUnit = i.getPriceUnit();
        this.price = i.getPrice();
        this.description = i.getDescription();
        this.imageUrls = i.getImglist();
        this.favoritesId = i.getFavoritesID();
        this.stock = i.getStock();
        this.moq = i.getMoq();
        // A brand counts only when it is non-null and not blank after trimming, and then the
        // series is appended after a space. For example, brand "Acme" with series "X2" gives "Acme
        // X2", while a brand of "  " leaves brandName null.
        if(i.getBrandName()!=null && !i.getBrandName().trim().equals("")){
            this.brandName = i.getBrandName()+" "+i.getSeriesName();
        }else{
            this.brandName = null;
        }

        this.modelName = i.getContent();
        this.countryTitle = i.getCountry();
        this.areaTitle = i.getProvince();
        this.amountUnit = i.getAmountUnit();
        this.refreshDatetime = i.getRefreshDatetime();
        this.warehouseTake = i.getWarehouseTake();
        this.logistics = i.getLogistics();
        this.deliveryMethod = i.getDeliveryMethod();
        // The source holds the down payment as a string, and AppUtils.toInt turns it into the int
        // stored here.
        this.downPayment = AppUtils.toInt(i.getDownPayment());
        this.area = i.getCity();
        this.enterprise = i.getEnterprise();
        this.costPrice = i.getCostPrice();
        this.enterprise = i.getEnterprise();
        this.status = i.getStatus();

    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public int getSelfEmployed() {
        return selfEmployed;
    }

    public void setSelfEmployed(int selfEmployed) {
        this.selfEmployed = selfEmployed;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }

    public int getWarehouseTake() {
        return warehouseTake;
    }

    public void setWarehouseTake(int warehouseTake) {
        this.warehouseTake = warehouseTake;
    }

    public int getLogistics() {
        return logistics;
    }

    public void setLogistics(int logistics) {
        this.logistics = logistics;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public int getFreightunit() {
        return freightUnit;
    }

    public void setFreightunit(int freightUnit) {
        this.freightUnit = freightUnit;
    }

    public double getFreightprice() {
        return freightPrice;
    }

    public void setFreightprice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Formats the stored value on each read; setRefreshDatetime and the constructor keep the raw
     * text.
     */
    public String getRefreshDatetime() {
        return AppUtils.formatDateTime(refreshDatetime);
    }

    public void setRefreshDatetime(String refreshDatetime) {
        this.refreshDatetime = refreshDatetime;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public void setCountryTitle(String countryTitle) {
        this.countryTitle = countryTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemid() {
        return itemId;
    }

    public void setItemid(String itemid) {
        this.itemId = itemid;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * The price is read and written under the spelling getPice/setPice.
     */
    public String getPice() {
        return price;
    }

    public void setPice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds a fresh list on every call, one ImgList per URL with only picUrl set; for example,
     * two URLs give two entries with null itemId and picId. A null URL list yields an empty list,
     * never null, and edits to the returned list do not reach imageUrls.
     */
    public ArrayList<ImgList> getImglist() {
        ArrayList<ImgList> list = new ArrayList<>();
        if(imageUrls!=null){
            for(int i= 0;i<imageUrls.size();i++){
                ImgList img = new ImgList();
                img.setPicUrl(imageUrls.get(i));
                list.add(img);
            }
        }
        return list;
    }

    public int getFavoritesID() {
        return favoritesId;
    }

    public void setFavoritesID(int favoritesID) {
        this.favoritesId = favoritesID;
    }

    /**
     * Stock is text here, copied unchanged from the source model, unlike the int stock in the
     * buy-side ItemsDetails.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getAreaTitle() {
        return areaTitle;
    }

    public void setAreaTitle(String areaTitle) {
        this.areaTitle = areaTitle;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }
}
