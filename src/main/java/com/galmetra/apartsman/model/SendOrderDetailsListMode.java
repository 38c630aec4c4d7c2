/*
 * Carries one cart line's item id, quantity and cart entry id for an order confirmation; values
 * are stored as given, with no check that the quantity is positive or that the ids match.
 */
package com.galmetra.apartsman.model;

/**
 * Cart line sent when confirming an order (detailsLists).
 */
public class SendOrderDetailsListMode {
    private int itemID;
    private int quantity;
    private int shoppingCartID;

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getShoppingCartID() {
        return shoppingCartID;
    }

    public void setShoppingCartID(int shoppingCartID) {
        this.shoppingCartID = shoppingCartID;
    }
}
