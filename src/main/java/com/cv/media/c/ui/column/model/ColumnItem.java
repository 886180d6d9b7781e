/*
 * A value-style card item: equals and hashCode use the id and all three strings. Subclasses extend
 * equals with their own fields and still require the exact same class.
 */
package com.cv.media.c.ui.column.model;

import java.util.Objects;

/**
 * One item of a home column (row): what every item card shows.
 */
public class ColumnItem {
    public long primaryId;
    public String title;
    public String poster;
    public String backDrop;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
        // ColumnItem.
        if (o == null || getClass() != o.getClass()) return false;
        ColumnItem that = (ColumnItem) o;
        return primaryId == that.primaryId && Objects.equals(title, that.title) && Objects.equals(poster, that.poster) && Objects.equals(backDrop, that.backDrop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(primaryId, title, poster, backDrop);
    }
}
