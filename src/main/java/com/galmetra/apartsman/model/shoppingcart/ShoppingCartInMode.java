/*
 * Describes one item line in a shopping cart: product reference, display text, price, quantity and
 * stock, plus order terms such as minimum order, freight, exchange rate, payment and delivery
 * codes. It is only a Serializable data holder with two constructors. The nine-argument one fills
 * the core display and quantity fields, and the no-argument one leaves everything at Java defaults
 * for setter-based filling. ShoppingCartMode groups these items into a cart list.
 */
package com.galmetra.apartsman.model.shoppingcart;

import java.io.Serializable;

/**
 * No setter checks quantity against stock or moq, or checks any code value; that is left to
 * callers.
 */
public class ShoppingCartInMode implements Serializable {
    private int offerType;
    private int itemID;
    private String picUrl;
    private String title;
    /**
     * price is text while freightprice and exchangeRate are doubles, so totals that combine them
     * need price parsed first.
     */
    private String price;
    private String priceUnit;
    /**
     * Any int is accepted, including 0 or a negative number.
     */
    private int quantity;
    private int status;
    /**
     * shoppingCartID identifies the cart entry and itemID the product, so the same itemID can
     * appear under different shoppingCartIDs.
     */
    private int shoppingCartID;
    //库存
    private int stock;

    //计量单位
    private String amountUnit;
    //支付方式
    private int paymentMethod;
    //最小起订量
    private int moq;
    //运费
    private int freight;
    /**
     * freightprice is a double amount alongside freight, an int code.
     */
    private double freightprice;
    //汇率
    private double exchangeRate;
    /**
     * priceUnitID is a String here, unlike the int priceUnitID in UpdateProReturnMode, so copying
     * between the two needs a conversion.
     */
    private String priceUnitID;
    /**
     * logistics is an int code with no meaning defined in this class.
     */
    private int logistics;
    // 运费单位
    private int freightunit;
    //仓库提取地
    private int warehouseTake;
    //首付
    private int downPayment;
    //配送方式
    private int deliveryMethod;

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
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

    public int getFreightunit() {
        return freightunit;
    }

    public void setFreightunit(int freightunit) {
        this.freightunit = freightunit;
    }

    public double getFreightprice() {
        return freightprice;
    }

    public void setFreightprice(double freightprice) {
        this.freightprice = freightprice;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getPriceUnitID() {
        return priceUnitID;
    }

    public void setPriceUnitID(String priceUnitID) {
        this.priceUnitID = priceUnitID;
    }

    /**
     * Sets nine of the 22 fields. The other thirteen, including offerType, moq, freight,
     * freightprice, exchangeRate, priceUnitID and the payment and delivery codes, stay at 0, 0.0
     * or null until their setters are called.
     */
    public ShoppingCartInMode(int itemID, String picUrl, String title, String price,
                              String priceUnit, int quantity, int status, int shoppingCartID, int stock) {
        this.itemID = itemID;
        this.picUrl = picUrl;
        this.title = title;
        this.price = price;
        this.priceUnit = priceUnit;
        this.quantity = quantity;
        this.status = status;
        this.shoppingCartID = shoppingCartID;
        this.stock = stock;
    }

    /**
     * Leaves every field at its default (ints 0, doubles 0.0, references null), for callers that
     * fill it through setters.
     */
    public ShoppingCartInMode() {

    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getShoppingCartID() {
        return shoppingCartID;
    }

    public void setShoppingCartID(int shoppingCartID) {
        this.shoppingCartID = shoppingCartID;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * No bounds check against stock or moq happens here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
