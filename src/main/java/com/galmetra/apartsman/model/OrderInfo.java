/*
 * Serializable price summary of an order: price total, first payment total and freight total as
 * doubles, total quantity as an int, and a price unit as text. Fields are set and read as given.
 * No total is computed from another, so priceCount includes freight only if its caller put it
 * there.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Price summary of an order being confirmed (OrderMaster/GetFreight*).
 */
public class OrderInfo implements Serializable {
    /**
     * Doubles default to 0.0 until set. An unset summary therefore reads as zero prices rather
     * than failing.
     */
    private double priceCount;
    private double firstPayCount;
    private double freightMoneyTotal;
    /**
     * Int with no overflow or lower-bound check. It is not derived from any item list here.
     */
    private int quantitySumCount;
    private String priceUnit;

    public double getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(double priceCount) {
        this.priceCount = priceCount;
    }

    public double getFirstPayCount() {
        return firstPayCount;
    }

    public void setFirstPayCount(double firstPayCount) {
        this.firstPayCount = firstPayCount;
    }

    public double getFreightMoneyTotal() {
        return freightMoneyTotal;
    }

    public void setFreightMoneyTotal(double freightMoneyTotal) {
        this.freightMoneyTotal = freightMoneyTotal;
    }

    public int getQuantitySumCount() {
        return quantitySumCount;
    }

    public void setQuantitySumCount(int quantitySumCount) {
        this.quantitySumCount = quantitySumCount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }
}
