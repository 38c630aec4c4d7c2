/*
 * Carries one condition's category id and its Chinese and English names through plain getters and
 * setters; nothing here picks between the two names, so the reader chooses which to show, and an
 * unset id reads as 0.
 */
package com.galmetra.apartsman.model;

/**
 * Remanufacturing condition used to filter recycled parts.
 */
public class ReManConditionMode {
    private int categoryID;
    private String catgNameCN;
    private String catgNameEN;

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getCatgNameCN() {
        return catgNameCN;
    }

    public void setCatgNameCN(String catgNameCN) {
        this.catgNameCN = catgNameCN;
    }

    public String getCatgNameEN() {
        return catgNameEN;
    }

    public void setCatgNameEN(String catgNameEN) {
        this.catgNameEN = catgNameEN;
    }
}
