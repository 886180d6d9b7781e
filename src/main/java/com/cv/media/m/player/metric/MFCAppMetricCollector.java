/*
 * Gathers per-playback metrics keyed by a ttid string and reports each playback as one event named
 * gtv_app_play_perf through MetricAgentManager. onInit creates a PlayerMetric record filled with
 * device and app details. The on* callbacks look that record up in metricMap and fill in timings,
 * counters and play-source details; when no record exists they return after a debug log.
 * onCompletion, onError, onSwitchResolution, onExit, and a repeated onInit for the same ttid call
 * finishAndPostEvent, which removes the record, turns it into a map of string tags and a map of
 * value fields, and posts it. Callbacks for a ttid therefore only take effect between its onInit
 * and the next finish.
 */
package com.cv.media.m.player.metric;

import android.os.SystemClock;

import com.cv.media.c.proxy.proxy.common.NetworkStatStream;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EUserGroup;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.geoip.manager.GeoIPManager;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.devmetric.MetricAgentManager;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.SystemInfoManager;
import com.stream.prt.utils.JniApiImpl;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Describe: Collect and report APP metric data.
 **/
public class MFCAppMetricCollector {

     private final static String TAG = MFCAppMetricCollector.class.getSimpleName();

     /**
      * The single shared collector, created lazily by getInstance. It is volatile so that the
      * unlocked null check in getInstance sees a fully published instance.
      */
     private static volatile MFCAppMetricCollector instance = null;
     /**
      * Model number read once when the singleton is built and reported as the model_num tag on
      * every event; a null or blank value becomes "default".
      */
     private static String modelNumber;

     /**
      * Double-checked locking: the outer null check avoids taking the class lock on every call,
      * and the inner check stops two threads that both saw null from each creating a collector.
      */
     public static MFCAppMetricCollector getInstance() {
          if (instance == null) {
               synchronized (MFCAppMetricCollector.class) {
                    if (instance == null) {
                         instance = new MFCAppMetricCollector();
                         modelNumber = trim(SystemInfoManager.getModelNumber(), "default");
                    }
               }
          }
          return instance;
     }

     /**
      * Holds one playback's accumulated data. Numeric fields that start at -1 mean "not recorded"
      * and are posted as -1 unless a callback fills them. Most String fields stay null until set
      * and are then posted as "default".
      */
     private static class PlayerMetric {
          public String abortReason;
          public String isAutoStart;
          public String isTrailer;
          public String isPreload;
          public String isHandleMore;
          public String isResume;
          public String subtitleLang;
          public String subtitleId;
          public long size = -1;
          public int subtitleDur = -1;
          public long subtitleBeginTime = -1;
          public int subtitleLoadedCnt = -1;
          public int subtitleDisplayCnt = -1;
          public int handleMoreDur = -1;
          public long handleMoreBeginTime = -1;
          public int lastPreloadPercent = -1;
          public int preloadDur = -1;
          public long preloadBeginTime = -1;
          public long preloadEndTime = -1;
          public long duration = -1;
          public long playStartPos = -1;
          public long playStopPos = -1;
          public int bufCount = -1;
          public int bufTotalDur = -1;
          public long bufBeginTime = -1;
          public int backdropsDur = -1;
          public long backdropsBeginTime = -1;
          public int backdropCnt = -1;
          public int bwAvg = -1;
          public String playUrl;
          public String playHost;
          public String site;
          public String resId;
          public String resolution;
          public String cloudAcct;
          public String resName;
          public String firstPlayMode;
          public String playMode;
          public String season;
          public String episode;
          /**
           * seekTraces holds seek positions in call order. playUrlRequestTimes maps each request
           * session ID to its wall-clock start in milliseconds. playUrlResponseTimes holds the
           * elapsed seconds for each answered request. All three are created on first use and stay
           * null when no such event arrives.
           */
          public List<Integer> seekTraces;
          public Map<Long, Long> playUrlRequestTimes;
          public List<Integer> playUrlResponseTimes;
          public String serverId;
          public String codecName;
          public String mac;
          public String wifiMac;
          public String brand;
          public String model;
          public String device;
          public int sdk;
          public String systemVersion;
          public int appVersion;
          public String appVersionName;
          public String appType;
          public String region;
          public String ttid;
          public String soVersion;
          public String playException;
          public String reasonForIndexUrl;
          public String vodChannel;
          public String flavorPlatform;
          public String hardware;
          public String cpuHardware;
          public String fingerprint;
          /**
           * Most fields from here down are copied from a StartUpPlayInfo by initStartUpPlayInfo;
           * mPlayEndTime is instead stamped by finishAndPostEvent. They start at 0, false or null
           * rather than -1, apart from cachedType.
           */
          public int mPlayEntrance;
          public long mFirstClickPlayTime;
          public long mGetPlaySourceTime;
          public long mGetPlaySourceEndTime;
          public long mStartPlayTime;
          public long startTimePlayMagnet;
          public long endTimePlayMagnet;
          public long mRequestIndexFileTime;
          public long mRequestIndexFileEndTime;
          public long mPreloadStartTime;
          public long mPreloadEndTime;
          public long mProxiedLinkTime;
          public long mRequestM3U8Time;
          public long mConvertStandardM3u8TotalTime;
          public long mRequestM3U8EndTime;
          public long mRequestFirstDataTime;
          public long mGetFirstBlockTime;
          public long mFirstBlockSize;
          public long mTotalEnginTime;
          public long mPushFirstDataTime;
          public long mRequestFirstDataEndTime;
          public long mEndPlayTime;
          public long mTotalPlayTime;
          public long mPlayEndTime;
          public int cachedType = -1;
          public boolean isPrepared;
          public boolean isFirstBlockCached;
          public String playerType;
     }

