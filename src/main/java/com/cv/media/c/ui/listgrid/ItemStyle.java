/*
 * Two item layouts, each with an integer code: LANDSCAPE 1, PORTRAIT 2.
 */
package com.cv.media.c.ui.listgrid;

public enum ItemStyle
{
    LANDSCAPE(1),
    PORTRAIT(2);

    private int value;

    private ItemStyle(int data)
    {
        this.value = data;
    }

    public int getValue()
    {
        return this.value;
    }
}
