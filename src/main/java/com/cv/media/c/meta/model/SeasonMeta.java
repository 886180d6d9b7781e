/*
 * Holds one season's metadata on top of the shared base meta: season number, name, overview,
 * language, first air date, an on-the-air flag kept as an int, and the season's episodes as a list
 * of VideoMeta.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.BaseMeta;

import java.util.List;

public class SeasonMeta extends BaseMeta {
    private int seasonNo;
    private String name;
    private String overview;
    private String language;
    private String firstAirDate;
    private int isOnTheAir;
    /**
     * The setter keeps the caller's list reference, so later changes the caller makes to that list
     * show up here too.
     */
    private List<VideoMeta> epidodes;

    public int getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(int seasonNo) {
        this.seasonNo = seasonNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setFirstAirDate(String firstAirDate) {
        this.firstAirDate = firstAirDate;
    }

    public int getIsOnTheAir() {
        return isOnTheAir;
    }

    public void setIsOnTheAir(int isOnTheAir) {
        this.isOnTheAir = isOnTheAir;
    }

    public List<VideoMeta> getEpidodes() {
        return epidodes;
    }

    public void setEpidodes(List<VideoMeta> epidodes) {
        this.epidodes = epidodes;
    }
}
