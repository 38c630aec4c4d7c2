/*
 * Carries one buy request's list data as plain get/set pairs with no checks; strings and the image
 * list stay null and ints stay 0 until set. Unlike AddressMode and CountryMode it is not
 * Serializable, so it cannot go into an Intent extra as it is.
 */
package com.galmetra.apartsman.model;

import java.util.ArrayList;

/**
 * Row of a buy request (procurement) list.
 */
public class BuyListModel {
    private int procureMentID;
    private String title;
    private String content;
    private String city;
    /**
     * The country name comes twice, as countrycn and countryen, while city is a single string.
     */
    private String countrycn;
    private String countryen;
    /**
     * catgLevel1 is an int stored as given; this class does not check it against any category
     * list.
     */
    private int catgLevel1;
    /**
     * price is a String, not a number, so it keeps whatever text it was given and any arithmetic
     * needs parsing first. priceUnit is a separate string beside it.
     */
    private String price;
    private String priceUnit;
    /**
     * stock is an int, so an unset value reads the same as a stock of 0.
     */
    private int stock;
    /**
     * expiration and refreshDatetime are kept as strings; no date parsing or comparison happens
     * here.
     */
    private String expiration;
    private String refreshDatetime;
    private String company;
    /**
     * enterprise is an int, not a boolean, and its values carry no meaning inside this class.
     */
    private int enterprise;
    private String headurl;
    private String commentContent;
    /**
     * commentNumber is a count separate from commentContent, and nothing here keeps the two
     * consistent.
     */
    private int commentNumber;
    private String attention;
    /**
     * getImgs returns the stored list itself and setImgs stores the reference it is given, so a
     * change made through either side shows in this object; null stays null.
     */
    private ArrayList<String> imgs;

    public int getProcureMentID() {
        return procureMentID;
    }

    public void setProcureMentID(int procureMentID) {
        this.procureMentID = procureMentID;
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

    public String getCountrycn() {
        return countrycn;
    }

    public void setCountrycn(String countrycn) {
        this.countrycn = countrycn;
    }

    public String getCountryen() {
        return countryen;
    }

    public void setCountryen(String countryen) {
        this.countryen = countryen;
    }

    public int getCatgLevel1() {
        return catgLevel1;
    }

    public void setCatgLevel1(int catgLevel1) {
        this.catgLevel1 = catgLevel1;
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

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getRefreshDatetime() {
        return refreshDatetime;
    }

    public void setRefreshDatetime(String refreshDatetime) {
        this.refreshDatetime = refreshDatetime;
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

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
