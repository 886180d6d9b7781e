/*
 * Page layout kinds a UiCfg can name: waterfall, left list with right grid, and My list.
 */
package com.cv.media.c.interfaces.service.vod;

public enum UiKey {
    LAYOUT_WATERFALL,
    LAYOUT_LEFT_LIST_RIGHT_GRID,
    LAYOUT_MY_LIST
}
