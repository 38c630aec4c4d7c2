/*
 * Groups CountryMode entries under one firstChar. The list is stored and returned by reference, so
 * an edit by any holder shows in this object, and null stays null.
 */
package com.galmetra.apartsman.model;

import java.util.ArrayList;

/**
 * Countries grouped under their first letter.
 */
public class CountryListMode {
    private String firstChar;
    private ArrayList<CountryMode> countryNameList;

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public ArrayList<CountryMode> getCountryNameList() {
        return countryNameList;
    }

    public void setCountryNameList(ArrayList<CountryMode> countryNameList) {
        this.countryNameList = countryNameList;
    }
}
