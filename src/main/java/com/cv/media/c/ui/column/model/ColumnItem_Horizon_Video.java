/*
 * Adds rating, resource and subtitle flags to equality. It keeps the inherited hashCode, which
 * still agrees with equals because equal objects share the base fields.
 */
package com.cv.media.c.ui.column.model;

import java.util.Objects;

public class ColumnItem_Horizon_Video extends ColumnItem {
    public String rating;
    public boolean hasResource;
    public boolean hasSubtitle;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ColumnItem_Horizon_Video that = (ColumnItem_Horizon_Video) o;
        return hasResource == that.hasResource && hasSubtitle == that.hasSubtitle && Objects.equals(rating, that.rating);
    }
}
