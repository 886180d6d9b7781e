/*
 * Read-only record of one award: year and category as text, the event, and won as an int rather
 * than a boolean.
 */
package com.cv.media.c.meta.model;

public class MediaAward {
    private String year;
    private String event;
    private String category;
    private int won;

    public String getYear() {
        return year;
    }

    public String getEvent() {
        return event;
    }

    public String getCategory() {
        return category;
    }

    public int getWon() {
        return won;
    }
}
