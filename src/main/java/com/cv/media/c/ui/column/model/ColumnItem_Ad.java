package com.cv.media.c.ui.column.model;

/**
 * 广告位
 */
public class ColumnItem_Ad extends ColumnItem {
}
