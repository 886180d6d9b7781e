package com.cv.media.c.proxy.model;

/** What the player is given before it prepares a stream. */
public class PlayerConfig {
    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
