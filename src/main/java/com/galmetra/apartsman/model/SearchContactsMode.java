/*
 * Holds one provider found by the search as an id, a title and a picture address, each set and
 * read back unchanged; unset fields read 0 or null.
 */
package com.galmetra.apartsman.model;

/**
 * Provider found by the search.
 */
public class SearchContactsMode {
    private int userID;
    private String title;
    private String picUrl;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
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
}
