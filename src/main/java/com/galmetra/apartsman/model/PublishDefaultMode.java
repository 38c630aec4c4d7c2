/*
 * Holds four int freight settings between publishes; none is range-checked, and a fresh instance
 * reads 0 for each, so an unset default looks the same as a stored 0.
 */
package com.galmetra.apartsman.model;

/**
 * Freight defaults remembered for the next item published.
 */
public class PublishDefaultMode {
    private int warehouseTake;
    private int logistics;
    private int deliveryMethod;
    /**
     * Stored like the others, with no check that ties it to the logistics or delivery values.
     */
    private int downPayment;

    public int getWarehouseTake() {
        return warehouseTake;
    }

    public void setWarehouseTake(int warehouseTake) {
        this.warehouseTake = warehouseTake;
    }

    public int getLogistics() {
        return logistics;
    }

    public void setLogistics(int logistics) {
        this.logistics = logistics;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }
}
