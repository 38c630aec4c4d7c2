/*
 * Collects the sign-up fields in one object that AccountApi.register sends. Each setter stores its
 * argument unchanged, and nothing here checks that required fields are present or well formed, so
 * that checking belongs to the form or the server. Unset ints read 0 and unset strings read null.
 */
package com.galmetra.apartsman.model;

/**
 * Sign-up form sent by AccountApi.register.
 */
public class RegisterInfo {
    /**
     * Passed through as given; this class neither creates nor checks it.
     */
    private String uuid;
    /**
     * The Chinese and English country names travel together with countryCode, and nothing here
     * keeps the three consistent with each other.
     */
    private String countryCn;
    private String countryEn;
    /**
     * An int kept apart from phone, so it cannot hold leading zeros or a plus sign; unset, it
     * reads 0.
     */
    private int countryCode;
    private String phone;
    private String head;
    private String first_name;
    private String last_name;
    private String company;
    private String email;
    private String password;
    /**
     * An int with no range check; a form that never calls setSex sends 0.
     */
    private int sex;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCountryCn() {
        return countryCn;
    }

    public void setCountryCn(String countryCn) {
        this.countryCn = countryCn;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
