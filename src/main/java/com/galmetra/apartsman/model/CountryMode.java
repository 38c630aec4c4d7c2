/*
 * Carries one place as plain get/set pairs. Being Serializable with only int and String fields, it
 * can travel whole in an Intent extra.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Country, or city/area when listed under a country. Passed between screens in Intents.
 */
public class CountryMode implements Serializable {
    private int countryId;
    /**
     * countryCode is an int kept separate from countryId, and this class treats the two as
     * independent.
     */
    private int countryCode;
    private String countrycn;
    private String countryen;
    /**
     * Each name language has its own first-letter field, countrycnfirstChar and
     * countryenfirstChar. Both are Strings, not chars, and no code here derives them from the
     * names.
     */
    private String countrycnfirstChar;
    private String countryenfirstChar;

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountrycn() {
        return countrycn;
    }

    public void setCountrycn(String countrycn) {
        this.countrycn = countrycn;
    }

    public String getCountryen() {
        return countryen;
    }

    public void setCountryen(String countryen) {
        this.countryen = countryen;
    }

    public String getCountrycnfirstChar() {
        return countrycnfirstChar;
    }

    public void setCountrycnfirstChar(String countrycnfirstChar) {
        this.countrycnfirstChar = countrycnfirstChar;
    }

    public String getCountryenfirstChar() {
        return countryenfirstChar;
    }

    public void setCountryenfirstChar(String countryenfirstChar) {
        this.countryenfirstChar = countryenfirstChar;
    }
}
