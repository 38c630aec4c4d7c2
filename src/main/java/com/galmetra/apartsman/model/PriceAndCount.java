package com.galmetra.apartsman.model;

import app.catalog.AppUtils;

/**
 * Price and chosen quantity of one cart line, used to sum up the cart. The quantity buttons
 * change count directly.
 */
public class PriceAndCount {
    public double price;
    public int count;
    public int freightUnit;
    public double freightPrice;
    private double exchangeRate;

    public PriceAndCount(String price, int count, int freightUnit, double freightPrice, double exchangeRate) {
        this.price = AppUtils.parseDouble(price);
        this.count = count;
        this.freightUnit = freightUnit;
        this.freightPrice = freightPrice;
        this.exchangeRate = exchangeRate;
    }

    /**
     * The rate the price is divided by to convert it. A line without a rate (0) counts as 1, so
     * its price is taken as it is.
     */
    public double getExchangeRate() {
        return exchangeRate > 0 ? exchangeRate : 1;
    }
}
