/*
 * Holds the fields of one poster item of a VOD list, each with a plain getter and setter that
 * performs no checks. It is Serializable, so it can travel whole in a Bundle or Intent extra; Java
 * serialization fails on any field value whose class is not serializable, which makes EVideoType
 * and each Tag in tags part of that rule. toString prints only videoID, title and videoType.
 */
package com.cv.media.m.meta.vod.list.model.entity;

import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * One poster of a topic/type list, converted from a BaseMeta by MetaDataUtils.convertVodDataInfo.
 */
public class VodDataInfo implements Serializable {
    /**
     * Three identifiers are kept apart: id and metaId as strings, videoID as a number; nothing in
     * this class keeps them consistent with each other.
     */
    private String id;
    private long videoID;
    private String metaId;
    private String title;
    private String state;
    private boolean linked;
    private EVideoType videoType;
    private String type;
    private String poster;
    private String backdrop;
    /**
     * Defaults to 0.0 when never set, which a reader cannot tell apart from a rating of zero.
     */
    private double rating;
    private String awards;
    private String releaseDate;
    /**
     * Null until set, and the list passed to setTags is stored by reference rather than copied.
     */
    private List<Tag> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getVideoID() {
        return videoID;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    public String getMetaId() {
        return metaId;
    }

    public void setMetaId(String metaId) {
        this.metaId = metaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public EVideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(EVideoType videoType) {
        this.videoType = videoType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // All other fields are left out, so two items with the same ID, title and type print the
        // same.
        return "VodDataInfo [videoID=" + videoID + ", title=" + title + ", videoType=" + videoType + "]";
    }
}
