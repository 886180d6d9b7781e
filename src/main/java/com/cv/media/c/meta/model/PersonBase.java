/*
 * Read-only person summary with id, name and photo. It is the element type of Cast's director and
 * actor lists.
 */
package com.cv.media.c.meta.model;

public class PersonBase {
    private long id;
    private String name;
    private String photo;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
