/*
 * Holds one catalogue entry and its parent link, with names and units in two languages. It is
 * serializable so it can travel in an Intent. It can be built empty and then filled through its
 * setters, or filled all at once by the seven-argument constructor.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Category, brand or model of the catalogue (Type/Get, Brand/Get or the local database). Passed
 * between the picker screens in Intents.
 */
public class SortSecondLevel implements Serializable {
    private int categoryID;
    /**
     * Links the entry to the level above it; nothing here stops it from pointing at itself or at
     * an id that does not exist.
     */
    private int parentCatgId;
    private String catgNameCN;
    private String catgNameEN;
    private String imgUrl;
    private String unit;
    private String unitEN;

    /**
     * Lets code create the object first and set fields afterwards; until then every field stays 0
     * or null.
     */
    public SortSecondLevel() {
    }

    /**
     * The argument order differs from the field order: parentCatgId comes fourth, after both
     * names, so callers passing values by position must follow this signature, not the field list.
     */
    public SortSecondLevel(int categoryID, String catgNameCN, String catgNameEN, int parentCatgId,
                           String imgUrl, String unit, String unitEN) {
        this.categoryID = categoryID;
        this.catgNameCN = catgNameCN;
        this.catgNameEN = catgNameEN;
        this.parentCatgId = parentCatgId;
        this.imgUrl = imgUrl;
        this.unit = unit;
        this.unitEN = unitEN;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitEN() {
        return unitEN;
    }

    public void setUnitEN(String unitEN) {
        this.unitEN = unitEN;
    }

    /**
     * Shown in the publish screens' logs.
     */
    @Override
    public String toString() {
        return "SortSecondLevel{categoryID=" + categoryID + ", parentCatgId=" + parentCatgId
                + ", catgNameCN=" + catgNameCN + ", catgNameEN=" + catgNameEN
                + ", imgUrl=" + imgUrl + ", unit=" + unit + ", unitEN=" + unitEN + "}";
    }
}
