/*
 * Flat record of a product listing together with its seller: item fields such as price, stock,
 * units, location and images sit beside the seller's name, avatar, id, company and phone. Most
 * getters return their field unchanged. The exceptions are getCreateDateTime, which trims and
 * shortens the value, and the two count getters, which default null to "0". ItemsDetails and
 * Merchant in the detail package each take an instance in their constructors and copy from it, so
 * the split between item and seller happens there.
 */
package com.galmetra.apartsman.model.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetailsModel implements Serializable {
    /**
     * Copied to ItemsDetails.itemId through getItemID.
     */
    private String itemId;              //商品ID
    private String currencySign;        //货币符号
    private String price;               //价格
    private String stock;               //库存
    private String title;               //商品标题
    private String description;         //商品描述
    /**
     * Copied into ItemsDetails as modelName.
     */
    private String content;
    private String refreshDatetime;     //刷新时间
    /**
     * Kept as text; ItemsDetails converts it with AppUtils.toInt.
     */
    private String downPayment;         //首付意向
    /**
     * province, city and country feed ItemsDetails' areaTitle, area and countryTitle respectively.
     */
    private String province;
    private String city;
    private String country;
    private String costPrice;           //成本价
    /**
     * Text here and not read by the ItemsDetails constructor, whose int selfEmployed stays at
     * zero.
     */
    private String selfEmployed;
    private String priceUnit;           //价格单位
    private String amountUnit;          //数量单位
    /**
     * warehouseTake, logistics and deliveryMethod are copied unchanged into ItemsDetails.
     */
    private int warehouseTake;          //仓库自取
    private int logistics;              //物流偏好
    private int deliveryMethod;         //送货方式
    /**
     * Copied unchanged to ItemsDetails.moq.
     */
    private int moq;
    private String username;            //联系人
    /**
     * Source for Merchant.userHead.
     */
    private String head;
    /**
     * Kept as an int; Merchant stores it as a string.
     */
    private int userId;                 //用户ID
    private String company;             //公司
    private String phone;               //手机号码
    /**
     * Copied into both ItemsDetails and Merchant.
     */
    private int enterprise;             //用户是否企业用户
    /**
     * Neither constructor shown reads userCountry, userProvince or userCity; item location comes
     * from country, province and city instead.
     */
    private String userCountry;         //国家
    private String userProvince;        //省
    private String userCity;            //市
    /**
     * ItemsDetails joins brandName and seriesName only when brandName is non-blank.
     */
    private String brandName;           //品牌名
    private String seriesName;          //系列名
    /**
     * Raw URL strings; ItemsDetails takes this same list object and wraps the entries in ImgList
     * on read.
     */
    private ArrayList<String> imglist;  //图片列表
    private int favoritesId;
    /**
     * These counts are strings that may be null, and their getters substitute "0".
     */
    private String itemsCount;
    private String procurementCount;
    private int status;
    private String createDateTime;
    /**
     * status is copied to ItemsDetails, while offerType, currencySign and createDateTime are not
     * read by either constructor.
     */
    private int offerType;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    /**
     * Keeps at most the first ten characters, so " abcdefghijkl " gives "abcdefghij"; null gives
     * an empty string.
     */
    public String getCreateDateTime() {
        if (createDateTime == null){
            return "";
        }
        // The length is measured after trimming, and a short value is returned trimmed as well,
        // so surrounding spaces are dropped.
        if (createDateTime.trim().length() <= 10){
            return createDateTime.trim();
        }
        return createDateTime.trim().substring(0 , 10);
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(int enterprise) {
        this.enterprise = enterprise;
    }

    /**
     * Returns the stored list itself. It is null when never set, and ItemsDetails.getImglist
     * handles that by producing an empty list.
     */
    public ArrayList<String> getImglist() {
        return imglist;
    }

    public void setImglist(ArrayList<String> imglist) {
        this.imglist = imglist;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getItemID() {
        return itemId;
    }

    public void setItemID(String itemID) {
        this.itemId = itemID;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRefreshDatetime() {
        return refreshDatetime;
    }

    public void setRefreshDatetime(String refreshDatetime) {
        this.refreshDatetime = refreshDatetime;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getSelfEmployed() {
        return selfEmployed;
    }

    public void setSelfEmployed(String selfEmployed) {
        this.selfEmployed = selfEmployed;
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

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserID() {
        return userId;
    }

    public void setUserID(int userID) {
        this.userId = userID;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A stored empty string is returned as is; only null turns into "0".
     */
    public String getItemsCount() {
        return itemsCount == null ? "0" : itemsCount;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getProcurementCount() {
        return procurementCount == null ? "0" : procurementCount;
    }

    public void setProcurementCount(String procurementCount) {
        this.procurementCount = procurementCount;
    }

    /**
     * Copied to ItemsDetails.favoritesId; 0 when never set.
     */
    public int getFavoritesID() {
        return favoritesId;
    }

    public void setFavoritesID(int favoritesID) {
        this.favoritesId = favoritesID;
    }
}
