/*
 * Holds one chat contact: a numeric user id and text for phone, real name and head image address,
 * each kept and returned unchanged. The class does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.galmetra.apartsman.model;

/**
 * Chat contact read from Easemobmessage/Get.
 */
public class IMContectsMode {
    private int userID;
    private String phone;
    private String realName;
    private String userHead;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }
}
