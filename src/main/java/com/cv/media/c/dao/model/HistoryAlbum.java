/*
 * A history entry that extends ProfileAlbum with collection time, duration, resource id and cid,
 * each with a plain getter and setter.
 */
package com.cv.media.c.dao.model;

public class HistoryAlbum extends ProfileAlbum {
    private int collectionTime;
    private int duration;
    private String resId;
    /**
     * A long, unlike the int fields above; it defaults to 0 until setCid.
     */
    private long cid;

    public int getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(int collectionTime) {
        this.collectionTime = collectionTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }
}
