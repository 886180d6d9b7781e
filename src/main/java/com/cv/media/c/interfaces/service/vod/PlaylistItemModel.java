/*
 * Mutable display model for one playlist item: identity (id, ttid, videoType), text and artwork,
 * trailer, genre, language and certification lists, watch progress with season and episode, a
 * connect flag and free-form extras. It also has two nested holders: ListGrid for grid tags and
 * subtitle match, and Mine for download state. Fields are public and most also have setters.
 * equals compares every field, nested holders included, while hashCode uses only a subset.
 */
package com.cv.media.c.interfaces.service.vod;

import com.cv.media.c.server.model.EVideoType;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PlaylistItemModel {
    public long id;
    public String ttid;
    public EVideoType videoType;
    public String videoName;
    public String poster;
    public String backdrop;
    public String summary;
    /**
     * Kept as a String, so equality is textual: "7.0" and "7" count as different ratings.
     */
    public String rating;
    public String trailer;
    public String trailerSource;
    public List<String> genres;
    public List<String> audio;
    public List<String> subtitle;
    public List<String> certification;
    public int progress;
    public int season;
    public int episode;
    public boolean ifConnect;
    /**
     * Compared with Map.equals, so two maps with the same entries are equal whatever their
     * insertion order.
     */
    public Map<String, String> extra;
    /**
     * Both holders start as fresh instances, so they are non-null after construction unless the
     * public fields are reassigned.
     */
    public ListGrid listGrid = new ListGrid();
    public Mine mine = new Mine();

    /**
     * What the list-grid page shows on an item.
     */
    public static class ListGrid {
        /**
         * Compared with List.equals, which uses HomeTag.equals per element and is order-sensitive.
         * Tags [A, B] and [B, A] make two ListGrids unequal.
         */
        public List<HomeTag> tags;
        public SubtitleStatus subtitleStatus;

        public void setTags(List<HomeTag> tags) {
            this.tags = tags;
        }

        public void setSubtitleStatus(SubtitleStatus subtitleStatus) {
            this.subtitleStatus = subtitleStatus;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ListGrid listGrid = (ListGrid) o;
            // subtitleStatus uses == because enum constants are singletons, and two nulls also
            // count as equal.
            return Objects.equals(tags, listGrid.tags) && subtitleStatus == listGrid.subtitleStatus;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares.
            return Objects.hash(tags, subtitleStatus);
        }
    }

    /**
     * The user's own state of an item in "My list" (downloads).
     */
    public static class Mine {
        public String cacheInfoId;
        /**
         * Takes part in equals, so a change in download state alone, such as isCached going from
         * false to true, makes the item unequal to its earlier copy.
         */
        public boolean isCached;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Mine mine = (Mine) o;
            return isCached == mine.isCached && Objects.equals(cacheInfoId, mine.cacheInfoId);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares.
            return Objects.hash(cacheInfoId, isCached);
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public EVideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(EVideoType videoType) {
        this.videoType = videoType;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setTrailerSource(String trailerSource) {
        this.trailerSource = trailerSource;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setSubtitle(List<String> subtitle) {
        this.subtitle = subtitle;
    }

    public void setCertification(List<String> certification) {
        this.certification = certification;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setIfConnect(boolean ifConnect) {
        this.ifConnect = ifConnect;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public ListGrid getListGrid() {
        // Returns the held instance itself, so changes made through it alter this item's equality.
        return listGrid;
    }

    // WaterFallPagePresenter compares item lists by content to see whether a "My list" row changed
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaylistItemModel that = (PlaylistItemModel) o;
        // Primitives and the videoType enum are compared with ==. Every reference field goes
        // through Objects.equals, which treats two nulls as equal and otherwise calls the field's
        // own equals, so the lists, the extra map and both holders are compared by content.
        return id == that.id && progress == that.progress && season == that.season && episode == that.episode
                && ifConnect == that.ifConnect && videoType == that.videoType
                && Objects.equals(ttid, that.ttid) && Objects.equals(videoName, that.videoName)
                && Objects.equals(poster, that.poster) && Objects.equals(backdrop, that.backdrop)
                && Objects.equals(summary, that.summary) && Objects.equals(rating, that.rating)
                && Objects.equals(trailer, that.trailer) && Objects.equals(trailerSource, that.trailerSource)
                && Objects.equals(genres, that.genres) && Objects.equals(audio, that.audio)
                && Objects.equals(subtitle, that.subtitle) && Objects.equals(certification, that.certification)
                && Objects.equals(extra, that.extra) && Objects.equals(listGrid, that.listGrid)
                && Objects.equals(mine, that.mine);
    }

    @Override
    public int hashCode() {
        // Hashes ten of the fields that equals checks. Equal items still hash equally, and items
        // differing only in, say, summary or mine share a hash and are told apart by equals.
        // Changing a hashed field such as progress while the item sits in a HashSet or HashMap
        // leaves it in the wrong bucket.
        return Objects.hash(id, ttid, videoType, videoName, poster, backdrop, progress, season, episode, ifConnect);
    }
}
