/*
 * A mutable record of one album entry: its ids, type, images, title and current play position,
 * with int values for linked, played, favorite, cache and watchlist, plus cache and account data.
 * Most fields are public, so both direct access and the few accessors reach the same values.
 */
package com.cv.media.c.server.model;

public class Album {
    /**
     * metaId is public and also has a getter and a setter; both routes read and write the same
     * field.
     */
    public long metaId;
    public String imdbId;
    public String tmdbId;
    public String metaId2;
    public String navType;
    public String videoType;
    public String pic;
    public String title;
    public int linked;
    public long currentPlayEpisodeId;
    public long currentPlaySeasonId;
    public String currentPlayId;
    public long currentPlayEpisode;
    public long currentPlaySeason;
    public String backDrop;
    public int played;
    public int inFavorite;
    public int inCache;
    public int inWatchlist;
    public int collectionTime;
    public String cacheFilePath;
    /**
     * These four fields are private and have setters only, so other code can set them but cannot
     * read them back through this class's methods.
     */
    private long inCacheTime;
    private long accountId;
    private int accountType;
    private long subAccountId;

    public long getMetaId() {
        return metaId;
    }

    public void setMetaId(long metaId) {
        this.metaId = metaId;
    }

    public int getLinked() {
        return linked;
    }

    public void setLinked(int linked) {
        this.linked = linked;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackDrop(String backDrop) {
        this.backDrop = backDrop;
    }

    public long getCurrentPlayEpisode() {
        return currentPlayEpisode;
    }

    public long getCurrentPlaySeason() {
        return currentPlaySeason;
    }

    public int getInFavorite() {
        return inFavorite;
    }

    public void setInCache(int inCache) {
        this.inCache = inCache;
    }

    public void setInCacheTime(long inCacheTime) {
        this.inCacheTime = inCacheTime;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setSubAccountId(long subAccountId) {
        this.subAccountId = subAccountId;
    }
}
