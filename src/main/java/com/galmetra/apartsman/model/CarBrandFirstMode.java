/*
 * Groups brands under one firstChar. The list is a mutable ArrayList that is stored and returned
 * by reference, not copied, and CarTowLevel reuses the same SortSecondLevel type for its models.
 */
package com.galmetra.apartsman.model;

import java.util.ArrayList;

/**
 * Car brands grouped under their first letter.
 */
public class CarBrandFirstMode {
    private String firstChar;
    private ArrayList<SortSecondLevel> returnBrandPostJsons;

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public ArrayList<SortSecondLevel> getReturnBrandPostJsons() {
        return returnBrandPostJsons;
    }

    public void setReturnBrandPostJsons(ArrayList<SortSecondLevel> returnBrandPostJsons) {
        this.returnBrandPostJsons = returnBrandPostJsons;
    }
}
