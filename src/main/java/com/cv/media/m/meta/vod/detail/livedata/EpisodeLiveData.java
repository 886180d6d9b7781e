/*
 * Holds the episode list and related series data behind an Integer LiveData value for a VOD detail
 * screen. One setData overload fills the series-wide fields and the other fills a single page of
 * episodes, and individual setters exist for each field. None of these setters calls setValue or
 * postValue, so observers are notified only when the Integer value itself is changed.
 */
package com.cv.media.m.meta.vod.detail.livedata;

import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.VideoMeta;

import java.util.List;

public class EpisodeLiveData extends MutableLiveData<Integer> {

    private List<VideoMeta> episodes;
    /**
     * The field shares its type's name; inside this class, a bare SeasonMeta used as a value
     * refers to this field.
     */
    private SeasonMeta SeasonMeta;
    private String ttId;
    private String videoName;
    /**
     * Kept separately from the episodes list, so it need not equal episodes.size().
     */
    private int episodeCount;
    private boolean isPlayPage;
    private int page;
    private List<VideoMeta> pageEpisodeList;

    /**
     * The int parameter named episodes is stored as episodeCount, and the list parameter becomes
     * episodes. Page fields are left untouched, so both overloads can be used on the same instance
     * without clearing each other.
     */
    public void setData(String videoName, int episodes, String ttId, List<VideoMeta> episodeList, SeasonMeta SeasonMeta, boolean isPlayPage) {
        this.videoName = videoName;
        this.episodeCount = episodes;
        this.ttId = ttId;
        this.episodes = episodeList;
        this.SeasonMeta = SeasonMeta;
        this.isPlayPage = isPlayPage;
    }

    /**
     * Replaces only the current page number and its episode slice, leaving the series-wide data
     * from the other overload as it was.
     */
    public void setData(int page, List<VideoMeta> pageEpisodeList){
        this.page = page;
        this.pageEpisodeList = pageEpisodeList;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public List<VideoMeta> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<VideoMeta> episodes) {
        this.episodes = episodes;
    }

    public String getTtId() {
        return ttId;
    }

    public void setTtId(String ttId) {
        this.ttId = ttId;
    }

    public SeasonMeta getSeasonMeta() {
        return SeasonMeta;
    }

    public void setSeasonMeta(SeasonMeta SeasonMeta) {
        this.SeasonMeta = SeasonMeta;
    }

    public boolean isPlayPage() {
        return isPlayPage;
    }

    public void setPlayPage(boolean playPage) {
        isPlayPage = playPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<VideoMeta> getPageEpisodeList() {
        return pageEpisodeList;
    }

    public void setPageEpisodeList(List<VideoMeta> pageEpisodeList) {
        this.pageEpisodeList = pageEpisodeList;
    }
}
