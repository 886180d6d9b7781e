/*
 * Character item; CharacterPresenter plays the GIF at gifUrl while its card is selected.
 */
package com.cv.media.c.ui.column.model;

public class ColumnItem_Character extends ColumnItem {
    public String gifUrl;
}
