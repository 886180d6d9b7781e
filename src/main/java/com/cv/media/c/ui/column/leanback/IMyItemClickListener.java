/*
 * Single-method callback that receives the clicked item as a plain Object.
 */
package com.cv.media.c.ui.column.leanback;

public interface IMyItemClickListener {
    //item点击事件
    void onClick(Object object);
}
