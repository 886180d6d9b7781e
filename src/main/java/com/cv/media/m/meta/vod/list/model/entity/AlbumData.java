/*
 * Plain data holder for one album entry, with account, media identifier, episode position,
 * playback and link fields, each behind a matching getter and setter that does no validation. It
 * extends AbstractPrintable and does not override toString here. Every field except linked is a
 * boxed type and reads as null until set; linked is a primitive int and reads as 0.
 */
package com.cv.media.m.meta.vod.list.model.entity;

import com.cv.media.c.server.response.AbstractPrintable;

public class AlbumData extends AbstractPrintable {

    /**
     * Account and sub-account ids are boxed Longs, so an entry built without them carries null,
     * not 0.
     */
    private Long accountId;
    private Long subAccountId;
    private String subAccountName;
    /**
     * A numeric metaId and a string metaId2 sit side by side; the setters never keep the two in
     * step.
     */
    private Long metaId;
    private String metaId2;
    private String did;
    private Integer accountType;
    private Long sortNo;
    private Long episodeNo;
    private Long seasonNo;
    private Integer loginType;
    private Long videoId;
    /**
     * External ids are kept as plain strings with no format check.
     */
    private String imdbId;
    private String tmdbId;
    private Integer duration;
    /**
     * user's media collection time
     */
    private Integer collectionTime;
    /**
     * playedTime and addTime are Longs while duration and collectionTime are Integers, so callers
     * must not mix their ranges.
     */
    private Long playedTime;
    /**
     * Primitive int, unlike the Integer played below, so an unset value cannot be told apart from
     * an explicit 0.
     */
    private int linked;
    /**
     * Stored as text; nothing here parses or checks it.
     */
    private String linkedDate;
    private Integer played;
    /**
     * A plain String here, not an enum, so any value the sender supplies is accepted.
     */
    private String videoType;
    private Long addTime;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getSubAccountId() {
        return subAccountId;
    }

    public void setSubAccountId(Long subAccountId) {
        this.subAccountId = subAccountId;
    }

    public String getSubAccountName() {
        return subAccountName;
    }

    public void setSubAccountName(String subAccountName) {
        this.subAccountName = subAccountName;
    }

    public Long getMetaId() {
        return metaId;
    }

    public void setMetaId(Long metaId) {
        this.metaId = metaId;
    }

    public String getMetaId2() {
        return metaId2;
    }

    public void setMetaId2(String metaId2) {
        this.metaId2 = metaId2;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public Long getSortNo() {
        return sortNo;
    }

    public void setSortNo(Long sortNo) {
        this.sortNo = sortNo;
    }

    public Long getEpisodeNo() {
        return episodeNo;
    }

    public void setEpisodeNo(Long episodeNo) {
        this.episodeNo = episodeNo;
    }

    public Long getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(Long seasonNo) {
        this.seasonNo = seasonNo;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public String getTmdbId() {
        return tmdbId;
    }

    public void setTmdbId(String tmdbId) {
        this.tmdbId = tmdbId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(Integer collectionTime) {
        this.collectionTime = collectionTime;
    }

    public Long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(Long playedTime) {
        this.playedTime = playedTime;
    }

    /**
     * Returns the raw int; no boolean view is offered, so callers compare it themselves.
     */
    public int getLinked() {
        return linked;
    }

    public void setLinked(int linked) {
        this.linked = linked;
    }

    public String getLinkedDate() {
        return linkedDate;
    }

    public void setLinkedDate(String linkedDate) {
        this.linkedDate = linkedDate;
    }

    public Integer getPlayed() {
        return played;
    }

    public void setPlayed(Integer played) {
        this.played = played;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}
