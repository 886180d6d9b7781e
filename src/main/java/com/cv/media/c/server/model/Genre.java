/*
 * A genre reduced to its name, which can only be read.
 */
package com.cv.media.c.server.model;

public class Genre {
    private String name;

    public String getName() {
        return name;
    }
}
