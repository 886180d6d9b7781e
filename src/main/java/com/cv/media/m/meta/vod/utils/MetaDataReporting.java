/*
 * Static hooks for user-behaviour tracking in the VOD metadata screens. Every method does two
 * things in the same order: it writes its arguments to the log under the "dataReporting" tag, then
 * forwards them to the MfcTracking tracker fetched from TrackingService. Each method maps to
 * exactly one track_XXXX event, and the event code is repeated in the log line so log entries can
 * be matched to tracker events. The class keeps no state, so calls need no particular order, and
 * the tracker is looked up again on every call.
 */
package com.cv.media.m.meta.vod.utils;

import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.tracker.TrackingService;

public class MetaDataReporting {
    private static final String TAG = "dataReporting";

    /**
     * Adding to and removing from offline watching both send event 0605; the two methods differ
     * only in the OfflineActionType they pass, Add here and Remove below.
     */
    public static void addWatchOffline(String videoTTid, String videoName, String videoSeason, String videoEpisode, String metaId) {
        Logger.i(TAG,
                "------>track_0605 addWatchOffline,    " +
                        "videoTTid-%s, videoName-%s, videoSeason-%s, videoEpisode-%s, metaId-%s",
                new Object[]{videoTTid, videoName, videoSeason, videoEpisode, metaId});
        TrackingService.get(MfcTracking.class).track_0605(videoTTid, videoName, videoSeason, videoEpisode, MfcTracking.OfflineActionType.Add, metaId);
    }

    public static void removeWatchOffline(String videoTTid, String videoName, String videoSeason, String videoEpisode, String metaId) {
        Logger.i(TAG,
                "------>track_0605 removeWatchOffline, " +
                        "videoTTid-%s, videoName-%s, videoSeason-%s, videoEpisode-%s, metaId-%s",
                new Object[]{videoTTid, videoName, videoSeason, videoEpisode, metaId});
        TrackingService.get(MfcTracking.class).track_0605(videoTTid, videoName, videoSeason, videoEpisode, MfcTracking.OfflineActionType.Remove, metaId);
    }

    /**
     * Sends event 0403 with the chosen filter conditions and the category they were applied to.
     */
    public static void filter(String conditions, String categoryName, String categoryId) {
        Logger.i(TAG, "------>track_0403 filter, conditions-%s, categoryName-%s, categoryId-%s", new Object[]{conditions, categoryName, categoryId});
        TrackingService.get(MfcTracking.class).track_0403(conditions, categoryName, categoryId);
    }

    /**
     * Sends event 0402 for a pagination request, with its page number, whether it succeeded, and
     * the reason when it failed.
     */
    public static void paginationRequest(String pageId, String pageName, String paginationNumber, boolean isSuccess, String reasonForFailure) {
        Logger.i(TAG, "------>track_0402 pageId-%s, pageName-%s, paginationNumber-%s, isSuccess-%b, reasonForFailure-%s",
                new Object[]{pageId, pageName, paginationNumber, isSuccess, reasonForFailure});
        // track_0402 takes pageName before pageId, the reverse of this method's parameter order,
        // so the arguments are swapped here.
        TrackingService.get(MfcTracking.class).track_0402(pageName, pageId, paginationNumber, isSuccess, reasonForFailure);
    }

    public static void tryToSearch() {
        Logger.i(TAG, "------>track_0701 tryToSearch");
        TrackingService.get(MfcTracking.class).track_0701();
    }

    /**
     * resultTotal is a long, logged with %d, and passed to event 0702 together with the search id
     * and key.
     */
    public static void searchResult(String id, String key, long resultTotal) {
        Logger.i(TAG, "------>track_0702 searchResult     , id-%s, key-%s, resultTotal-%d", new Object[]{id, key, resultTotal});
        TrackingService.get(MfcTracking.class).track_0702(id, key, resultTotal);
    }

    public static void searchResultClick(String id, String key, String tt, String name) {
        Logger.i(TAG, "------>track_0703 searchResultClick, id-%s, key-%s, tt-%s, name-%s", new Object[]{id, key, tt, name});
        TrackingService.get(MfcTracking.class).track_0703(id, key, tt, name);
    }

    public static void videoMoreInfo(String tt, String name, String metaId) {
        Logger.i(TAG, "------>track_0606 videoMoreInfo, tt-%s, name-%s, metaId-%s", new Object[]{tt, name, metaId});
        TrackingService.get(MfcTracking.class).track_0606(tt, name, metaId);
    }

    public static void switchPlaylistStatus(String pageId, String pageName, boolean isConnected) {
        Logger.i(TAG, "------>track_0607 switchPlaylistStatus, pageId-%s, pageName-%s, isConnected-%b", new Object[]{pageId, pageName, isConnected});
        // The boolean becomes a StatusActionType: true sends Connected, false sends All.
        TrackingService.get(MfcTracking.class).track_0607(pageId, pageName, isConnected ? MfcTracking.StatusActionType.Connected : MfcTracking.StatusActionType.All);
    }

    public static void tryToRate(String tt, String name) {
        Logger.i(TAG, "------>track_0601 tryToRate, tt-%s, name-%s", new Object[]{tt, name});
        TrackingService.get(MfcTracking.class).track_0601(tt, name);
    }

    public static void pageView(String pageId, String pageName, boolean linked, long duration) {
        // The log line omits linked and prints duration with %s; both values still go to the
        // tracker.
        Logger.i(TAG, "------>track_0401 pageView, pageId %s, pageName %s, duration %s", new Object[]{pageId, pageName, duration});
        // linked picks the PlayListStatus the same way isConnected does above: true gives
        // Connected, false gives All.
        TrackingService.get(MfcTracking.class).track_0401(pageId, pageName, linked ? MfcTracking.PlayListStatus.Connected : MfcTracking.PlayListStatus.All, duration);
    }

    /**
     * Sends event 0502 for a play attempt; all seven arguments, including the source's audio and
     * bit rate, go through unchanged as strings.
     */
    public static void tryToPlay(String tt, String season, String episode, String videoName, String videoType, String audioOfResource, String bitRateOfResource) {
        Logger.i(TAG, "------>track_0502 tryToPlay, tt-%s, season-%s, episode-%s, videoName-%s, videoType-%s, audioOfResource-%s, bitRateOfResource-%s",
                new Object[]{tt, season, episode, videoName, videoType, audioOfResource, bitRateOfResource});
        TrackingService.get(MfcTracking.class).track_0502(tt, season, episode, videoName, videoType, audioOfResource, bitRateOfResource);
    }
}
