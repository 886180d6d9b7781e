package com.cv.media.c.trailer.trailercache;

/** A trailer to cache: its link and source. */
public class TrailerKey {
    /**
     * Both fields are final, so a key cannot change after it is built.
     */
    public final String trailer;
    public final String source;

    public TrailerKey(String trailer, String source) {
        this.trailer = trailer;
        this.source = source;
    }
}
