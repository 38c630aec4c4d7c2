package com.hyphenate.easeui.domain;

/**
 * Stand-in for Hyphenate EaseUI's EaseUser, a chat contact: its initial letter, the app's user id
 * and its avatar URL.
 */
public class EaseUser {
    private final String username;
    private String nick;
    private String initialLetter;
    private int userId;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
