/*
 * Holds timing and context for one play attempt: when play was first clicked, when fetching the
 * play source started and ended, an int entrance code, a genre and an open path. Durations are
 * left to the reader; for example, end 1500 minus start 1200 gives 300.
 */
package com.cv.media.c.server.model;

public class PlayMetricInfo {
    private long firstClickPlayTime;
    private long getPlaySourceStartTime;
    private long getPlaySourceEndTime;
    private int playEntrance;
    private String genre;
    private String playOpenPath;

    public long getFirstClickPlayTime() {
        return firstClickPlayTime;
    }

    public void setFirstClickPlayTime(long firstClickPlayTime) {
        this.firstClickPlayTime = firstClickPlayTime;
    }

    /**
     * The doubled "get" comes from the field name, which itself begins with "get".
     */
    public long getGetPlaySourceStartTime() {
        return getPlaySourceStartTime;
    }

    public void setGetPlaySourceStartTime(long getPlaySourceStartTime) {
        this.getPlaySourceStartTime = getPlaySourceStartTime;
    }

    public long getGetPlaySourceEndTime() {
        return getPlaySourceEndTime;
    }

    public void setGetPlaySourceEndTime(long getPlaySourceEndTime) {
        this.getPlaySourceEndTime = getPlaySourceEndTime;
    }

    public int getPlayEntrance() {
        return playEntrance;
    }

    public void setPlayEntrance(int playEntrance) {
        this.playEntrance = playEntrance;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getPlayOpenPath() {
        return playOpenPath;
    }

    public void setPlayOpenPath(String playOpenPath) {
        this.playOpenPath = playOpenPath;
    }
}
