/*
 * Holds one review of an item as strings: review id, text, author id, author avatar and the item
 * id. It has accessors only and no null defaults, so every getter returns null for a field that
 * was never set.
 */
package com.galmetra.apartsman.model.detail;

import java.io.Serializable;

public class Review implements Serializable {
    private String reviewId;        //评论ID
    private String content;         //评论内容
    private String userId;          //用户ID
    private String itemId;          //商品ID
    private String userHead;        //用户头像

    public String getReviewid() {
        return reviewId;
    }

    public void setReviewid(String reviewid) {
        this.reviewId = reviewid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserID() {
        return userId;
    }

    public void setUserID(String userID) {
        this.userId = userID;
    }

    public String getItemID() {
        return itemId;
    }

    public void setItemID(String itemID) {
        this.itemId = itemID;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }
}
