/*
 * Holds the account's profile as plain get/set pairs with no checks; the string fields stay null
 * and vipLevel stays 0 until set.
 */
package com.galmetra.apartsman.model;

/**
 * Account profile returned by User/GetAccount and User/Update.
 */
public class AccountUserInfoMode {
    /**
     * firstName and lastName are kept apart; joining them is left to whoever reads them.
     */
    private String firstName;
    private String lastName;
    private String company;
    private String email;
    /**
     * headImg is only a string here; this class neither loads nor checks it.
     */
    private String headImg;
    private String aboutUs;
    /**
     * Payment details are split over bank, bankAccount and aliPay, each an independent string that
     * may be null.
     */
    private String bank;
    private String bankAccount;
    private String aliPay;
    /**
     * vipLevel is a primitive int, so it cannot be null, and "never set" reads the same as level
     * 0.
     */
    private int vipLevel;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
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

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
