/*
 * One playlist response: the playlist's own PlaylistMeta, its video metas and a status value.
 * playlistStatus is a boxed Integer, so it can be null, which is distinct from 0. setMetas is the
 * only setter.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.BaseMeta;

import java.util.List;

public class PlaylistVideos {
    private PlaylistMeta playlist;
    private List<BaseMeta> metas;
    private Integer playlistStatus;

    public PlaylistMeta getPlaylist() {
        return playlist;
    }

    public List<BaseMeta> getMetas() {
        return metas;
    }

    public void setMetas(List<BaseMeta> metas) {
        this.metas = metas;
    }

    public Integer getPlaylistStatus() {
        return playlistStatus;
    }
}
