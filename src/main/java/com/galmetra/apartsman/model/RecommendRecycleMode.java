/*
 * Holds the display values of one recommended recycled item through plain getters and setters that
 * convert nothing.
 */
package com.galmetra.apartsman.model;

/**
 * Recommended recycled item (Items/GetList).
 */
public class RecommendRecycleMode {
    private String title;
    private String catgTail;
    /**
     * An int rather than a boolean, so any value can be stored; this class gives it no meaning,
     * and an unset field reads 0.
     */
    private int isMake;
    /**
     * Text as received, shown together with priceUnit; it is not parsed here.
     */
    private String price;
    private String priceUnit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatgTail() {
        return catgTail;
    }

    public void setCatgTail(String catgTail) {
        this.catgTail = catgTail;
    }

    public int getIsMake() {
        return isMake;
    }

    public void setIsMake(int isMake) {
        this.isMake = isMake;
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
}
