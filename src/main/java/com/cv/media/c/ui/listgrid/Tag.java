/*
 * Overlay label on an item: a kind, rating or text, one of seven fixed positions, and its text.
 */
package com.cv.media.c.ui.listgrid;

public class Tag
{
    public Type type;
    public Position position;
    public String content;

    public enum Type
    {
        Rating,
        String,

    }

    public enum Position
    {
        LEFT_TOP,
        LEFT_MIDDLE,
        MIDDLE_TOP,
        MIDDLE_MIDDLE,
        MIDDLE_BOTTOM,
        RIGHT_TOP,
        RIGHT_MIDDLE
    }
}
