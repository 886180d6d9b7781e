/*
 * Carries what is needed to start playing one title: its identity (ttid, videoId, season,
 * episode), display data (title, poster, backdrops, genre, rating), the chosen resource and stream
 * (site, account, id, name, decode key, URL, protocol, size, resolution) and a set of boolean
 * playback flags. An instance comes from one of the constructors and is then filled through
 * setters. Nothing here checks or derives a value, so each field holds exactly what was last
 * stored, and unset fields stay null, 0 or false. The @Parcel annotation has the Parceler library
 * generate the code that writes these fields into an Android Parcel and rebuilds them, so an
 * instance can travel in an Intent or Bundle.
 */
package com.cv.media.c.server.model;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parceler serializes the fields directly, so a field added below is carried along with no writer
 * or reader to edit here.
 */
@Parcel
public class PlayInfo {
    /**
     * videoId is a long and ttid a String; both parameterized constructors set both of them.
     */
    long videoId;
    String ttid;
    /**
     * season and episode are ints, 0 until a constructor or setter stores a value.
     */
    int season;
    int episode;
    String title;
    /**
     * rating is set only by the rating constructor or setRating; the other constructors leave it
     * at 0.0.
     */
    double rating;
    String audioLanguage;
    String resolution;
    String resourceSite;
    String resourceAccount;
    String resourceId;
    String resourceName;
    String decodeKey;
    String extra1;
    String url;
    String protocol;
    String savePath;
    String channelHash;
    /**
     * size is a long, so values beyond the int range fit.
     */
    long size;
    String posterUrl;
    /**
     * genre is null when the object is built by the rating constructor, which passes null for it.
     */
    String genre;
    String feedBackId;
    String videoType;
    /**
     * resumeTime is stored as given; it is 0 when unset, which a reader cannot tell apart from an
     * explicit 0.
     */
    long resumeTime;
    String displayMode;
    /**
     * Declared as ArrayList, so the constructors and setBackdropUrls take that concrete type; the
     * list is stored by reference, not copied.
     */
    ArrayList<String> backdropUrls;
    List<String> playPauseAdUrls;
    /**
     * Stored as given with no range check; 0 when unset.
     */
    int pmCiperBufferSize;
    String userAgent;
    Map<String, String> params;
    String videoLayout;
    /**
     * The boolean flags from here to linked all default to false; linked is set only by the
     * constructors, because it has no setter.
     */
    boolean trailer;
    boolean loadSubtitles;
    boolean localFile;
    boolean engineCached;
    boolean CDNCached;
    boolean handleMore;
    boolean preload;
    boolean bufferingEnable;
    boolean autoStart;
    boolean linked;
    String masterBackdrop;

    /**
     * Public no-argument constructor that Parceler uses to recreate the object before it restores
     * the fields; every field starts at null, 0 or false.
     */
    public PlayInfo() {
    }

    /**
     * Sets identity, display and resume fields. The caller's backdropUrls list is kept as is, so
     * later changes the caller makes to it show up here.
     */
    public PlayInfo(String ttid, long videoId, String videoType, int index, String title, int episode, int season,
                    boolean linked, long resumeTime, String posterUrl, String genre, ArrayList<String> backdropUrls) {
        this.ttid = ttid;
        this.videoId = videoId;
        this.videoType = videoType;
        this.title = title;
        this.episode = episode;
        this.season = season;
        this.linked = linked;
        this.resumeTime = resumeTime;
        this.posterUrl = posterUrl;
        this.genre = genre;
        this.backdropUrls = backdropUrls;
    }

    /**
     * Delegates to the constructor above with genre null, then sets rating, because the delegated
     * call has no rating parameter.
     */
    public PlayInfo(String ttid, double rating, long videoId, String videoType, int index, String title, int episode,
                    int season, boolean linked, long resumeTime, String posterUrl, ArrayList<String> backdropUrls) {
        this(ttid, videoId, videoType, index, title, episode, season, linked, resumeTime, posterUrl, null, backdropUrls);
        this.rating = rating;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResourceSite() {
        return resourceSite;
    }

    public void setResourceSite(String resourceSite) {
        this.resourceSite = resourceSite;
    }

    public String getResourceAccount() {
        return resourceAccount;
    }

    public void setResourceAccount(String resourceAccount) {
        this.resourceAccount = resourceAccount;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getDecodeKey() {
        return decodeKey;
    }

    public void setDecodeKey(String decodeKey) {
        this.decodeKey = decodeKey;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getChannelHash() {
        return channelHash;
    }

    public void setChannelHash(String channelHash) {
        this.channelHash = channelHash;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getFeedBackId() {
        return feedBackId;
    }

    public void setFeedBackId(String feedBackId) {
        this.feedBackId = feedBackId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public ArrayList<String> getBackdropUrls() {
        return backdropUrls;
    }

    /**
     * Stores the given list itself; passing null clears the backdrops.
     */
    public void setBackdropUrls(ArrayList<String> backdropUrls) {
        this.backdropUrls = backdropUrls;
    }

    public List<String> getPlayPauseAdUrls() {
        return playPauseAdUrls;
    }

    /**
     * Keeps the caller's list object rather than a copy.
     */
    public void setPlayPauseAdUrls(List<String> playPauseAdUrls) {
        this.playPauseAdUrls = playPauseAdUrls;
    }

    public int getPmCiperBufferSize() {
        return pmCiperBufferSize;
    }

    public void setPmCiperBufferSize(int pmCiperBufferSize) {
        this.pmCiperBufferSize = pmCiperBufferSize;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setVideoLayout(String videoLayout) {
        this.videoLayout = videoLayout;
    }

    public boolean isTrailer() {
        return trailer;
    }

    public void setTrailer(boolean trailer) {
        this.trailer = trailer;
    }

    public boolean isLoadSubtitles() {
        return loadSubtitles;
    }

    public void setLoadSubtitles(boolean loadSubtitles) {
        this.loadSubtitles = loadSubtitles;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    public boolean isEngineCached() {
        return engineCached;
    }

    public void setEngineCached(boolean engineCached) {
        this.engineCached = engineCached;
    }

    public boolean isCDNCached() {
        return CDNCached;
    }

    public void setCDNCached(boolean CDNCached) {
        this.CDNCached = CDNCached;
    }

    public boolean isHandleMore() {
        return handleMore;
    }

    public void setHandleMore(boolean handleMore) {
        this.handleMore = handleMore;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isBufferingEnable() {
        return bufferingEnable;
    }

    public void setBufferingEnable(boolean bufferingEnable) {
        this.bufferingEnable = bufferingEnable;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isLinked() {
        return linked;
    }

    public String getMasterBackDrop() {
        return masterBackdrop;
    }

    public void setMasterBackdrop(String masterBackdrop) {
        this.masterBackdrop = masterBackdrop;
    }
}
