/*
 * Read-only pair of an alternative title and its language string.
 */
package com.cv.media.c.meta.model;

public class TitleAKA {
    private String titleAka;
    private String language;

    public String getTitleAka() {
        return titleAka;
    }

    public String getLanguage() {
        return language;
    }
}
