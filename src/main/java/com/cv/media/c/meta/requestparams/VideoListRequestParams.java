/*
 * Request parameters for a playlist's video list: a playlist id, a linked flag held as an int, a
 * page id and a page size, each with a getter and a setter.
 */
package com.cv.media.c.meta.requestparams;

public class VideoListRequestParams {
    private long playlistId;
    private int linked;
    /**
     * pageId and pageSize default to 0 until set, and no range check is made here.
     */
    private int pageId;
    private int pageSize;

    public long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    public int getLinked() {
        return linked;
    }

    public void setLinked(int linked) {
        this.linked = linked;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
