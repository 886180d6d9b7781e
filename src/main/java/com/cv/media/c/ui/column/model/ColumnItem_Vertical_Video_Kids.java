/*
 * Kids video item that adds grading labels, a rating and a resource flag, and is compared by
 * value.
 */
package com.cv.media.c.ui.column.model;

import java.util.List;
import java.util.Objects;

public class ColumnItem_Vertical_Video_Kids extends ColumnItem {
    public List<String> graded;
    public String rating;
    public boolean hasResource;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ColumnItem_Vertical_Video_Kids that = (ColumnItem_Vertical_Video_Kids) o;
        return hasResource == that.hasResource &&
                Objects.equals(rating, that.rating) &&
                Objects.equals(graded, that.graded);
    }
}
