package com.galmetra.apartsman.model;

import java.util.ArrayList;

/**
 * Followed providers grouped under their first letter (the key is spelled fistChar).
 */
public class OtherUserInfo {
    private String fistChar;
    private ArrayList<OtherUserInfoInner> list;

    public String getFistChar() {
        return fistChar;
    }

    public void setFistChar(String fistChar) {
        this.fistChar = fistChar;
    }

    public ArrayList<OtherUserInfoInner> getList() {
        return list;
    }

    public void setList(ArrayList<OtherUserInfoInner> list) {
        this.list = list;
    }
}
