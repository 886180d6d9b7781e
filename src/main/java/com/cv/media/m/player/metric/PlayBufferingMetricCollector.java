/*
 * Gathers one buffering record per episode and posts it as a metric event each time a buffering
 * stall ends. Every public callback derives the same key from the video id, season and episode.
 * onInit must therefore run first for an episode: it replaces any earlier record with fresh
 * device, app and source details, and without a record every later callback does nothing.
 * onBlockTime and onTsName keep the current and previous segment block statistics.
 * onBufferingStart snapshots these together with the player's cache figures, and onBufferingEnd
 * adds the timings and sends the event. A record survives each posting and is dropped only by
 * onExit or the next onInit.
 */
package com.cv.media.m.player.metric;

import android.os.Build;
import android.text.TextUtils;

import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.geoip.manager.GeoIPManager;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.data.MetricData;
import com.cv.media.lib.metric.manager.MetricManager;
import com.cv.media.m.player.PlayServer;
import com.stream.prt.utils.JniApiImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayBufferingMetricCollector {
    private static final String TAG = PlayBufferingMetricCollector.class.getSimpleName();
    //实例
    private static volatile PlayBufferingMetricCollector instance;

    /**
     * Records keyed by episode key. Entries are added only in onInit and removed only in onInit or
     * onExit. Posting an event leaves the record in place for later stalls in the same episode.
     */
    private Map<String, PlayBufferingMetric> metricMap = new HashMap<>();

    /**
     * Per-episode state. Device and source fields are filled once at init; the other fields are
     * overwritten by the callbacks and read when the event is built.
     */
    private static class PlayBufferingMetric {
        String ttid;
        String resourceSite;
        long bufferingStartTime;
        long bufferingTime;
        long prepareFirstBufferingTime;
        long seekFirstBufferingTime;
        boolean isPrepare;

        String playProtocol;
        String playType;
        String hardware;
        String cpuHardware;
        String model;
        String brand;
        String androidVersion;
        String mac;
        long startBufferingPosition;
        String appVersion;
        String region;
        String soVersion;
        long requestDataTime;
        long pushDataEndTime;
        boolean isExceptionTs;

        /**
         * Block statistics supplied through onBlockTime for the current segment, and the previous
         * segment's set. onTsName moves current into previous when the segment name changes.
         */
        ConcurrentHashMap<String, Map<String, String>> preBlockStatTimes = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Map<String, String>> blockStatTimes = new ConcurrentHashMap<>();
        /**
         * Copies of the two maps above, taken at buffering start. The event can then show the
         * state when the stall began alongside the state when it ended.
         */
        private ConcurrentHashMap<String, Map<String, String>> preBlockStatAtBufferStart = new ConcurrentHashMap<>();
        private ConcurrentHashMap<String, Map<String, String>> blockStatAtBufferStart = new ConcurrentHashMap<>();

        /**
         * Player position and, for an IjkMediaPlayer, audio and video cache figures, captured at
         * buffering start and at buffering end.
         */
        private Map<String, Long> playerStatAtBufferStart = new ConcurrentHashMap<>();
        private Map<String, Long> playerStatAtBufferEnd = new ConcurrentHashMap<>();
        boolean isResume;
        String acctAlias;
        String resId;
        String resName;
        int sdk;
        String tsName;
    }


    // 获取实例
    public static PlayBufferingMetricCollector getInstance() {
        if (instance == null) {
            synchronized (PlayBufferingMetricCollector.class) {
                if (instance == null) {
                    instance = new PlayBufferingMetricCollector();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a fresh record for the episode and discards any earlier one. A null playInfo does
     * nothing, and a null source leaves the site and resource fields null.
     */
    public void onInit(PlayInfo playInfo, CloudPlaySource source) {
        if (playInfo == null) {
            return;
        }
        // Episode key: for example, video id abc, season 2, episode 5 gives abc#S2#E5. Every
        // callback rebuilds the key with this same pattern, so changing it in only one place would
        // leave the record unreachable.
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        metricMap.remove(ttid);

        PlayBufferingMetric metric = new PlayBufferingMetric();
        metric.ttid = ttid;
        metric.hardware = HardwareManager.getInstance().getDeviceInfo().getHardware();
        metric.cpuHardware = HardwareManager.getInstance().getDeviceInfo().getCpuHardware();
        metric.mac = NetworkManager.getInstance().getMac();
        metric.model = HardwareManager.getInstance().getDeviceInfo().getProductModel();
        metric.brand = HardwareManager.getInstance().getDeviceInfo().getProductBrand();
        metric.region = GeoIPManager.getInstance().getCountryCode();
        metric.androidVersion = HardwareManager.getInstance().getDeviceInfo().getAndroidVersion();
        metric.appVersion = AppUtils.getVersion();
        metric.soVersion = JniApiImpl.getInstance().getVersion();
        metric.sdk = Build.VERSION.SDK_INT;
        if (source != null) {
            metric.resourceSite = source.getSite();
            metric.acctAlias = source.getAcctAlias();
            metric.resId = source.getResId();
            metric.resName = source.getResName();
        }

        metricMap.put(ttid, metric);
    }


    /**
     * Takes the start-of-stall snapshot: the player stats, plus copies of the current and previous
     * block statistics as they stand now. Later onBlockTime or onTsName calls during the stall
     * replace the live maps but do not touch these copies.
     */
    public void onBufferingStart(PlayInfo playInfo, IMediaPlayer mp, boolean isResume) {
        if (playInfo == null) {
            return;
        }
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        PlayBufferingMetric metric = metricMap.get(ttid);
        if (metric == null) {
            return;
        }

        collectPlayerStat(mp, metric.playerStatAtBufferStart);
        // Clearing before putAll stops keys missing from the current stats from lingering from an
        // earlier stall.
        metric.blockStatAtBufferStart.clear();
        metric.blockStatAtBufferStart.putAll(metric.blockStatTimes);

        metric.preBlockStatAtBufferStart.clear();
        metric.preBlockStatAtBufferStart.putAll(metric.preBlockStatTimes);
        metric.isResume = isResume;
    }


    /**
     * Completes a stall and posts the event at once. The timings are stored exactly as the caller
     * passes them, and the player snapshot and play type are taken now. Fields not overwritten
     * here, such as the segment timings and protocol, carry their last values into the event.
     */
    public void onBufferingEnd(PlayInfo playInfo,
                               IMediaPlayer mp,
                               boolean isPrepare,
                               long bufferingStartTime,
                               long bufferingTime,
                               long prepareFirstBufferingTime,
                               long seekFirstBufferingTime, long startBufferingPosition) {
        if (playInfo == null) {
            return;
        }
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        PlayBufferingMetric metric = metricMap.get(ttid);
        if (metric == null) {
            return;
        }
        collectPlayerStat(mp, metric.playerStatAtBufferEnd);

        metric.bufferingStartTime = bufferingStartTime;
        metric.bufferingTime = bufferingTime;
        metric.prepareFirstBufferingTime = prepareFirstBufferingTime;
        metric.seekFirstBufferingTime = seekFirstBufferingTime;
        metric.isPrepare = isPrepare;
        // Read from PlayServer at stall end, not at init, so it reflects the play type in effect
        // when this stall finished.
        metric.playType = PlayServer.getInstance().getPlayType().name();
        metric.startBufferingPosition = startBufferingPosition;

        finishAndPostEvent(ttid);
    }


    /**
     * Stores the play mode sent as playProtocol. It stays in every later event of the episode
     * until it is set again.
     */
    public void onProtocol(PlayInfo playInfo, String playMode) {
        if (playInfo == null) {
            return;
        }
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        PlayBufferingMetric metric = metricMap.get(ttid);
        if (metric == null) {
            return;
        }
        metric.playProtocol = playMode;
    }

    /**
     * Replaces the current segment's block statistics with the entries of the given map. Because
     * the outer map's entries are copied, later changes to the caller's map itself are not seen
     * here.
     */
    public void onBlockTime(PlayInfo playInfo, ConcurrentHashMap<String, Map<String, String>> blockStatTimes) {
        if (playInfo == null) {
            return;
        }
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        PlayBufferingMetric metric = metricMap.get(ttid);
        if (metric == null) {
            return;
        }
        metric.blockStatTimes.clear();
        metric.blockStatTimes.putAll(blockStatTimes);
    }

    /**
     * Keeps only the latest request and push-end times and the exception flag; each call
     * overwrites the previous values.
     */
    public void onTsTime(PlayInfo playInfo, long requestDataTime, long pushDataEndTime, boolean isExceptionTs) {
        if (playInfo == null) {
            return;
        }
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        PlayBufferingMetric metric = metricMap.get(ttid);
        if (metric == null) {
            return;
        }
        metric.requestDataTime = requestDataTime;
        metric.pushDataEndTime = pushDataEndTime;
        metric.isExceptionTs = isExceptionTs;
    }

    public void onTsName(PlayInfo playInfo, String tsName) {
        if (playInfo == null) {
            return;
        }
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        PlayBufferingMetric metric = metricMap.get(ttid);
        if (metric == null) {
            return;
        }

        // A new segment name is detected case-insensitively, and null or empty names are ignored.
        // For example, with tsName null: seg1 rotates, SEG1 does not, and seg2 rotates again,
        // moving seg1's statistics into the previous slot and starting seg2 empty.
        if (!TextUtils.isEmpty(tsName) && !tsName.equalsIgnoreCase(metric.tsName)) {
            metric.preBlockStatTimes.clear();
            metric.preBlockStatTimes.putAll(metric.blockStatTimes);
            metric.blockStatTimes.clear();

            metric.tsName = tsName;
        }
    }

    /**
     * Builds one flat event map from the record and hands it to MetricManager under the PM key.
     * Any exception is caught and logged, so a reporting failure never reaches the player callback
     * that triggered it.
     */
    private void finishAndPostEvent(String ttid) {
        try {
            PlayBufferingMetric metric = metricMap.get(ttid);
            if (metric == null) {
                return;
            }
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("ttid", metric.ttid);
            eventData.put("ResourceSite", metric.resourceSite);
            eventData.put("bufferingStartTime", metric.bufferingStartTime);
            eventData.put("bufferingTime", metric.bufferingTime);
            eventData.put("prepareFirstBufferingTime", metric.prepareFirstBufferingTime);
            eventData.put("seekFirstBufferingTime", metric.seekFirstBufferingTime);
            eventData.put("isPrepare", metric.isPrepare);
            eventData.put("playProtocol", metric.playProtocol);
            eventData.put("playType", metric.playType);
            eventData.put("hardware", metric.hardware);
            eventData.put("cpuHardware", metric.cpuHardware);
            eventData.put("model", metric.model);
            eventData.put("brand", metric.brand);
            eventData.put("androidVersion", metric.androidVersion);
            eventData.put("mac", metric.mac);
            // The position key carries the start position passed to onBufferingEnd. The player's
            // own position at start and end is in the player stat maps.
            eventData.put("position", metric.startBufferingPosition);
            eventData.put("appVersion", metric.appVersion);
            eventData.put("region", metric.region);
            eventData.put("soVersion", metric.soVersion);
            eventData.put("requestDataTime", metric.requestDataTime);
            eventData.put("pushDataEndTime", metric.pushDataEndTime);
            eventData.put("isExceptionTs", metric.isExceptionTs);
            // The bs-prefixed entries are the start-of-stall snapshots, while preTSData and tsData
            // are the live maps at posting time. All of them are serialised as JSON strings.
            eventData.put("bsPreTSData", GsonUtil.getGson().toJson(metric.preBlockStatAtBufferStart));
            eventData.put("bsTsData", GsonUtil.getGson().toJson(metric.blockStatAtBufferStart));

            eventData.put("preTSData", GsonUtil.getGson().toJson(metric.preBlockStatTimes));
            eventData.put("tsData", GsonUtil.getGson().toJson(metric.blockStatTimes));

            eventData.put("bsPlayerStat", GsonUtil.getGson().toJson(metric.playerStatAtBufferStart));
            eventData.put("bePlayerStat", GsonUtil.getGson().toJson(metric.playerStatAtBufferEnd));
            eventData.put("sdk", Build.VERSION.SDK_INT);
            eventData.put("isResume", metric.isResume);
            eventData.put("vod_channel", "SETBOX");
            eventData.put("acctAlias", metric.acctAlias);
            eventData.put("resId", metric.resId);
            eventData.put("resName", metric.resName);
            eventData.put("flavorPlatform", "gtv");
            eventData.put("fingerprint", HardwareManager.getInstance().getDeviceInfo().getBuildFingerprint());


            // The event map is wrapped read-only before it goes into the builder.
            MetricManager.getInstance().put(MetricManager.MetricKey.PM,
                    "mfc_prt_engine_buffering_action_log",
                    new MetricData.Builder()
                            .put(Collections.unmodifiableMap(eventData))
                            .build());
        } catch (Exception e) {
            Logger.e(TAG, "play buffering metric resport error!!!");
            e.printStackTrace();
        }
    }

    /**
     * Drops the episode's record; later callbacks for that episode do nothing until onInit runs
     * again.
     */
    public void onExit(PlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }
        String ttid = String.format("%s#S%d#E%d",
                playInfo.getVideoId(),
                playInfo.getSeason(),
                playInfo.getEpisode());
        metricMap.remove(ttid);
    }


    /**
     * Replaces the contents of the given map with a fresh snapshot. With a null player it returns
     * before clearing, so the previous snapshot stays and is reported again.
     */
    private void collectPlayerStat(IMediaPlayer mp, Map<String, Long> stats) {
        if (mp == null) {
            return;
        }
        stats.clear();
        stats.put("position", mp.getCurrentPosition());
        // Cached bytes, packets and duration are only available on IjkMediaPlayer; other players
        // contribute only the position.
        if (mp instanceof IjkMediaPlayer) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mp;
            long audioBytes = ijkMediaPlayer.getAudioCachedBytes();
            long audioPackets = ijkMediaPlayer.getAudioCachedPackets();
            long audioDuration = ijkMediaPlayer.getAudioCachedDuration();

            long videoBytes = ijkMediaPlayer.getVideoCachedBytes();
            long videoPackets = ijkMediaPlayer.getVideoCachedPackets();
            long videoDuration = ijkMediaPlayer.getVideoCachedDuration();

            stats.put("audio_bytes", audioBytes);
            stats.put("audio_packets", audioPackets);
            stats.put("audio_duration", audioDuration);

            stats.put("video_bytes", videoBytes);
            stats.put("video_packets", videoPackets);
            stats.put("video_duration", videoDuration);
        }

    }
}
