/*
 * Metadata of one video on top of the base meta: its place in a series (season, episode, series
 * and season ids), external ids, texts, year and dates, and the cast, trailers, artworks and
 * countries. Eight fields have only a setter here, and firstReleaseDate has only a getter.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.BaseMeta;

import java.util.List;

public class VideoMeta extends BaseMeta {
    private int season;
    private int episode;
    private String imdbId;
    private String tmdbId;
    /**
     * seriesId and seasonId default to 0 when never set, as do season and episode.
     */
    private long seriesId;
    private long seasonId;
    private String outline;
    private String tagline;
    private String language;
    private int publicationYear;
    /**
     * firstReleaseDate is kept as a string rather than a parsed date, and no setter for it exists
     * in this class.
     */
    private String firstReleaseDate;
    /**
     * casts is a single Cast object, while trailers, artworks and countries are lists; their
     * setters store the caller's list reference, not a copy.
     */
    private Cast casts;
    private List<Trailer> trailers;
    private List<Artwork> artworks;
    private List<Country> countries;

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

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public void setTmdbId(String tmdbId) {
        this.tmdbId = tmdbId;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPublicationYear(int publicationYear) {
        this.publicationYear = publicationYear;
    }

    public String getFirstReleaseDate() {
        return firstReleaseDate;
    }

    public void setCasts(Cast casts) {
        this.casts = casts;
    }

    public void setTrailers(List<Trailer> trailers) {
        this.trailers = trailers;
    }

    public void setArtworks(List<Artwork> artworks) {
        this.artworks = artworks;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
