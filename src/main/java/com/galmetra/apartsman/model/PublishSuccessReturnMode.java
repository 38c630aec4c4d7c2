package com.galmetra.apartsman.model;

/**
 * Result of publishing an item or a buy request: what the share screen shows of the new listing.
 */
public class PublishSuccessReturnMode {

    private int id;
    private String title;
    private String picUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
