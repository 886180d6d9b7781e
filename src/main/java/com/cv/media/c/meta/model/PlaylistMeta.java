/*
 * BaseMeta for a playlist that adds canFilter as an int, unlike the boolean canFilter of
 * PlaylistModel.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.BaseMeta;

public class PlaylistMeta extends BaseMeta {
    private int canFilter;

    public int getCanFilter() {
        return canFilter;
    }
}
