/*
 * Holds the state of a play request behind an Integer LiveData value: the candidate PlayInfo list,
 * the index chosen from it, a display mode string, metric info and the media metadata. Its setters
 * only store references, so observers see a change only when the Integer value is set.
 */
package com.cv.media.m.meta.vod.detail.livedata;

import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.model.PlayMetricInfo;

import java.util.ArrayList;

public class PlayInfoLiveData extends MutableLiveData<Integer> {

    /**
     * Expected to index into playInfoList. No bounds check is made here, and it defaults to 0.
     */
    private int playIndex;
    private ArrayList<PlayInfo> playInfoList;
    private String mDisplayMode;
    private PlayMetricInfo playMetricInfo;
    private MediaMeta mediaMeta;

    public ArrayList<PlayInfo> getPlayInfoList() {
        return playInfoList;
    }

    public void setPlayInfoList(ArrayList<PlayInfo> playInfoList) {
        this.playInfoList = playInfoList;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public String getDisplayMode() {
        return mDisplayMode;
    }

    public void setDisplayMode(String displayMode) {
        mDisplayMode = displayMode;
    }

    public PlayMetricInfo getPlayMetricInfo() {
        return playMetricInfo;
    }

    public void setPlayMetricInfo(PlayMetricInfo playMetricInfo) {
        this.playMetricInfo = playMetricInfo;
    }

    public MediaMeta getMediaMeta() {
        return mediaMeta;
    }

    public void setMediaMeta(MediaMeta mediaMeta) {
        this.mediaMeta = mediaMeta;
    }
}
