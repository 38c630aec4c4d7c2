/*
 * Holds a message ID together with its conversation mark and the other party's user ID. It is
 * filled either through setters after the no-argument constructor or all at once through the
 * three-argument one.
 */
package com.hyphenate.easeui.model;

public class MessageInfoModel {
    private String conversationMark;
    private String otherUserID;
    private String messageID;

    public MessageInfoModel() {
    }

    public String getOtherUserID() {
        return otherUserID;
    }

    public void setOtherUserID(String otherUserID) {
        this.otherUserID = otherUserID;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getConversationMark() {
        return conversationMark;
    }

    public void setConversationMark(String conversationMark) {
        this.conversationMark = conversationMark;
    }

    /**
     * Arguments come in the order mark, other user, message ID; swapping two strings would compile
     * without error.
     */
    public MessageInfoModel(String conversationMark, String otherUserID,String messageID) {
        this.messageID = messageID;
        this.otherUserID = otherUserID;
        this.conversationMark = conversationMark;
    }

    @Override
    public String toString() {
        // Produces debug text only; the prefix reads MessageInfoMode, and null fields print as
        // null.
        return "MessageInfoMode " +
                " messageID=" + messageID +
                ", otherUserID=" + otherUserID +
                ", conversationMark=" + conversationMark;
    }
}
