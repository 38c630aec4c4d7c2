package com.galmetra.apartsman.model;

/**
 * Third-party sign-in identity kept by AppPreferences: name is the openid, code the access token,
 * url the avatar and path the nickname; type is the platform.
 */
public class FilterConfig {
    private int type;
    private String name;
    private String code;
    private String url;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
