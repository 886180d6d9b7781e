/*
 * Holder for one video's metadata: ids, type, title, images, rating, linked flag, dates, trailer,
 * runtime and last connection time. Every field is private and has only a setter.
 */
package com.cv.media.c.interfaces.service.vod;

public class VideoModel {
    /**
     * Same names as {@link com.cv.media.c.server.model.EVideoType}: filled with valueOf(metaType.name()).
     */
    public enum VideoType {
        /**
         * Enum.valueOf throws IllegalArgumentException when no constant has the given name. A
         * constant that exists in EVideoType but is missing here therefore makes that conversion
         * fail instead of mapping to UNKNOWN.
         */
        UNKNOWN,
        MOVIE,
        SERIES,
        SEASON,
        EPISODE,
        DOCUMENTARY,
        SHORT,
        VIDEO,
        TV_SPECIAL,
        PLAYLIST,
        SEARCH_LIST,
        PERSON,
        ADULT,
        VIDOE_TYPE_END
    }

    private long videoId;
    private String metaId;
    private VideoType videoType;
    private String title;
    private String backdrop;
    private String poster;
    /**
     * A double here but a String in PlaylistItemModel, so moving a value across needs formatting.
     * For example, String.valueOf(7.0) gives "7.0".
     */
    private double rating;
    /**
     * An int, the same type IProfileService.addFavorite and addWatchList take for their linked
     * argument.
     */
    private int linked;
    /**
     * Both dates are kept as unparsed text, and nothing here checks their format.
     */
    private String releaseDate;
    private String lastAirDate;
    private String previewTrailer;
    private int runtime;
    private long lastConnectedTime;

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setMetaId(String metaId) {
        this.metaId = metaId;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setLinked(int linked) {
        this.linked = linked;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setLastAirDate(String lastAirDate) {
        this.lastAirDate = lastAirDate;
    }

    public void setPreviewTrailer(String previewTrailer) {
        this.previewTrailer = previewTrailer;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public void setLastConnectedTime(long lastConnectedTime) {
        this.lastConnectedTime = lastConnectedTime;
    }
}
