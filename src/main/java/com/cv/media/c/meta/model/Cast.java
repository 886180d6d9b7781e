/*
 * Directors and actors of a title as PersonBase lists.
 */
package com.cv.media.c.meta.model;

import java.util.List;

public class Cast {
    /**
     * Package-private, so CastParcelable in the same package can assign both lists directly.
     */
    List<PersonBase> directors;
    List<PersonBase> actors;

    public List<PersonBase> getDirectors() {
        return directors;
    }

    public List<PersonBase> getActors() {
        return actors;
    }
}
