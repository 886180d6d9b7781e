/*
 * ColumnUIFactory.createUI returns this type for both ad views and row views. setItems has a
 * second form that takes an incrementEnable flag, and item clicks and "more" clicks are reported
 * through ICallBack.
 */
package com.cv.media.c.ui.column.ui;

import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnTitle;
import com.cv.media.lib.common_utils.callback.ICallBack;

import java.util.List;

/**
 * A column view that receives its title, items and callbacks.
 */
public interface IColumnView {
    void setTitle(ColumnTitle columnTitle);

    void setItems(List<? extends ColumnItem> items);

    void setItems(List<? extends ColumnItem> items, boolean incrementEnable);

    void onVisible(boolean visible);

    void setOnClickCallback(ICallBack<Integer> callback);

    void setOnClickMoreCallback(ICallBack<Object> callback);
}
