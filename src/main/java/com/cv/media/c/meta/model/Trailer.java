/*
 * Read-only trailer entry that holds a title and a URL string.
 */
package com.cv.media.c.meta.model;

public class Trailer {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
