/*
 * Holds one comment as plain get/set pairs; ints read 0 and strings null until set, and nothing
 * checks the fields against each other.
 */
package com.galmetra.apartsman.model;

/**
 * Comment on an item or a buy request; a reply names the user it answers in
 * commentUserId/commentUserName.
 */
public class CommentMode {
    /**
     * userId/userName, commentUserId/commentUserName and commentObjUserId are three separate user
     * references, and setting one never changes another.
     */
    private int id;
    private int userId;
    private String userName;
    private String head;
    /**
     * enterprise is an int, as in BuyListModel, and this class assigns its values no meaning.
     */
    private int enterprise;
    private String content;
    /**
     * createTime is stored as a string, so the caller must parse it before sorting or formatting.
     */
    private String createTime;
    /**
     * commentUserId is a primitive int, so a comment that answers nobody cannot be marked with
     * null; an unset value reads 0.
     */
    private int commentUserId;
    private String commentUserName;
    private int commentObjUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(int enterprise) {
        this.enterprise = enterprise;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(int commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public int getCommentObjUserId() {
        return commentObjUserId;
    }

    public void setCommentObjUserId(int commentObjUserId) {
        this.commentObjUserId = commentObjUserId;
    }
}
