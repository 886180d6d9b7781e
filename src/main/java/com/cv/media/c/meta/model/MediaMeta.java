/*
 * Read-only detail metadata for a title. It extends BaseMeta with external ids, outline and
 * tagline, language, release and air data, series and season links, an episode count, alternative
 * titles keyed by String, countries, cast, trailers, artworks and seasons. It has only getters.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.BaseMeta;

import java.util.List;
import java.util.Map;

public class MediaMeta extends BaseMeta {
    private String imdbId;
    private String tmdbId;
    private String outline;
    private String tagline;
    private String language;
    /**
     * An int, while the release and air dates below stay unparsed Strings.
     */
    private int publicationYear;
    private String releaseCountryShort;
    private String firstReleaseDate;
    private String firstReleaseCountryShort;
    private String firstAirDate;
    /**
     * seriesId and seasonId stay 0 if never assigned, and numberOfEpisodes likewise.
     */
    private long seriesId;
    private long seasonId;
    private int numberOfEpisodes;
    private Map<String, TitleAKA> akas;
    private List<Country> countries;
    /**
     * A plain Cast. To put it in a Parcel, wrap it with new CastParcelable(getCasts()), which also
     * accepts null.
     */
    private Cast casts;
    private List<Trailer> trailers;
    private List<Artwork> artworks;
    private List<SeasonMeta> seasons;

    public String getImdbId() {
        return imdbId;
    }

    public String getTmdbId() {
        return tmdbId;
    }

    public String getOutline() {
        return outline;
    }

    public String getTagline() {
        return tagline;
    }

    public String getLanguage() {
        return language;
    }

    public int getPublicationYear() {
        return publicationYear;
    }

    public String getReleaseCountryShort() {
        return releaseCountryShort;
    }

    public String getFirstReleaseDate() {
        return firstReleaseDate;
    }

    public String getFirstReleaseCountryShort() {
        return firstReleaseCountryShort;
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    /**
     * These collection getters return the stored references, so a caller that mutates a returned
     * list or map changes this object. A field that was never filled comes back as null.
     */
    public Map<String, TitleAKA> getAkas() {
        return akas;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public Cast getCasts() {
        return casts;
    }

    public List<Trailer> getTrailers() {
        return trailers;
    }

    public List<Artwork> getArtworks() {
        return artworks;
    }

    public List<SeasonMeta> getSeasons() {
        return seasons;
    }
}
