/*
 * Carries, as plain strings, the product a conversation concerns: its ID, title, picture, unit,
 * price, type, freight type, route country and city, and deadline. It also carries the supplier's
 * head, nickname and uid, plus an offered price and date. ConversationModel reads it from
 * ConversationDbHelper by conversation mark and uses only picUrl and productType. The latter is
 * parsed there through CommonUtils.toIntSafe. Nothing in this class validates, trims or converts a
 * value, so numeric-looking fields can hold any text, including null.
 */
package com.hyphenate.easeui.model;

public class ProductDetail {
    /**
     * Lookup key shared with ConversationModel and MessageInfoModel;
     * ConversationDbHelper.getConversation is queried by it.
     */
    private String conversationMark;

    private String itemID;
    private String title;
    private String picUrl;
    private String unit;
    /**
     * Price is kept as text, so no rounding or currency handling happens here.
     */
    private String price;
    /**
     * Stored as text; ConversationModel turns it into an int with CommonUtils.toIntSafe when it
     * reads it.
     */
    private String productType;
    /**
     * ProductRowMode defines integer FREIGHT_TYPE codes 1 to 3, while this field holds their text
     * form.
     */
    private String freightType; //交货方式
    private String country;
    private String city;
    /**
     * The date's format is neither checked nor parsed by this class.
     */
    private String deadDate;

    /**
     * These three fields match the supplier group of keys in ProductRowMode.
     */
    private String head;
    private String nickName;
    private String uid;

    /**
     * toString labels these offered_price and offered_date, the underscore spellings
     * ProductRowMode uses as keys.
     */
    private String offeredPrice;
    private String offeredDate;

    public String getConversationMark() {
        return conversationMark;
    }

    public void setConversationMark(String conversationMark) {
        this.conversationMark = conversationMark;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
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

    public String getDeadDate() {
        return deadDate;
    }

    public void setDeadDate(String deadDate) {
        this.deadDate = deadDate;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOfferedPrice() {
        return offeredPrice;
    }

    public void setOfferedPrice(String offeredPrice) {
        this.offeredPrice = offeredPrice;
    }

    public String getOfferedDate() {
        return offeredDate;
    }

    public void setOfferedDate(String offeredDate) {
        this.offeredDate = offeredDate;
    }

    @Override
    public String toString() {
        // String concatenation prints any unset field as null, e.g. price=null.
        return "焦点信息" +
                "conversationMark=" + conversationMark +
                ", itemID=" + itemID +
                ", title=" + title +
                ", picUrl=" + picUrl +
                ", unit=" + unit +
                ", price=" + price +
                ", productType=" + productType +
                ", freight_type=" + freightType +
                ", country=" + country +
                ", city=" + city +
                ", deadDate=" + deadDate +
                ", head=" + head +
                ", nickName=" + nickName +
                ", uid=" + uid +
                ", offered_price=" + offeredPrice +
                ", offered_date=" + offeredDate;
    }
}
