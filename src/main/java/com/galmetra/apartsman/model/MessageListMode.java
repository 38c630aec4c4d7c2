package com.galmetra.apartsman.model;

/**
 * Message list entry; carries the unread count.
 */
public class MessageListMode {
    private int messageAmount;

    public int getMessageAmount() {
        return messageAmount;
    }

    public void setMessageAmount(int messageAmount) {
        this.messageAmount = messageAmount;
    }
}
