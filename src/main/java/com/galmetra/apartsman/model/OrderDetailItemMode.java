/*
 * Holds one item line inside an order's detail: item id, title and picture address, a currency
 * sign and amount as text, and an integer quantity. It also holds three integer freight settings
 * named like those of FreightTypeMode. Getters and setters store values unchanged, and nothing
 * multiplies amount by quantity.
 */
package com.galmetra.apartsman.model;

/**
 * Item line of an order detail.
 */
public class OrderDetailItemMode {
    private int itemID;
    private String title;
    private String defaultPic;
    /**
     * A currency sign kept as its own text field, beside amount rather than inside it.
     */
    private String currencySign;
    /**
     * Amount is text, so any arithmetic on it needs parsing by the caller first.
     */
    private String amount;
    /**
     * Int with no lower bound. 0 is the default for a line that was never filled.
     */
    private int quantity;
    /**
     * These three ints share names with fields of FreightTypeMode, but this class carries no
     * addressID or address text alongside them.
     */
    private int warehouseTake;
    private int downPayment;
    private int deliveryMethod;

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getWarehouseTake() {
        return warehouseTake;
    }

    public void setWarehouseTake(int warehouseTake) {
        this.warehouseTake = warehouseTake;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
}
