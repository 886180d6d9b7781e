/*
 * A mutable holder whose getters and setters pass values and references straight through without
 * checks. It has ids, texts and image links, type enums, dates as strings, numbers for rating,
 * runtime and price, and lists and maps of tags, genres, certificates, trailers and languages.
 * Some fields have getters only.
 */
package com.cv.media.c.server.model;

import java.util.List;
import java.util.Map;

/**
 * The fields every meta item of the server has; VideoMeta, SeasonMeta and the other metas extend it.
 */
public class BaseMeta {
    /**
     * Two ids sit side by side: a numeric metaId and a string metaId2, each with its own
     * accessors; neither is derived from the other.
     */
    private long metaId;
    private String metaId2;
    private String title;
    private String plot;
    private String poster;
    private String backdrop;
    private String backgroundImage;
    private String logo;
    private String logo2;
    /**
     * The enum fields metaType and listType stay null until they are set, because there is no
     * default.
     */
    private EVideoType metaType;
    private int linked;
    /**
     * Numeric fields start at zero: rating, runtime, price, priceType and purchased are 0 until a
     * setter assigns them.
     */
    private double rating;
    private String displayType;
    private EPlaylistType listType;
    private String layout;
    /**
     * releaseDate and lastAirDate are kept as given; nothing here parses or checks their format.
     */
    private String releaseDate;
    private String lastAirDate;
    /**
     * lastConnectedTime, like logo, logo2, layout and previewTrailer, has a getter but no setter
     * in this class.
     */
    private long lastConnectedTime;
    private int runtime;
    private String previewTrailer;
    /**
     * Collection fields are null until set rather than empty, so a caller must check for null
     * before iterating them.
     */
    private List<Tag> tags;
    private Map<String, String> extra;
    private String checksum;
    /**
     * certificates is a map keyed by string that has only a getter; trailerList, audioLanguageList
     * and subtitleList below are likewise read-only here.
     */
    private Map<String, Certificate> certificates;
    private List<Genre> genres;
    private List<TrailerItem> trailerList;
    private List<String> audioLanguageList;
    private List<String> subtitleList;
    private String awards;
    private String vid;
    private String i18nRes;
    private double price;
    private int priceType;
    private int purchased;

    public long getMetaId() {
        return metaId;
    }

    public void setMetaId(long metaId) {
        this.metaId = metaId;
    }

    public String getMetaId2() {
        return metaId2;
    }

    public void setMetaId2(String metaId2) {
        this.metaId2 = metaId2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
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

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo2() {
        return logo2;
    }

    public EVideoType getMetaType() {
        return metaType;
    }

    public void setMetaType(EVideoType metaType) {
        this.metaType = metaType;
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

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public EPlaylistType getListType() {
        return listType;
    }

    public void setListType(EPlaylistType listType) {
        this.listType = listType;
    }

    public String getLayout() {
        return layout;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLastAirDate() {
        return lastAirDate;
    }

    public void setLastAirDate(String lastAirDate) {
        this.lastAirDate = lastAirDate;
    }

    public long getLastConnectedTime() {
        return lastConnectedTime;
    }

    public int getRuntime() {
        return runtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public String getPreviewTrailer() {
        return previewTrailer;
    }

    /**
     * The list itself is returned, not a copy, so a change the caller makes to it changes this
     * object too.
     */
    public List<Tag> getTags() {
        return tags;
    }

    /**
     * The caller's list is stored as it is, so later changes to that list show through getTags.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * The map is stored by reference, like tags, and getExtra returns that same map.
     */
    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public Map<String, Certificate> getCertificates() {
        return certificates;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public List<TrailerItem> getTrailerList() {
        return trailerList;
    }

    public List<String> getAudioLanguageList() {
        return audioLanguageList;
    }

    public List<String> getSubtitleList() {
        return subtitleList;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getI18nRes() {
        return i18nRes;
    }

    public void setI18nRes(String i18nRes) {
        this.i18nRes = i18nRes;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPurchased() {
        return purchased;
    }

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }

    /**
     * A trailer of the item: its key (e.g. a video id) and where it is hosted.
     */
    public static class TrailerItem {
        /**
         * key and source have getters only, and no constructor takes them, so they keep null
         * unless assigned by something other than this class's methods.
         */
        private String key;
        private String source;

        public String getKey() {
            return key;
        }

        public String getSource() {
            return source;
        }
    }
}
