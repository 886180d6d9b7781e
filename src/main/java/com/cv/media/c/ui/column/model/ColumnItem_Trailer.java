/*
 * Trailer item that adds an id, a rating, a description and lists of genres, audio languages and
 * subtitle languages.
 */
package com.cv.media.c.ui.column.model;

import java.util.List;
import java.util.Objects;

public class ColumnItem_Trailer extends ColumnItem {
    public String ttId;
    public String rating;
    public String describe;
    public List<String> genres;
    public List<String> audioLanguage;
    public List<String> subTitleLanguage;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ColumnItem_Trailer that = (ColumnItem_Trailer) o;
        return Objects.equals(ttId, that.ttId) && Objects.equals(rating, that.rating) && Objects.equals(describe, that.describe) && Objects.equals(genres, that.genres) && Objects.equals(audioLanguage, that.audioLanguage) && Objects.equals(subTitleLanguage, that.subTitleLanguage);
    }
}
