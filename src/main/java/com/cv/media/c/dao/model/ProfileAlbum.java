/*
 * Shared base of the favorite, history and watchlist albums. It is a mutable bean of metadata,
 * season and episode numbers, progress and status, and its only derived value is isOffline.
 */
package com.cv.media.c.dao.model;

public class ProfileAlbum {
    private long metaId;
    private String title;
    private String poster;
    private String backdrop;
    private String videoType;
    private int linked;
    private double rating;
    /**
     * Season and episode numbers are longs and default to 0 when unset.
     */
    private long seasonNo;
    private long episodeNo;
    private int progress;
    /**
     * Also the default value, since no constructor sets it.
     */
    private int status; // 0: the video is offline

    public long getMetaId() {
        return metaId;
    }

    public void setMetaId(long metaId) {
        this.metaId = metaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public int getLinked() {
        return linked;
    }

    public void setLinked(int linked) {
        this.linked = linked;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public long getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(long seasonNo) {
        this.seasonNo = seasonNo;
    }

    public long getEpisodeNo() {
        return episodeNo;
    }

    public void setEpisodeNo(long episodeNo) {
        this.episodeNo = episodeNo;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Derived only from status. A freshly created album has status 0 and so reports offline until
     * setStatus stores a nonzero value; for example, setStatus(1) makes it return false.
     */
    public boolean isOffline() {
        return status == 0;
    }
}
