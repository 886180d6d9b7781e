/*
 * Holds one award's year, event, category, organizer and an int won value, with getters only.
 */
package com.cv.media.c.server.model;

public class Award {
    private String year;
    private String event;
    private String category;
    private String organized;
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

    public String getOrganized() {
        return organized;
    }

    public int getWon() {
        return won;
    }
}
