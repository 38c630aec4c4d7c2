/*
 * Holds ten integer counts and offers two sums over them. getTotalBuyer adds the five buyer
 * counts, and getTotalCeller adds the four _vendor and seller_ counts. The cart count is kept but
 * left out of both sums, so it has to be read on its own. The totals are computed on each call
 * from the current fields, so a setter change shows up in the next total with no refresh step.
 * Field names mix capitalised and lower-case starts, and each getter and setter copies that
 * spelling exactly.
 */
package com.galmetra.apartsman.model;

/**
 * Badge counts (CornerMark/Get): the buyer's counts, the seller's (_vendor and seller_) counts,
 * and the cart. AppPreferences keeps them.
 */
public class OrderTipsMode {
    /**
     * Read only through its own getter, since neither total includes it.
     */
    private int shoppingCart_Quantity;
    /**
     * Capitalised field name, carried unchanged after the get and set prefixes. Anything that maps
     * names to these fields must match that spelling.
     */
    private int Waiting_for_payment_Quantity;
    private int Waiting_for_storage_Quantity;
    private int Waiting_for_pick_up_goods_Quantity;
    private int my_back_orders;
    /**
     * Counted in the buyer total only. The seller total has no quote counterpart, which is why it
     * sums four fields to the buyer's five.
     */
    private int quote_Corner_Mark;
    /**
     * The three _vendor counts and seller_back_orders together make the seller total. None of them
     * appears in the buyer total.
     */
    private int Waiting_for_payment_Quantity_vendor;
    private int Waiting_for_storage_Quantity_vendor;
    private int Waiting_for_pick_up_goods_Quantity_vendor;
    private int seller_back_orders;

    public int getShoppingCart_Quantity() {
        return shoppingCart_Quantity;
    }

    public void setShoppingCart_Quantity(int shoppingCart_Quantity) {
        this.shoppingCart_Quantity = shoppingCart_Quantity;
    }

    public int getWaiting_for_payment_Quantity() {
        return Waiting_for_payment_Quantity;
    }

    public void setWaiting_for_payment_Quantity(int Waiting_for_payment_Quantity) {
        this.Waiting_for_payment_Quantity = Waiting_for_payment_Quantity;
    }

    public int getWaiting_for_storage_Quantity() {
        return Waiting_for_storage_Quantity;
    }

    public void setWaiting_for_storage_Quantity(int Waiting_for_storage_Quantity) {
        this.Waiting_for_storage_Quantity = Waiting_for_storage_Quantity;
    }

    public int getWaiting_for_pick_up_goods_Quantity() {
        return Waiting_for_pick_up_goods_Quantity;
    }

    public void setWaiting_for_pick_up_goods_Quantity(int Waiting_for_pick_up_goods_Quantity) {
        this.Waiting_for_pick_up_goods_Quantity = Waiting_for_pick_up_goods_Quantity;
    }

    public int getMy_back_orders() {
        return my_back_orders;
    }

    public void setMy_back_orders(int my_back_orders) {
        this.my_back_orders = my_back_orders;
    }

    public int getQuote_Corner_Mark() {
        return quote_Corner_Mark;
    }

    public void setQuote_Corner_Mark(int quote_Corner_Mark) {
        this.quote_Corner_Mark = quote_Corner_Mark;
    }

    public int getWaiting_for_payment_Quantity_vendor() {
        return Waiting_for_payment_Quantity_vendor;
    }

    public void setWaiting_for_payment_Quantity_vendor(int Waiting_for_payment_Quantity_vendor) {
        this.Waiting_for_payment_Quantity_vendor = Waiting_for_payment_Quantity_vendor;
    }

    public int getWaiting_for_storage_Quantity_vendor() {
        return Waiting_for_storage_Quantity_vendor;
    }

    public void setWaiting_for_storage_Quantity_vendor(int Waiting_for_storage_Quantity_vendor) {
        this.Waiting_for_storage_Quantity_vendor = Waiting_for_storage_Quantity_vendor;
    }

    public int getWaiting_for_pick_up_goods_Quantity_vendor() {
        return Waiting_for_pick_up_goods_Quantity_vendor;
    }

    public void setWaiting_for_pick_up_goods_Quantity_vendor(int Waiting_for_pick_up_goods_Quantity_vendor) {
        this.Waiting_for_pick_up_goods_Quantity_vendor = Waiting_for_pick_up_goods_Quantity_vendor;
    }

    public int getSeller_back_orders() {
        return seller_back_orders;
    }

    public void setSeller_back_orders(int seller_back_orders) {
        this.seller_back_orders = seller_back_orders;
    }

    /**
     * Sum of the buyer's counts: orders waiting for payment, storage and pick-up, back orders
     * and new quotes. The cart is not counted.
     */
    public int getTotalBuyer() {
        // Plain int addition with no overflow or sign check. For example, counts 2, 1, 0, 3 and 4
        // give 10, and a negative count set by a caller would lower the total.
        return Waiting_for_payment_Quantity + Waiting_for_storage_Quantity
                + Waiting_for_pick_up_goods_Quantity + my_back_orders + quote_Corner_Mark;
    }

    /**
     * Sum of the seller's counts: orders waiting for payment, storage and pick-up, and back
     * orders.
     */
    public int getTotalCeller() {
        // Same plain addition over the four seller-side fields. For example, 1, 0, 2 and 5 give 8,
        // whatever the buyer fields hold.
        return Waiting_for_payment_Quantity_vendor + Waiting_for_storage_Quantity_vendor
                + Waiting_for_pick_up_goods_Quantity_vendor + seller_back_orders;
    }
}
