/*
 * Callback for a row's selected position changing and for focus leaving the row.
 */
package com.cv.media.c.ui.column.leanback;

public interface PlayRowListener {
    void onSelectChange(int position);

    void onFocusOut();
}