     /**
      * Open records keyed by ttid. A record is removed when its event is posted, so only one open
      * record per ttid can exist.
      */
     private Map<String, PlayerMetric> metricMap = new HashMap<>();

     /**
      * Starts a fresh record for ttid. If one is still open, it is posted first so the earlier
      * playback is reported, and then the new record replaces it. Device, network, region and app
      * details are read once here. Season and episode are stored as decimal strings, e.g. 3
      * becomes "3", and the four flags become "true" or "false".
      */
     public void onInit(String ttid, int season, int episode,
                        boolean isAutoStart, boolean isTrailer, boolean isHandleMore, boolean isPreload) {
          PlayerMetric metric = metricMap.get(ttid);
          Logger.i(TAG, "onInit metric: %s, metricId:%s", metric, ttid);
          if (metric != null) {
               finishAndPostEvent(ttid);
          }
          metric = new PlayerMetric();
          metric.ttid = ttid;
          metric.season = season + "";
          metric.episode = episode + "";
          metric.mac = NetworkManager.getInstance().getMac();
          metric.wifiMac = NetworkManager.getInstance().getWifiMac();
          metric.brand = HardwareManager.getInstance().getDeviceInfo().getProductBrand() ;
          metric.model = HardwareManager.getInstance().getDeviceInfo().getProductModel() ;
          metric.device = HardwareManager.getInstance().getDeviceInfo().getProductDevice();
          metric.systemVersion = HardwareManager.getInstance().getDeviceInfo().getAndroidVersion();
          metric.sdk = HardwareManager.getInstance().getDeviceInfo().getSdk();
          metric.appVersion = AppUtils.getVersionCode();
          metric.appVersionName = AppUtils.getVersion();
          metric.region = GeoIPManager.getInstance().getCountryCode();
          metric.appType = AppUtils.getReleaseType();
          metric.isAutoStart = Boolean.toString(isAutoStart);
          metric.isTrailer = Boolean.toString(isTrailer);
          metric.isHandleMore = Boolean.toString(isHandleMore);
          metric.isPreload = Boolean.toString(isPreload);
          metric.soVersion = JniApiImpl.getInstance().getVersion();
          // Fixed values: vodChannel is posted as a tag, flavorPlatform as a field.
          metric.vodChannel = "SETBOX";
          metric.flavorPlatform = "gtv";
          metric.hardware = HardwareManager.getInstance().getDeviceInfo().getHardware();
          metric.cpuHardware = HardwareManager.getInstance().getDeviceInfo().getCpuHardware();
          metric.fingerprint = HardwareManager.getInstance().getDeviceInfo().getBuildFingerprint();
          metricMap.put(ttid, metric);
     }

