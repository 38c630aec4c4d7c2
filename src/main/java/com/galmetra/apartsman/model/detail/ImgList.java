/*
 * Holds one picture entry as three strings: item id, picture id and URL. The detail ItemsDetails
 * builds these from bare URLs and sets only picUrl.
 */
package com.galmetra.apartsman.model.detail;

import java.io.Serializable;

public class ImgList implements Serializable{
    private String itemId;
    private String picId;
    private String picUrl;

    public String getPicID() {
        return picId;
    }

    public void setPicID(String picID) {
        this.picId = picID;
    }

    public String getItemID() {
        return itemId;
    }

    public void setItemID(String itemID) {
        this.itemId = itemID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
