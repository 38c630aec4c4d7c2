/*
 * Plain get/set bean with no checks. The name comes as catgNameCN and catgNameEN, and typeClass is
 * stored and returned by reference, so callers share one list.
 */
package com.galmetra.apartsman.model;

import java.util.ArrayList;

/**
 * Car series with the models under it.
 */
public class CarTowLevel {
    private int categoryID;
    /**
     * categoryID and parentCatgId are both ints stored as given; this class does not check that
     * they differ or that the parent exists.
     */
    private int parentCatgId;
    private String catgNameCN;
    private String catgNameEN;
    private ArrayList<SortSecondLevel> typeClass;

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getParentCatgId() {
        return parentCatgId;
    }

    public void setParentCatgId(int parentCatgId) {
        this.parentCatgId = parentCatgId;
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

    public ArrayList<SortSecondLevel> getTypeClass() {
        return typeClass;
    }

    public void setTypeClass(ArrayList<SortSecondLevel> typeClass) {
        this.typeClass = typeClass;
    }
}
