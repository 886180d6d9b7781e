/*
 * Country entry exposing only its name, with no setter in the class.
 */
package com.cv.media.c.meta.model;

public class Country {
    private String name;

    public String getName() {
        return name;
    }
}
