/*
 * Serializable holder pairing one image URL with its integer ID; UpdateProReturnMode keeps an
 * ArrayList of these for a product's images.
 */
package com.galmetra.apartsman.model.editproduct;

import java.io.Serializable;

public class EditImg implements Serializable {
    private String imgurl;
    private int imgID;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }
}
