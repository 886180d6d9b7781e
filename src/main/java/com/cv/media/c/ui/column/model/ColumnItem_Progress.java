/*
 * Adds progress, season and episode to the base equality. hashCode stays the base one, which still
 * agrees with equals.
 */
package com.cv.media.c.ui.column.model;

public class ColumnItem_Progress extends ColumnItem {
    public int progress;
    public int season;
    public int episode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ColumnItem_Progress that = (ColumnItem_Progress) o;
        return progress == that.progress && season == that.season && episode == that.episode;
    }
}
