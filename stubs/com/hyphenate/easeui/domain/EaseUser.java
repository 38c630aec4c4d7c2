package com.hyphenate.easeui.domain;

/**
 * Stand-in for Hyphenate EaseUI's EaseUser, a chat contact, under the shrunk setter names the app
 * calls: a(String) = initial letter, a(int) = the app's user id, b(String) = avatar URL.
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

    public void a(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void a(int userId) {
        this.userId = userId;
    }

    public void b(String avatar) {
        this.avatar = avatar;
    }
}
