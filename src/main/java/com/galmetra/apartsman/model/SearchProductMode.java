/*
 * Holds one item found by the search with plain getters and setters that convert nothing.
 */
package com.galmetra.apartsman.model;

/**
 * Item found by the search.
 */
public class SearchProductMode {
    private int itemID;
    private String title;
    private String picUrl;
    /**
     * Text as received and not parsed here, so the reader formats or parses it.
     */
    private String price;
    /**
     * The Chinese and English variants are stored side by side, and nothing here chooses between
     * them, so the reader picks one.
     */
    private String monetaryCN;
    private String monetaryEN;
    /**
     * Unset, it reads 0, which a reader sees the same as no stock.
     */
    private int stock;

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

    public String getMonetaryCN() {
        return monetaryCN;
    }

    public void setMonetaryCN(String monetaryCN) {
        this.monetaryCN = monetaryCN;
    }

    public String getMonetaryEN() {
        return monetaryEN;
    }

    public void setMonetaryEN(String monetaryEN) {
        this.monetaryEN = monetaryEN;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
