/*
 * Read-only UI configuration entry: a title, a key/value string pair, an admin-only flag held as
 * an int, a background image, two logo strings and an update interval held as a long, with getters
 * only.
 */
package com.cv.media.c.meta.model;

public class UIConfig {
    private String title;
    private String uiKey;
    private String uiVal;
    private int uiOnlyInAdmin;
    private String backgroundImage;
    private long updateInterval;
    private String logo;
    private String logo2;

    public String getTitle() {
        return title;
    }

    public String getUiKey() {
        return uiKey;
    }

    public String getUiVal() {
        return uiVal;
    }

    public int getUiOnlyInAdmin() {
        return uiOnlyInAdmin;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo2() {
        return logo2;
    }
}
