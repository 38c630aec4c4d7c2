/*
 * Holds the detail of one order: a user id, first and last name, company, head image and chat
 * phone, a contact name and phone, two country names, city and warehouse address. It also holds an
 * integer freight mode and quantity, a price unit, amount and freight money as doubles, and the
 * list of item lines as OrderDetailItemMode objects. The class keeps the list reference it is
 * given and hands the same reference back. Changes made through either side therefore show up in
 * the other. Nothing here adds up the line amounts or checks that quantity or amount agree with
 * the lines.
 */
package com.galmetra.apartsman.model;

import java.util.ArrayList;

/**
 * Order detail (OrderMaster/GetDetails).
 */
public class OrderDetailMode {
    private int userID;
    private String firstName;
    private String lastName;
    private String company;
    private String head;
    /**
     * imPhone and phone are separate fields, and the class never fills one from the other.
     */
    private String imPhone;
    private String contactName;
    private String phone;
    private String countrycn;
    private String countryen;
    private String city;
    private String warehouseAddress;
    private int freightMode;
    /**
     * Order-level quantity kept apart from the lines' own quantities. The class never sums the
     * lines into it.
     */
    private int quantity;
    private String priceUnit;
    /**
     * Unlike the text amounts of the item lines, amount and freightMoney are doubles. Values such
     * as 0.1 are held only approximately in binary floating point, so money shown from them needs
     * rounding.
     */
    private double amount;
    private double freightMoney;
    /**
     * Null until set, because the class creates no empty list. Callers iterating it must check for
     * null.
     */
    private ArrayList<OrderDetailItemMode> orderDetailsList;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getImPhone() {
        return imPhone;
    }

    public void setImPhone(String imPhone) {
        this.imPhone = imPhone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public int getFreightMode() {
        return freightMode;
    }

    public void setFreightMode(int freightMode) {
        this.freightMode = freightMode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing lines through it changes this
     * object.
     */
    public ArrayList<OrderDetailItemMode> getOrderDetailsList() {
        return orderDetailsList;
    }

    /**
     * Keeps the given list by reference. A null argument is accepted and is what the getter then
     * returns.
     */
    public void setOrderDetailsList(ArrayList<OrderDetailItemMode> orderDetailsList) {
        this.orderDetailsList = orderDetailsList;
    }
}
