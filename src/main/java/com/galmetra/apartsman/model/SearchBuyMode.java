/*
 * Holds one buy request found by the search, with its id, title, picture address and quantity,
 * through plain getters and setters that do no checks.
 */
package com.galmetra.apartsman.model;

/**
 * Buy request found by the search.
 */
public class SearchBuyMode {
    /**
     * An unset value reads 0, which a reader cannot tell apart from a real id of 0.
     */
    private int procureMentID;
    private String title;
    private String picUrl;
    private int quantity;

    public int getProcureMentID() {
        return procureMentID;
    }

    public void setProcureMentID(int procureMentID) {
        this.procureMentID = procureMentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
