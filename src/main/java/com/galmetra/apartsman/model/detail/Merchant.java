/*
 * Describes the seller shown with an item: id, avatar, contact name, company names, phone and an
 * enterprise flag. It is built empty or from a ProductDetailsModel, whose seller fields are copied
 * in, and BuyDetailModel pairs it with an item.
 */
package com.galmetra.apartsman.model.detail;

import java.io.Serializable;

public class Merchant implements Serializable {
    private String userId;//商家ID
    private String userHead;//商家头像
    private String firstName;//联系人
    private String lastName;
    private int enterprise;//是否企业
    private String company;//公司
    private String companyCn;//公司中文
    private String companyEn;//公司英文
    private String phone;//手机号码
    private String sum;

    /**
     * The single company value fills company, companyCn and companyEn alike. The username becomes
     * firstName with an empty lastName, and the int user id becomes text by concatenation, so 42
     * gives "42". sum is not filled here and stays null.
     */
    public Merchant(ProductDetailsModel i) {

        this.companyCn = i.getCompany();
        this.companyEn = i.getCompany();
        this.firstName = i.getUsername();
        this.lastName = "";
        this.userId = i.getUserID()+"";
        this.company = i.getCompany();
        this.userHead = i.getHead();
        this.enterprise = i.getEnterprise();
        this.phone = i.getPhone();
    }

    public Merchant(){

    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserid() {
        return userId;
    }

    public void setUserid(String userid) {
        this.userId = userid;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getCompanycn() {
        return companyCn;
    }

    public void setCompanycn(String companycn) {
        this.companyCn = companycn;
    }

    public String getCompanyen() {
        return companyEn;
    }

    public void setCompanyen(String companyen) {
        this.companyEn = companyen;
    }

    /**
     * Null becomes an empty string; getCompanycn and getCompanyen have no such fallback.
     */
    public String getCompany() {
        return company==null?"":company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Null becomes an empty string, the same value the converting constructor sets.
     */
    public String getLastName() {
        return lastName==null?"":lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(int enterprise) {
        this.enterprise = enterprise;
    }
}
