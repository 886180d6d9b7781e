package com.cv.media.c.meta.model;

public class PersonBase {
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
