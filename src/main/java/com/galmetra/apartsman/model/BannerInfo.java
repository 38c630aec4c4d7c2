/*
 * Holds one banner's fields as plain get/set pairs; strings stay null and ints stay 0 until set.
 */
package com.galmetra.apartsman.model;

/**
 * Home banner (BannerPicture/Get).
 */
public class BannerInfo {
    private int bannerID;
    /**
     * picType is an int whose values this class does not interpret.
     */
    private int picType;
    /**
     * The picture URL, link URL and title each come as a CN and an EN variant, and choosing
     * between them is left to the caller.
     */
    private String picUrlCN;
    private String picUrlEN;
    /**
     * updateDate is kept as a string, not a parsed date, so any ordering or formatting is left to
     * the caller.
     */
    private String updateDate;
    private String linkUrlCN;
    private String linkUrlEN;
    private String titleCN;
    private String titleEN;
    /**
     * classNumber and itemID are stored as given; this class does not check that they refer to
     * anything.
     */
    private int classNumber;
    private int itemID;
    /**
     * seq is stored as given; this class does not sort banners by it.
     */
    private int seq;

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public String getPicUrlCN() {
        return picUrlCN;
    }

    public void setPicUrlCN(String picUrlCN) {
        this.picUrlCN = picUrlCN;
    }

    public String getPicUrlEN() {
        return picUrlEN;
    }

    public void setPicUrlEN(String picUrlEN) {
        this.picUrlEN = picUrlEN;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getLinkUrlCN() {
        return linkUrlCN;
    }

    public void setLinkUrlCN(String linkUrlCN) {
        this.linkUrlCN = linkUrlCN;
    }

    public String getLinkUrlEN() {
        return linkUrlEN;
    }

    public void setLinkUrlEN(String linkUrlEN) {
        this.linkUrlEN = linkUrlEN;
    }

    public String getTitleCN() {
        return titleCN;
    }

    public void setTitleCN(String titleCN) {
        this.titleCN = titleCN;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
