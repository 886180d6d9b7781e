package com.cv.media.c.ui.column.model;

/**
 * 更多按钮
 */
public class ColumnItem_More extends ColumnItem {
    //点击更跳转到其他页面
    public Class<?> aClass;
}