     /**
      * Copies the chosen source's length, site, resource ID and name, account alias and resolution
      * into the record. A null source is ignored without logging. The size may later be
      * overwritten by onSizeGot.
      */
     public void onStartPlay(String ttid, CloudPlaySource cloudPlaySource) {
          if (cloudPlaySource == null)
               return;

          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onSizeGot: Not found metric by [%s]", ttid);
               return;
          }
          metric.size = cloudPlaySource.getResLength();
          metric.site = cloudPlaySource.getSite();
          metric.resId = cloudPlaySource.getResId();
          metric.resName = cloudPlaySource.getResName();
          metric.cloudAcct = cloudPlaySource.getAcctAlias();
          metric.resolution = cloudPlaySource.getResolution();
     }

     /**
      * Records both play modes, the URL and the server ID once the play URL is known, copies
      * startup timings when they are given, and derives playHost from the URL.
      */
     public void onGetPlayUrlEnd(String ttid, String firstPlayMode, String playMode, String playUrl,
                                 String serverId, StartUpPlayInfo startUpPlayInfo) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onGetPlayUrlEnd: Not found metric by [%s]", ttid);
               return;
          }

          metric.firstPlayMode = firstPlayMode;
          metric.playMode = playMode;
          metric.playUrl = playUrl;
          metric.serverId = serverId;
          initStartUpPlayInfo(metric, startUpPlayInfo);

          String host = "";
          if (!StringUtils.isEmpty(playUrl)) {
               try {
                    URL url = new URL(playUrl);
                    host = url.getHost();
               } catch (Exception e) {
                    /*ignore*/
               }
          }
          metric.playHost = host;
     }

     /**
      * Overwrites size unconditionally, including a value set earlier from the play source.
      */
     public void onSizeGot(String ttid, long size) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onSizeGot: Not found metric by [%s]", ttid);
               return;
          }
          metric.size = size;
     }

     /**
      * Marks the start of the handle-more step in wall-clock milliseconds; onHandleMoreEnd changes
      * nothing unless this ran first.
      */
     public void onHandleMoreBegin(String ttid) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onHandleMoreBegin: Not found metric by [%s]", ttid);
               return;
          }
          metric.handleMoreBeginTime = System.currentTimeMillis();
     }

     /**
      * Completes the handle-more step: it stores the step's duration in seconds and replaces the
      * source details, play modes and URL with the ones finally used. Without a prior
      * onHandleMoreBegin the whole call is ignored, so none of these fields change.
      */
     public void onHandleMoreEnd(String ttid, String site, String acct, String resId, String resName,
                                 String firstPlayMode, String playMode, String playUrl, String serverId,
                                 StartUpPlayInfo startUpPlayInfo) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onHandleMoreEnd: Not found metric by [%s]", ttid);
               return;
          }
          if (metric.handleMoreBeginTime > 0) {
               metric.handleMoreDur = calcDur(metric.handleMoreBeginTime);
               metric.site = site;
               metric.resId = resId;
               metric.resName = resName;
               metric.firstPlayMode = firstPlayMode;
               metric.playMode = playMode;
               metric.playUrl = playUrl;
               metric.cloudAcct = acct;
               metric.serverId = serverId;
               initStartUpPlayInfo(metric, startUpPlayInfo);

               // Same host derivation as in onGetPlayUrlEnd.
               String host = "";
               if (!StringUtils.isEmpty(playUrl)) {
                    try {
                         URL url = new URL(playUrl);
                         host = url.getHost();
                    } catch (Exception e) {
                         /*ignore*/
                    }
               }
               metric.playHost = host;
          }
     }

     /**
      * The first update, detected by lastPreloadPercent still being -1, stamps preloadBeginTime;
      * every update moves preloadEndTime to now. finishAndPostEvent turns the span into
      * preload_dur, e.g. a first update at 10000 ms and a last at 14500 ms give 4 seconds.
      */
     public void onPreloadUpdate(String ttid, int percent) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onPreloadStart: Not found metric by [%s]", ttid);
               return;
          }
          if (metric.lastPreloadPercent == -1) {
               metric.preloadBeginTime = System.currentTimeMillis();
          }
          metric.lastPreloadPercent = percent;
          metric.preloadEndTime = System.currentTimeMillis();
     }

     /**
      * Appends the position divided by 1000 with the remainder dropped, e.g. 125400 is stored as
      * 125.
      */
     public void onSeekCompleted(String ttid, long position) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onSeekCompleted: Not found metric by [%s]", ttid);
               return;
          }

          // List creation and the append happen under the collector's lock, so two concurrent
          // first seeks do not each create their own list.
          synchronized (this) {
               if (metric.seekTraces == null) {
                    metric.seekTraces = new ArrayList<>();
               }
               metric.seekTraces.add((int) position / 1000);
          }
     }

     /**
      * Stamps the start time of a play URL request under its session ID. Reusing a session ID
      * overwrites its time without adding an entry, so play_request_cnt counts distinct IDs.
      */
     public void onPlayUrlRequest(String ttid, long sessionId) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onPlayUrlRequest: Not found metric by [%s]", ttid);
               return;
          }

          synchronized (this) {
               if (metric.playUrlRequestTimes == null) {
                    metric.playUrlRequestTimes = new LinkedHashMap<>();
               }
               metric.playUrlRequestTimes.put(sessionId, System.currentTimeMillis());
          }
     }

     /**
      * Adds the whole seconds elapsed since the matching request, e.g. a request made 2700 ms
      * earlier adds 2. Responses for unknown session IDs, or arriving before any request, are
      * dropped. The first entry is later posted as play_1st_rsp_time.
      */
     public void onPlayUrlResponse(String ttid, long sessionId) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onPlayUrlResponse: Not found metric by [%s]", ttid);
               return;
          }

          if (metric.playUrlRequestTimes == null)
               return;

          Long beginTime = metric.playUrlRequestTimes.get(sessionId);
          if (beginTime == null)
               return;
          synchronized (this) {
               if (metric.playUrlResponseTimes == null) {
                    metric.playUrlResponseTimes = new ArrayList<>();
               }
               metric.playUrlResponseTimes.add((int) (System.currentTimeMillis() - beginTime) / 1000);
          }
     }

     /**
      * Stamps the start of subtitle loading and its language; a second call restarts the timer.
      */
     public void onSubtitlesBegin(String ttid, String lang) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onSubtitlesBegin: Not found metric by [%s]", ttid);
               return;
          }
          metric.subtitleBeginTime = System.currentTimeMillis();
          metric.subtitleLang = lang;
     }

     /**
      * Duration and counts are recorded only when onSubtitlesBegin stamped a start; otherwise all
      * three stay -1.
      */
     public void onSubtitlesEnd(String ttid, int loadedCnt, int displayCnt) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onSubtitlesEnd: Not found metric by [%s]", ttid);
               return;
          }
          if (metric.subtitleBeginTime > 0) {
               metric.subtitleDur = calcDur(metric.subtitleBeginTime);
               metric.subtitleLoadedCnt = loadedCnt;
               metric.subtitleDisplayCnt = displayCnt;
          }
     }

     public void onSubtitleSelected(String ttid, String subId) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onSubtitleSelected: Not found metric by [%s]", ttid);
               return;
          }
          metric.subtitleId = subId;
     }

     public void onBackdropBegin(String ttid) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onBackdropBegin: Not found metric by [%s]", ttid);
               return;
          }
          metric.backdropsBeginTime = System.currentTimeMillis();
     }

     /**
      * Works like the subtitle pair: duration and count are set only after onBackdropBegin has
      * stamped a start.
      */
     public void onBackdropEnd(String ttid, int cnt) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onBackdropBegin: Not found metric by [%s]", ttid);
               return;
          }
          if (metric.backdropsBeginTime > 0) {
               metric.backdropsDur = calcDur(metric.backdropsBeginTime);
               metric.backdropCnt = cnt;
          }
     }

     /**
      * Records total duration and the starting position. is_resume is "true" for any position
      * above 0, so a start at 0 reads as a fresh play.
      */
     public void onStart(String ttid, long duration, long position) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onStart: Not found metric by [%s]", ttid);
               return;
          }

          metric.duration = duration;
          metric.playStartPos = position;
          metric.isResume = Boolean.toString(position > 0);
     }

     /**
      * Only refreshes duration; a later onStart, onPause, onCompletion or onError may replace it.
      */
     public void onPrepared(String ttid, long duration) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onPrepared: Not found metric by [%s]", ttid);
               return;
          }
          metric.duration = duration;
     }

     public void onCodec(String ttid, String codecName) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onCodec: Not found metric by [%s]", ttid);
               return;
          }
          metric.codecName = codecName;
     }

     public void onPlayerType(String ttid, String playerType) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onPlayerType: Not found metric by [%s]", ttid);
               return;
          }
          metric.playerType = playerType;
     }

     /**
      * A resolution switch ends this record: duration is stored and the event posted, so later
      * callbacks for ttid are ignored until onInit runs again.
      */
     public void onSwitchResolution(String ttid, long duration) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onSwitchResolution: Not found metric by [%s]", ttid);
               return;
          }
          metric.duration = duration;
          finishAndPostEvent(ttid);
     }

     /**
      * Stores the stop position and duration, then posts the event, which closes the record.
      */
     public void onCompletion(String ttid, long position, long duration) {
          Logger.i(TAG, "onCompletion ttid: %s position: %s", ttid, position);
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onCompletion: Not found metric by [%s]", ttid);
               return;
          }
          metric.playStopPos = position;
          metric.duration = duration;
          finishAndPostEvent(ttid);
     }

     /**
      * Stores the current position and duration without posting, so a later onExit or onInit
      * reports the paused position as play_stop_pos.
      */
     public void onPause(String ttid, long position, long duration) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onStop: Not found metric by [%s]", ttid);
               return;
          }

          metric.playStopPos = position;
          metric.duration = duration;
     }

     /**
      * Posts the record for the PlayInfo's ttid with whatever has been collected so far; a null
      * PlayInfo is ignored.
      */
     public void onExit(PlayInfo playInfo) {
          if (playInfo == null)
               return;
          String ttid = playInfo.getTtid();
          Logger.i(TAG, "onExit ttid: %s", ttid);
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onExit: Not found metric by [%s]", ttid);
               return;
          }
          finishAndPostEvent(ttid);
     }

     /**
      * Reported as the reasonForIndexUrl tag; a later call replaces the earlier reason.
      */
     public void onPlayMagnetMpqError(String ttid, String reason) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onPlayMagnetMpq: Not found metric by [%s]", ttid);
               return;
          }
          metric.reasonForIndexUrl = reason;
     }

     /**
      * Reported as the playException tag; only the last reason survives.
      */
     public void onException(String ttid, String reason) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onException: Not found metric by [%s]", ttid);
               return;
          }
          metric.playException = reason;
     }

     /**
      * Stores the numeric error code as the string abort_reason, e.g. 42 becomes "42", then posts
      * the event.
      */
     public void onError(String ttid, long position, int reason, long duration) {
          Logger.i(TAG, "onError ttid: %s position: %s reason: %s", ttid, position, reason);
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onError: Not found metric by [%s]", ttid);
               return;
          }

          metric.playStopPos = position;
          metric.abortReason = reason + "";
          metric.duration = duration;
          finishAndPostEvent(ttid);
     }

     /**
      * Stamps the start of a stall; a second start before a stop just moves the start time.
      */
     public void onBufferStart(String ttid) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onBufferStart: Not found metric by [%s]", ttid);
               return;
          }

          metric.bufBeginTime = System.currentTimeMillis();
     }

     public void onBufferStop(String ttid) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onBufferStop: Not found metric by [%s]", ttid);
               return;
          }

          // A stall is counted only after a matching start, and resetting bufBeginTime to 0 makes
          // a repeated stop a no-op. The first stall replaces the -1 sentinels with 0 before
          // adding, so stalls of 3 s and 5 s give buf_count 2 and buf_total_dur 8.
          if (metric.bufBeginTime > 0) {
               int bufDur = calcDur(metric.bufBeginTime);
               metric.bufBeginTime = 0;
               if (metric.bufCount < 0) {
                    metric.bufCount = 0;
                    metric.bufTotalDur = 0;
               }
               metric.bufTotalDur += bufDur;
               metric.bufCount++;
          }
     }

     /**
      * Keeps only the latest average bandwidth value.
      */
     public void onBwUpdate(String ttid, int bwAvg) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onBwUpdate: Not found metric by [%s]", ttid);
               return;
          }
          metric.bwAvg = bwAvg;
     }

     /**
      * Seconds elapsed from beginTime to the current wall-clock time.
      */
     private int calcDur(long beginTime) {
          return calcDur(beginTime, System.currentTimeMillis());
     }

     /**
      * Whole seconds between two millisecond timestamps, truncated toward zero, e.g. 1000 and 4500
      * give 3. Any span of a day (86400 seconds) or more is reported as 0.
      */
     private int calcDur(long beginTime, long endTime) {
          int lDur = (int) ((endTime - beginTime) / 1000);
          if (lDur < 60 * 60 * 24)
               return lDur;
          else return 0;
     }

     /**
      * Null-safe trim with a fallback. trimToEmpty turns null into "", and any result that is
      * empty after trimming becomes defaultVal, e.g. "  TV1 " gives "TV1", while null or "   "
      * gives the default.
      */
     private static String trim(String str, String defaultVal) {
          String trimStr = StringUtils.trimToEmpty(str).trim();
          if (trimStr.equals("")) {
               return defaultVal;
          }
          return trimStr;
     }

     /**
      * User group name for the user_group tag; a null group from PlayServer is reported as
      * STANDARD.
      */
     private String getUserGroup() {
          EUserGroup userGroup = PlayServer.getInstance().getUserGroup();
          if (userGroup == null) {
               userGroup = EUserGroup.STANDARD;
          }
          return trim(userGroup.name(), "default");
     }

     /**
      * Removes the record before reporting, so each record is posted at most once and a second
      * finish for the same ttid returns early. Any exception while building or posting the event
      * is caught and logged, and the record is gone either way.
      */
     private void finishAndPostEvent(String ttid) {
          try {
               Logger.i(TAG, "finishAndPostEvent ttid: %s", ttid);
               PlayerMetric metric = metricMap.remove(ttid);
               if (metric == null) {
                    return;
               }
               // The end time uses the since-boot clock, not the wall clock used for the other
               // timestamps taken in this class.
               metric.mPlayEndTime = SystemClock.elapsedRealtime();

               String name = "gtv_app_play_perf";
               // Tags are strings, and most pass through trim so missing values read "default".
               // LinkedHashMap keeps them in insertion order.
               Map<String, String> tagMap = new LinkedHashMap<>();
               tagMap.put("brand", trim(metric.brand, "default"));
               tagMap.put("model", trim(metric.model, "default"));
               tagMap.put("device", trim(metric.device, "default"));
               tagMap.put("sdk", trim(metric.sdk + "", "default"));
               tagMap.put("systemVersion", trim(metric.systemVersion, "default"));
               tagMap.put("appVersion", trim(metric.appVersion + "", "default"));
               tagMap.put("appVersionName", trim(metric.appVersionName, "default"));
               // Already trimmed when the singleton was built.
               tagMap.put("model_num", modelNumber);
               tagMap.put("user_group", getUserGroup());
               tagMap.put("app_type", trim(metric.appType, "default"));
               tagMap.put("mac", trim(metric.mac, "default"));
               tagMap.put("wifiMac", trim(metric.wifiMac, "default"));
               tagMap.put("hardware", trim(metric.hardware, "default"));
               tagMap.put("cpuHardware", trim(metric.cpuHardware, "default"));
               tagMap.put("fingerprint", trim(metric.fingerprint, "default"));
               tagMap.put("vodChannel", trim(metric.vodChannel, "default"));
               tagMap.put("region", trim(metric.region, "default"));
               tagMap.put("site", trim(metric.site, "default"));
               tagMap.put("resId", trim(metric.resId, "default"));
               tagMap.put("account", trim(metric.cloudAcct, "default"));
               tagMap.put("res_name", trim(metric.resName, "default"));
               tagMap.put("play_mode_pref", trim(metric.firstPlayMode, "default"));
               tagMap.put("play_mode", trim(metric.playMode, "default"));
               tagMap.put("ttid", trim(metric.ttid, "default"));
               tagMap.put("season", trim(metric.season, "default"));
               tagMap.put("episode", trim(metric.episode, "default"));
               tagMap.put("abort_reason", trim(metric.abortReason, "default"));
               tagMap.put("is_auto_start", trim(metric.isAutoStart, "default"));
               tagMap.put("is_trailer", trim(metric.isTrailer, "default"));
               tagMap.put("is_preload", trim(metric.isPreload, "default"));
               tagMap.put("is_handle_more", trim(metric.isHandleMore, "default"));
               tagMap.put("subtitle_lang", trim(metric.subtitleLang, "default"));
               tagMap.put("subtitle_id", trim(metric.subtitleId, "default"));
               tagMap.put("tag_size", trim(metric.size + "", "default"));
               tagMap.put("is_resume", trim(metric.isResume, "default"));
               tagMap.put("play_host", trim(metric.playHost, "default"));
               tagMap.put("play_url", trim(metric.playUrl, "default"));
               // List tags are rendered with List.toString, e.g. "[12, 340]", or "default" when
               // nothing was recorded.
               tagMap.put("seeks", metric.seekTraces == null ? "default" :
                       metric.seekTraces.toString());
               tagMap.put("play_response_times", metric.playUrlResponseTimes == null ? "default" :
                       metric.playUrlResponseTimes.toString());
               tagMap.put("server_id", trim(metric.serverId, "default"));
               tagMap.put("soVersion", trim(metric.soVersion, "default"));
               tagMap.put("playException", trim(metric.playException, "default"));
               tagMap.put("reasonForIndexUrl", trim(metric.reasonForIndexUrl, "default"));
               tagMap.put("codecName", trim(metric.codecName, "default"));

               // Fields carry numbers and flags, and sentinels such as -1 are posted as they are.
               Map<String, Object> fieldMap = new LinkedHashMap<>();
               fieldMap.put("load_subtitle_dur", metric.subtitleDur);
               fieldMap.put("subtitle_loaded_cnt", metric.subtitleLoadedCnt);
               fieldMap.put("subtitle_display_cnt", metric.subtitleDisplayCnt);
               fieldMap.put("handle_more_dur", metric.handleMoreDur);
               // When no preload update arrived, both stamps are -1, so the test holds and calcDur
               // yields 0; preload_dur is then posted as 0 rather than -1.
               if (metric.preloadBeginTime <= metric.preloadEndTime) {
                    metric.preloadDur = calcDur(metric.preloadBeginTime, metric.preloadEndTime);
               }
               fieldMap.put("preload_dur", metric.preloadDur);
               fieldMap.put("duration", metric.duration);
               fieldMap.put("play_start_pos", metric.playStartPos);
               fieldMap.put("play_stop_pos", metric.playStopPos);
               fieldMap.put("buf_count", metric.bufCount);
               fieldMap.put("buf_total_dur", metric.bufTotalDur);
               fieldMap.put("bw_avg", metric.bwAvg);
               // With no data, seek_cnt falls back to 0, while the response and request entries
               // below fall back to -1.
               fieldMap.put("seek_cnt", metric.seekTraces == null ? 0 : metric.seekTraces.size());
               fieldMap.put("play_1st_rsp_time", metric.playUrlResponseTimes == null ?
                       -1 : metric.playUrlResponseTimes.get(0));
               fieldMap.put("play_request_cnt", metric.playUrlRequestTimes == null ?
                       -1 : metric.playUrlRequestTimes.size());
               // Received bytes from NetworkStatStream in whole megabytes, with both divisions
               // truncating, e.g. 5767168 bytes give 5.
               fieldMap.put("play_mb", NetworkStatStream.getTotalBytesReceivedAll() / 1024 / 1024);
               fieldMap.put("play_entrance", metric.mPlayEntrance);
               fieldMap.put("first_click_play_time", metric.mFirstClickPlayTime);
               fieldMap.put("get_play_source_time", metric.mGetPlaySourceTime);
               fieldMap.put("get_play_source_end_time", metric.mGetPlaySourceEndTime);
               // True only when an end time was recorded and it is later than the start time.
               fieldMap.put("is_get_play_source", metric.mGetPlaySourceEndTime > 0 && metric.mGetPlaySourceEndTime > metric.mGetPlaySourceTime);
               fieldMap.put("start_play_time", metric.mStartPlayTime);
               fieldMap.put("start_time_get_playMagnet", metric.startTimePlayMagnet);
               fieldMap.put("end_time_get_playMagnet", metric.endTimePlayMagnet);
               fieldMap.put("request_index_file_time", metric.mRequestIndexFileTime);
               fieldMap.put("request_index_file_end_time", metric.mRequestIndexFileEndTime);
               fieldMap.put("preload_start_time", metric.mPreloadStartTime);
               fieldMap.put("preload_end_time", metric.mPreloadEndTime);
               fieldMap.put("set_video_url_time", metric.mProxiedLinkTime);
               fieldMap.put("request_m3u8_time", metric.mRequestM3U8Time);
               fieldMap.put("convert_to_standard_m3u8_total_time", metric.mConvertStandardM3u8TotalTime);
               fieldMap.put("request_m3u8_end_time", metric.mRequestM3U8EndTime);
               fieldMap.put("request_first_block_time", metric.mRequestFirstDataTime);
               fieldMap.put("get_first_block_time", metric.mGetFirstBlockTime);
               fieldMap.put("first_block_size", metric.mFirstBlockSize);
               fieldMap.put("total_engin_time", metric.mTotalEnginTime);
               fieldMap.put("push_first_block_time", metric.mPushFirstDataTime);
               fieldMap.put("request_first_block_end_time", metric.mRequestFirstDataEndTime);
               fieldMap.put("start_up_play_end_time", metric.mEndPlayTime);
               // Startup time from the first click to the end of startup, clamped to 0 when
               // negative, e.g. 1000 and 3500 give 2500.
               fieldMap.put("total_start_up_play_time", (metric.mEndPlayTime - metric.mFirstClickPlayTime) < 0 ?
                       0 : (metric.mEndPlayTime - metric.mFirstClickPlayTime));
               fieldMap.put("play_end_time", metric.mPlayEndTime);
               fieldMap.put("play_cache_type", metric.cachedType);
               fieldMap.put("is_prepared", metric.isPrepared);
               fieldMap.put("is_first_block_cached_engine", metric.isFirstBlockCached);
               // These values are posted without trim, so a missing player type or resolution goes
               // out as null; vod_channel is a fixed literal.
               fieldMap.put("play_type", metric.playerType);
               fieldMap.put("vod_channel", "SETBOX");
               fieldMap.put("flavorPlatform", metric.flavorPlatform);
               fieldMap.put("resolution", metric.resolution);
               MetricAgentManager.postEvents(name, tagMap, fieldMap);
          } catch (Exception e) {
               e.printStackTrace();
               Logger.e(TAG, "report play metric failed!!!");
          }
     }

     /**
      * Copies startup timings into an open record; unlike the other paths, this one logs when
      * StartUpPlayInfo is null.
      */
     public void onStartUp(String ttid, StartUpPlayInfo startUpPlayInfo) {
          PlayerMetric metric = metricMap.get(ttid);
          if (metric == null) {
               Logger.d(TAG, "onStartUp: Not found metric by [%s]", ttid);
               return;
          }
          if (startUpPlayInfo == null) {
               Logger.d(TAG, "onStartUp: startUpPlayInfo is null");
               return;
          }
          initStartUpPlayInfo(metric, startUpPlayInfo);
     }

     /**
      * Overwrites the startup timing and flag fields from startUpPlayInfo. A null argument leaves
      * the record unchanged, so values copied earlier remain.
      */
     private void initStartUpPlayInfo(PlayerMetric metric, StartUpPlayInfo startUpPlayInfo) {
          if (startUpPlayInfo == null) return;
          metric.mPlayEntrance = startUpPlayInfo.getPlayEntrance();
          metric.mFirstClickPlayTime = startUpPlayInfo.getFirstClickPlayTime();
          metric.mGetPlaySourceTime = startUpPlayInfo.getGetPlaySourceTime();
          metric.mGetPlaySourceEndTime = startUpPlayInfo.getGetPlaySourceEndTime();
          metric.mStartPlayTime = startUpPlayInfo.getStartPlayTime();
          metric.startTimePlayMagnet = startUpPlayInfo.getStartTimePlayMagnet();
          metric.endTimePlayMagnet = startUpPlayInfo.getEndTimePlayMagnet();
          metric.mRequestIndexFileTime = startUpPlayInfo.getRequestIndexFileTime();
          metric.mRequestIndexFileEndTime = startUpPlayInfo.getRequestIndexFileEndTime();
          metric.mPreloadStartTime = startUpPlayInfo.getPreloadStartTime();
          metric.mPreloadEndTime = startUpPlayInfo.getPreloadEndTime();
          metric.mProxiedLinkTime = startUpPlayInfo.getProxiedLinkTime();
          metric.mRequestM3U8Time = startUpPlayInfo.getRequestM3U8Time();
          metric.mConvertStandardM3u8TotalTime = startUpPlayInfo.getConvertStandardM3u8TotalTime();
          metric.mRequestM3U8EndTime = startUpPlayInfo.getRequestM3U8EndTime();
          metric.mRequestFirstDataTime = startUpPlayInfo.getRequestFirstDataTime();
          metric.mGetFirstBlockTime = startUpPlayInfo.getGetFirstBlockTime();
          metric.mFirstBlockSize = startUpPlayInfo.getFirstBlockSize();
          metric.mTotalEnginTime = startUpPlayInfo.getTotalEnginTime();
          metric.mPushFirstDataTime = startUpPlayInfo.getPushFirstDataTime();
          metric.mRequestFirstDataEndTime = startUpPlayInfo.getRequestFirstDataEndTime();
          metric.mEndPlayTime = startUpPlayInfo.getEndPlayTime();
          metric.cachedType = startUpPlayInfo.getCachedType();
          metric.isPrepared = startUpPlayInfo.isPrepared();
          metric.isFirstBlockCached = startUpPlayInfo.isFirstBlockCached();
     }
}
