/*
 * Read-only person detail: name, photo URL, birthday as text, awards, biography and an int
 * starMeter.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.Award;

import java.util.Set;

public class PersonDetailMeta {
    private String name;
    private String photoUrl;
    private String birthday;
    /**
     * A Set, so duplicates are decided by Award's equals and hashCode, and iteration order depends
     * on the Set implementation that fills it.
     */
    private Set<Award> awards;
    private String biography;
    private int starMeter;

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public Set<Award> getAwards() {
        return awards;
    }

    public String getBiography() {
        return biography;
    }

    public int getStarMeter() {
        return starMeter;
    }
}
