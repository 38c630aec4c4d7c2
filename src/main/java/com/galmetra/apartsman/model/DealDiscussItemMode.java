/*
 * Holds one review as plain get/set pairs; first and last name stay apart, and createDate is a
 * plain string.
 */
package com.galmetra.apartsman.model;

/**
 * Review of a finished deal (ItemReview/Get).
 */
public class DealDiscussItemMode {
    private String firstName;
    private String lastName;
    private String content;
    private String createDate;
    /**
     * starLevel is stored as given with no range check, so any int passes through unchanged, and
     * an unset value reads 0.
     */
    private int starLevel;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
}
