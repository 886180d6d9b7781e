/*
 * hasFavored is a Boolean, so it can be null as well as true or false.
 */
package com.cv.media.c.server.model;

public class ProfileInfo {
    private Boolean hasFavored;

    public Boolean getHasFavored() {
        return hasFavored;
    }
}
