package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Item and quantity sent when asking for the freight of an order.
 */
public class ItemList implements Serializable {
    private int itemID;
    private int quantityCount;

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public int getQuantityCount() {
        return quantityCount;
    }

    public void setQuantityCount(int quantityCount) {
        this.quantityCount = quantityCount;
    }
}
