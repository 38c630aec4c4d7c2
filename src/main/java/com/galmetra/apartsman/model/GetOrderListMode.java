/*
 * Flat, serializable row for one order in a list: numeric ids and status codes, plus text for a
 * first and last name, company, address, amount, currency unit, creation date and picture address.
 * Fields are only stored and returned, and no getter formats, parses or checks anything. An amount
 * or date therefore leaves exactly as the text that was set. Every field is a primitive or a
 * String, which keeps instances writable by Java serialization.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Row of an order list. Passed to the order screens in Intents.
 */
public class GetOrderListMode implements Serializable {
    /**
     * Zero until set, since int fields default to 0. Code that looks up an order by this id cannot
     * tell an unset row from id 0.
     */
    private int orderID;
    /**
     * Bare integer code with no range check. Its meaning lives with the code that reads it, not
     * here.
     */
    private int orderStatus;
    private int pay;
    private int merchantID;
    private String firstName;
    private String lastName;
    private String company;
    private String address;
    /**
     * Amount is text, not a number, so sums or comparisons need parsing by the caller. priceUnit
     * is stored apart from it and is not attached to it by this class.
     */
    private String amount;
    private String priceUnit;
    /**
     * Date kept as a string in whatever form it was set. No parsing or time zone handling happens
     * here.
     */
    private String createDate;
    private String defaultPic;
    private int freightMode;

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(int merchantID) {
        this.merchantID = merchantID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public int getFreightMode() {
        return freightMode;
    }

    public void setFreightMode(int freightMode) {
        this.freightMode = freightMode;
    }
}
