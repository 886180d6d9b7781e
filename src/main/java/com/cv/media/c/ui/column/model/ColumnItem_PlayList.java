package com.cv.media.c.ui.column.model;

/**
 * 播放列表
 */
public class ColumnItem_PlayList extends ColumnItem {
}
