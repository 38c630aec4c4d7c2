/*
 * Holds one row of the user's quotes: an integer quote id, enterprise and status, and text for
 * title, city, country, company, head image address and expiry date. Accessors only store and
 * return values, with no defaults beyond Java's 0 and null.
 */
package com.galmetra.apartsman.model;

/**
 * Row of my quotes (Quote/GetList).
 */
public class MyOfferPriceListMode {
    private int quoteID;
    private String title;
    private String city;
    private String country;
    private String company;
    /**
     * An int rather than a boolean, so any value is accepted. The class assigns no meaning to
     * particular numbers.
     */
    private int enterprise;
    private String head;
    /**
     * Expiry is text in whatever form was set. Comparing it with today's date requires parsing by
     * the caller.
     */
    private String expirationdate;
    /**
     * Int code, 0 until set, with no check against any known set of values.
     */
    private int status;

    public int getQuoteID() {
        return quoteID;
    }

    public void setQuoteID(int quoteID) {
        this.quoteID = quoteID;
    }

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getExpirationdate() {
        return expirationdate;
    }

    public void setExpirationdate(String expirationdate) {
        this.expirationdate = expirationdate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
