/*
 * Groups cart items under one owner: user ID, name, company, freight mode, currency fields and a
 * list of ShoppingCartInMode lines. getCurrencySign returns a double parsed from the stored text,
 * and getLastName turns null into "", so two getters differ from their setters. Everything else is
 * plain field access.
 */
package com.galmetra.apartsman.model.shoppingcart;

import app.catalog.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCartMode implements Serializable {
    private String firstName;
    private String lastName;
    private String company;
    private int userID;
    private int freightMode;
    private String priceUnit;
    private String currencySign;

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Returns a double from AppUtils.parseDouble, passing the stored text and 4, even though the
     * setter takes a String.
     */
    public double getCurrencySign() {
        return AppUtils.parseDouble(currencySign, 4);
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    /**
     * Null until setCartlist is called; the getter returns the same list reference, so adding to
     * it changes this cart.
     */
    private ArrayList<ShoppingCartInMode> cartlist;


    public int getFreightMode() {
        return freightMode;
    }

    public void setFreightMode(int freightMode) {
        this.freightMode = freightMode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Null becomes "" here, but getFirstName still returns null. A caller joining first name and
     * last name can therefore get the text "null" from the first name, but never from the last
     * name.
     */
    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public ArrayList<ShoppingCartInMode> getCartlist() {
        return cartlist;
    }

    public void setCartlist(ArrayList<ShoppingCartInMode> cartlist) {
        this.cartlist = cartlist;
    }


}
