/*
 * Adds the graded list to the parent's equality check. List.equals compares the lists element by
 * element, in order.
 */
package com.cv.media.c.ui.column.model;

import java.util.List;
import java.util.Objects;

public class ColumnItem_Trailer_Kids extends ColumnItem_Trailer {
    public List<String> graded;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ColumnItem_Trailer_Kids that = (ColumnItem_Trailer_Kids) o;
        return Objects.equals(graded, that.graded);
    }
}
