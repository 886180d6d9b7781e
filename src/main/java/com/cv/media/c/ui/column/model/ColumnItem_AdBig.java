/*
 * A ColumnItem_Ad subtype that adds no fields or behaviour.
 */
package com.cv.media.c.ui.column.model;

public class ColumnItem_AdBig extends ColumnItem_Ad {

}
