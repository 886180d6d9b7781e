/*
 * Read-only playlist page: the playlist's meta, its entries as base metas and an Integer playlist
 * status that stays null when not filled.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.BaseMeta;

import java.util.List;

public class VideoList {
    private PlaylistMeta playlist;
    private List<BaseMeta> metas;
    private Integer playlistStatus;

    public PlaylistMeta getPlaylist() {
        return playlist;
    }

    public List<BaseMeta> getMetas() {
        return metas;
    }

    public Integer getPlaylistStatus() {
        return playlistStatus;
    }
}
