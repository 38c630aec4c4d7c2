/*
 * Holds the title, city, stock and expiry of one recommended buy request through plain getters and
 * setters with no conversion.
 */
package com.galmetra.apartsman.model;

/**
 * Recommended buy request on the home page (ProcureMent/GetList).
 */
public class RecommendBuyMode {
    private String title;
    private String city;
    private int stock;
    /**
     * Kept as the raw string received; unlike ProductInfo's refresh time, it is neither parsed nor
     * formatted here.
     */
    private String expirationdate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getExpirationdate() {
        return expirationdate;
    }

    public void setExpirationdate(String expirationdate) {
        this.expirationdate = expirationdate;
    }
}
