/*
 * Read-only holder of a single synopsis text; it has no setter.
 */
package com.cv.media.c.meta.model;

public class SynopsisMeta {
    private String synopsis;

    public String getSynopsis() {
        return synopsis;
    }
}
