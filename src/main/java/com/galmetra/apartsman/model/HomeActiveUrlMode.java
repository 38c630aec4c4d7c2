package com.galmetra.apartsman.model;

/**
 * Address of the home page activity web view.
 */
public class HomeActiveUrlMode {
    private String homeActivityUrl;

    public String getHomeActivityUrl() {
        return homeActivityUrl;
    }

    public void setHomeActivityUrl(String homeActivityUrl) {
        this.homeActivityUrl = homeActivityUrl;
    }
}
