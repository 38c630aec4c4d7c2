/*
 * Holds one row of an item list with plain getters and setters; only the refresh time is changed
 * on the way out. Number-like values such as price, cost price and like count are kept as strings,
 * exactly as received, so any parsing is left to the reader. Unset int fields read 0 and unset
 * strings read null, and no setter checks or trims its input.
 */
package com.galmetra.apartsman.model;

import app.catalog.AppUtils;

/**
 * Row of an item list (Items/Get, Items/GetMyItem, Items/GetRecycle).
 */
public class ProductInfo {
    private int itemID;
    private String title;
    private String description;
    private int catgLevel1;
    private String picUrl;
    private int offerType;
    /**
     * Kept as text, so a reader that needs a number must parse it, and an empty or malformed value
     * is not caught here.
     */
    private String price;
    private String costPrice;
    private String priceUnit;
    private int stock;
    private int selfEmployed;
    private String company;
    private String head;
    private String address;
    private String commentContent;
    /**
     * Text rather than a count, so it is shown as received and cannot be added to without parsing
     * it first.
     */
    private String likeNumber;
    private int pageCount;
    /**
     * Stored unformatted: AppUtils.formatDateTime runs on every call to getRefreshDatetime rather
     * than once when the value is set, so a change to that method alters what every existing row
     * shows.
     */
    private String refreshDatetime;

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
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

    public int getCatgLevel1() {
        return catgLevel1;
    }

    public void setCatgLevel1(int catgLevel1) {
        this.catgLevel1 = catgLevel1;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSelfEmployed() {
        return selfEmployed;
    }

    public void setSelfEmployed(int selfEmployed) {
        this.selfEmployed = selfEmployed;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(String likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Returns refreshDatetime passed through AppUtils.formatDateTime; getRefreshDatetimeRaw gives
     * the value as received.
     */
    public String getRefreshDatetime() {
        // Nothing is cached, so a later setRefreshDatetime shows at once; what a null value yields
        // depends on AppUtils.formatDateTime.
        return AppUtils.formatDateTime(refreshDatetime);
    }

    public void setRefreshDatetime(String refreshDatetime) {
        this.refreshDatetime = refreshDatetime;
    }

    public String getRefreshDatetimeRaw() {
        return refreshDatetime;
    }
}
