/*
 * Holds an artwork's type and url; it has only getters and no setters.
 */
package com.cv.media.c.server.model;

public class Artwork {
    private EArtworkType type;
    private String url;

    public EArtworkType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
