package com.galmetra.apartsman.model;

/**
 * Verification code sent by Send/Send. The screen compares what the user typed with code and
 * phone; userID names the account the code belongs to.
 */
public class OAuthCodeMode {
    public String code;
    public String phone;
    private int userID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
