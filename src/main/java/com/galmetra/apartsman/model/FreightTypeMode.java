/*
 * Plain serializable holder of an item's freight choices: four integer settings, an address id and
 * free-text address details, each read and written through its own getter and setter with no
 * checks or conversion. Because the class implements Serializable, every field has to stay a
 * serializable type. Renaming or retyping a field changes the serialized form that any stored or
 * passed copy relies on.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Freight settings of an item (logisticsManagement in UpdateProReturnMode).
 */
public class FreightTypeMode implements Serializable {
    /**
     * Kept exactly as given, with no range check. So 0 is both the default of a new object and a
     * value a caller may set on purpose.
     */
    private int warehouseTake;
    private int logistics;
    private int deliveryMethod;
    private int downPayment;
    /**
     * Refers to an address record by number, while addressDetails holds text in a separate field.
     * Nothing in this class keeps the two in step.
     */
    private int addressID;
    private String addressDetails;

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

    public int getAddressID() {
        return addressID;
    }

    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }
}
