/*
 * Mutable holder for the details of a playback issue report: identifier strings (ttid, resource id
 * and name, cid), season and episode, account and alias, current position, duration and a TV-movie
 * flag. Each value is read and written through a plain getter and setter pair, with no validation.
 */
package com.cv.media.m.player.reportlog;

public class PlayIssueInfo {

    private String mTtid;
    /**
     * Season and episode are public, so they can be changed directly as well as through their
     * setters.
     */
    public long mSeason;
    public long mEpisode;
    private String mResId;
    /**
     * Resource name starts as an empty string, while the other string fields start as null until
     * set.
     */
    private String mResName = "";
    private long mCid;
    private String mAcct;
    private String mAcctAlias;
    private long mCurrentPosition;
    private long mDuration;
    private boolean mIsTvMovie;

    public void setTtid(String mTtid) {
        this.mTtid = mTtid;
    }

    public String getTtid() {
        return mTtid;
    }

    public void setSeason(long season) {
        this.mSeason = season;
    }

    public long getSeason() {
        return mSeason;
    }

    public void setEpisode(long episode) {
        this.mEpisode = episode;
    }

    public long getEpisode() {
        return mEpisode;
    }

    public void setResId(String resId) {
        this.mResId = resId;
    }

    public String getResId() {
        return mResId;
    }

    public void setResName(String resName) {
        this.mResName = resName;
    }

    public String getResName() {
        return mResName;
    }

    public void setCid(long cid) {
        this.mCid = cid;
    }

    public long getCid() {
        return mCid;
    }

    public void setAcct(String mAcct) {
        this.mAcct = mAcct;
    }

    public String getAcct() {
        return mAcct;
    }

    public void setAcctAlias(String mAcctAlias) {
        this.mAcctAlias = mAcctAlias;
    }

    public String getAcctAlias() {
        return mAcctAlias;
    }


    public void setCurrentPosition(long currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setIsTvMovie(boolean isTvMovie) {
        this.mIsTvMovie = isTvMovie;
    }

    public boolean isTvMovie() {
        return mIsTvMovie;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

}
