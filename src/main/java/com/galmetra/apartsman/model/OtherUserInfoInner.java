/*
 * Holds one followed provider's id, first and last name and picture address, each stored by its
 * setter and returned unchanged by its getter with no checks or conversion.
 */
package com.galmetra.apartsman.model;

/**
 * Followed provider inside an OtherUserInfo group.
 */
public class OtherUserInfoInner {
    private int userid;
    private String firstName;
    private String lastName;
    /**
     * Picture address kept as given; an unset value reads null.
     */
    private String headurl;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}
