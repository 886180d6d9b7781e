/*
 * Callbacks for adding and removing albums, tracking their checked state, and showing or hiding
 * related UI.
 */
package com.cv.media.m.meta.vod.detail;

import com.cv.media.c.server.model.Album;

public interface ProfileChecker {
    void onAdd(Album album);

    void onRemove(Album album);

    void setIsCheck(Album album, boolean isCheck);

    boolean hasAdd(Album album);

    void updateUi(boolean show);
}
