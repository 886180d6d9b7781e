package com.cv.media.m.meta.vod.episode;

import java.util.List;

/**
 * What an {@link EpisodeListView} shows: the seasons (left) and the episode groups (right), and
 * how a position in one column maps to a position in the other.
 */
public abstract class EpisodeListViewAdapter<T> {

    public abstract List<T> getSeasonsList();

    public abstract List<String> getEpisodesList();

    /**
     * @return the first episode position of the season at this position
     */
    public abstract int getSeasonsPosition(int seasonsPosition);

    /**
     * @return the episode group of the episode at this position
     */
    public abstract int getEpisodesPosition(int episodePosition);
}
