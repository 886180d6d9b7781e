/*
 * A static holder for the detail page's current data: media meta, season list, video id, IMDb id,
 * profile and history album. Any class can set a value and any other class can read it without
 * passing it along. Because every field is static, only one set of values exists at a time, and
 * each value stays until it is overwritten. Until a setter runs, the references are null and the
 * video id is 0.
 */
package com.cv.media.m.meta.vod.detail;

import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.server.model.ProfileInfo;

import java.util.ArrayList;
import java.util.List;

public class MfcDetailHelper {
    private static MediaMeta mMediaMeta;
    /**
     * Starts as an empty list. The setter stores the reference it is given, which may be null, and
     * the getter returns that same list.
     */
    private static List<SeasonMeta> mSeasonMetas = new ArrayList<>();
    private static long mVideoId;
    private static String mImdbId;
    private static ProfileInfo profileInfo;
    private static HistoryAlbum historyInfo;

    public static MediaMeta getCurMediaMeta(){
        return mMediaMeta;
    }

    public static void setCurMediaMeta(MediaMeta mediaMeta){
        mMediaMeta = mediaMeta;
    }

    public static void setCurSeasonMetaList(List<SeasonMeta> seasonMetas){
        mSeasonMetas = seasonMetas;
    }

    public static List<SeasonMeta> getCurSeasonMetaList(){
        return mSeasonMetas;
    }

    public static long getVideoId() {
        return mVideoId;
    }

    public static void setVideoId(long videoId) {
        mVideoId = videoId;
    }

    public static String getImdbId() {
        return mImdbId;
    }

    public static void setImdbId(String imdbId) {
        mImdbId = imdbId;
    }

    public static ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    public static void setProfileInfo(ProfileInfo profileInfo) {
        MfcDetailHelper.profileInfo = profileInfo;
    }

    public static HistoryAlbum getHistoryInfo() {
        return historyInfo;
    }

    public static void setHistoryInfo(HistoryAlbum historyInfo) {
        MfcDetailHelper.historyInfo = historyInfo;
    }
}
