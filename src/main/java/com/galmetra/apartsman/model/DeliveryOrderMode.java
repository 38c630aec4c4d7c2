/*
 * Holds one order's payment fields as plain get/set pairs with no checks.
 */
package com.galmetra.apartsman.model;

/**
 * Payment details of an order (Type/GetDeliveryOrdersV3).
 */
public class DeliveryOrderMode {
    /**
     * orderStatus and pay are ints whose values this class does not interpret.
     */
    private int orderStatus;
    private int pay;
    /**
     * bank and bankAccount share field names with AccountUserInfoMode but are separate strings,
     * and nothing here ties the two together.
     */
    private String bank;
    private String bankAccount;
    private String createDate;
    private String priceUnit;
    /**
     * amount and firstAmount are Strings, not numbers, so they keep the text they were given, and
     * any sum or comparison needs parsing first. priceUnit sits beside them as separate text.
     */
    private String amount;
    private String firstAmount;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFirstAmount() {
        return firstAmount;
    }

    public void setFirstAmount(String firstAmount) {
        this.firstAmount = firstAmount;
    }
}
