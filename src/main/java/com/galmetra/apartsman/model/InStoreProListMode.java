/*
 * Holds one favourites row: the entry's own id, the id of the item it points to, a text type and
 * an integer offer type. It also carries text for title, content, city, picture address, price and
 * price unit, plus integer stock and status. Getters and setters store and return values
 * unchanged. getFavoriteID reads the same field as getFavoritesID, so the two always return the
 * same number.
 */
package com.galmetra.apartsman.model;

/**
 * Row of the favourites list (UserFavorites/selectFavoritesList).
 */
public class InStoreProListMode {
    /**
     * Id of the favourites entry itself, kept in a separate field from itemID. The class never
     * derives one from the other or expects them to match.
     */
    private int favoritesID;
    private int itemID;
    /**
     * type is text while offerType is an int. The two are separate fields and neither is checked
     * against the other.
     */
    private String type;
    private int offerType;
    private String title;
    private String content;
    private String city;
    private String picUrl;
    /**
     * Price is held as text, so it may carry formatting and must be parsed before any arithmetic.
     */
    private String price;
    private String priceUnit;
    /**
     * Plain int with no lower bound here. 0 is both the default and a possible real stock level.
     */
    private int stock;
    private int status;

    public int getFavoritesID() {
        return favoritesID;
    }

    public void setFavoritesID(int favoritesID) {
        this.favoritesID = favoritesID;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same value as getFavoritesID; some screens call it by this name.
     */
    public int getFavoriteID() {
        // No field of its own backs this name, so setFavoritesID is the only way to change what it
        // returns.
        return favoritesID;
    }
}
