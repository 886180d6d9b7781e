/*
 * Value for a text tag drawn on a card: its content, whether it is a rating, and which of seven
 * positions it takes.
 */
package com.cv.media.c.interfaces.service.vod;

import java.util.Objects;

public class HomeTag {
    public enum Position {
        TOP_LEFT,
        TOP_MIDDLE,
        TOP_RIGHT,
        MIDDLE_LEFT,
        MIDDLE_MIDDLE,
        MIDDLE_RIGHT,
        BOTTOM_MIDDLE
    }

    private String content;
    private boolean rate;
    private Position position;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRate() {
        return rate;
    }

    public void setRate(boolean rate) {
        this.rate = rate;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeTag homeTag = (HomeTag) o;
        // Compares all three fields, so tags with the same text, rate flag and position are equal.
        // ListGrid.equals relies on this when it compares tag lists element by element.
        return rate == homeTag.rate && Objects.equals(content, homeTag.content) && position == homeTag.position;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal tags always produce the same
        // hash.
        return Objects.hash(content, rate, position);
    }
}
