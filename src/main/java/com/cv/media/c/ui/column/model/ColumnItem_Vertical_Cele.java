/*
 * ColumnItem subtype with no added members, shown by CeleVerticalPresenter's cards.
 */
package com.cv.media.c.ui.column.model;

public class ColumnItem_Vertical_Cele extends ColumnItem {
}
