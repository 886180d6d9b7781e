/*
 * Collects one performance record per trailer playback and posts it to the metric agent when
 * playback prepares, fails or is explicitly reported. Records live in a map under a key made by
 * joining the resource key with the lower-cased source. onInit creates a record filled with
 * device, app and optional trailer data. parseComplete, onCodec and onPlayerType add details to an
 * existing record. onPrepare, onError and onMetricReport hand the record to finishAndPostEvent,
 * which removes it from the map before posting. Once a record has been posted, later calls for
 * that key only log and return until onInit runs again.
 */
package com.cv.media.m.player.metric;

import android.text.TextUtils;

import com.cv.media.c.server.model.TrailerInfo;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.geoip.manager.GeoIPManager;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.devmetric.MetricAgentManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrailerMetricCollector {
    private static final String TAG = TrailerMetricCollector.class.getSimpleName();
    /**
     * volatile makes a fully constructed instance visible to other threads once the double-checked
     * locking in getInstance publishes it.
     */
    private static volatile TrailerMetricCollector instance;

    /**
     * Mutable per-playback record. Fields that are never assigned before posting are reported with
     * their defaults: null, 0, false, or -1 where initialised so.
     */
    private static class TrailerMetric{
        //通用参数
        public String mac;//网卡mac ; 一台机器上的所有metric保持一致
        public String region;//地区编码 ; 一台机器上的所有metric保持一致

        // 终端信息
        public String wifiMac;//wifi_mac
        public String brand;//手机品牌
        public String model;//手机型号
        public String device;//设备名称
        public String hardware;//设备硬件
        public String cpuHardware;
        public String systemVersion;//安卓系统版本
        public String fingerprint;//手机指纹
        public String vodChannel;
        public String flavorPlatform;//打包的平台
        public int sdk;//手机sdk版本
        public String appVersionName;//应用版本名
        public int appVersion;//应用版本号 ; 一台机器上的所有metric保持一致
        public String appType;//app渠道 ; 一台机器上的所有metric保持一致

        // 媒体播放信息
        public String ttid;
        public int season;
        public int episode;
        public String videoName;
        public String videType;
        public String resourceKey;//视频资源ID
        public String source;//视频源

        public String realUrl;//拿到的播放链接 ; 一台机器上的所有metric不一定保持一致
        /**
         * -1 is reported when parseComplete never ran for this record.
         */
        public int obtainUrlMethod = -1;//链接获取方式 ; 一台机器上的所有metric不一定保持一致

        public long totalTimeParseYoutube;//页面内解析Youtube耗时 ; 一台机器上的所有metric不一定保持一致
        public long totalTimeAutonomousGateway;//网关解析Youtube耗时 ; 一台机器上的所有metric不一定保持一致


        // player
        // 试播信息
        public boolean isPrepare = false;//是否播放 ; 一台机器上的所有metric不一定保持一致
        public long totalTimeStartPlay;//试播总耗时 ; 一台机器上的所有metric不一定保持一致
        /**
         * -1 is reported when onError never ran before the record was posted.
         */
        public int error = -1;//错误码 ; 一台机器上的所有metric不一定保持一致
        public String codecName;
        public String playerType;
    }

    /**
     * Maps a key to the single in-progress record for it. finishAndPostEvent is the only code that
     * removes entries.
     */
    private Map<String, TrailerMetric> metricMap = new HashMap<>();



    /**
     * Double-checked locking: the outer null check skips the lock on later calls, and the inner
     * check stops two threads that both passed the outer check from creating two instances.
     */
    public static TrailerMetricCollector getInstance(){
        if (instance == null){
            synchronized (TrailerMetricCollector.class){
                if (instance == null){
                    instance = new TrailerMetricCollector();
                }
            }
        }
        return instance;
    }

    /**
     * An empty resourceKey or source makes this a no-op, so no record exists and every later
     * callback for that pair only logs.
     */
    public void onInit(String resourceKey, String source, TrailerInfo trailerInfo){
        if (TextUtils.isEmpty(resourceKey) || TextUtils.isEmpty(source))return;
        // The key is built with the default-locale toLowerCase. For example, resourceKey "abc"
        // with source "YouTube" gives "abcyoutube", so sources differing only in case share a
        // record.
        String key = resourceKey + source.toLowerCase();
        TrailerMetric metric = metricMap.get(key);
        // A record still pending for the same key is posted first, then replaced by a new one, so
        // starting the same trailer twice reports the earlier attempt.
        if (metric != null){
            finishAndPostEvent(key);
        }
        metric = new TrailerMetric();
        metric.resourceKey = resourceKey;
        metric.source = source;
        metric.mac = NetworkManager.getInstance().getMac();
        metric.wifiMac = HardwareManager.getInstance().getDeviceInfo().getWifiMac();
        metric.brand = HardwareManager.getInstance().getDeviceInfo().getProductBrand();
        metric.model = HardwareManager.getInstance().getDeviceInfo().getProductModel();
        metric.device = HardwareManager.getInstance().getDeviceInfo().getProductDevice();
        metric.hardware = HardwareManager.getInstance().getDeviceInfo().getHardware();
        metric.cpuHardware = HardwareManager.getInstance().getDeviceInfo().getCpuHardware();
        metric.systemVersion = HardwareManager.getInstance().getDeviceInfo().getAndroidVersion();
        metric.fingerprint = HardwareManager.getInstance().getDeviceInfo().getBuildFingerprint();
        // vodChannel and flavorPlatform are fixed strings, not read from the device.
        metric.vodChannel = "SETBOX";
        metric.flavorPlatform = "gtv";
        metric.sdk = HardwareManager.getInstance().getDeviceInfo().getSdk();
        metric.appVersionName = AppUtils.getVersion();
        metric.appVersion = AppUtils.getVersionCode();
        metric.region = GeoIPManager.getInstance().getCountryCode();
        metric.appType = AppUtils.getReleaseType();

        //初始化media info
        if (null != trailerInfo) {
            metric.ttid = trailerInfo.getTtid();
            metric.season = trailerInfo.getSeason();
            metric.episode = trailerInfo.getEpisode();
            metric.videoName = trailerInfo.getVideoName();
            metric.videType = trailerInfo.getVideType();
        }

        // When trailerInfo is null, the media fields stay null or 0 in the posted event.
        metricMap.put(key, metric);
    }

    /**
     * Closes out the previous playback, then starts the new one through onInit. This also works
     * when both keys are equal: the old record is posted and a new one is created.
     */
    public void setSourceAndKey(String lastResourceKey, String lastSource, String resourceKey, String source,
                                TrailerInfo lastTrailerInfo, TrailerInfo trailerInfo){
        if (!TextUtils.isEmpty(lastResourceKey) && !TextUtils.isEmpty(lastSource)) {
            String lastKey = lastResourceKey + lastSource.toLowerCase();
            TrailerMetric metric = metricMap.get(lastKey);
            // Media fields are overwritten from lastTrailerInfo only when both the record and that
            // info exist. Otherwise the record is posted with whatever onInit stored.
            if (metric != null && lastTrailerInfo != null){
                metric.ttid = lastTrailerInfo.getTtid();
                metric.season = lastTrailerInfo.getSeason();
                metric.episode = lastTrailerInfo.getEpisode();
                metric.videoName = lastTrailerInfo.getVideoName();
                metric.videType = lastTrailerInfo.getVideType();
            }

            if (metric != null){
                finishAndPostEvent(lastKey);
            }
        }
        // onInit runs even when the last key was empty or had no record.
        onInit(resourceKey, source, trailerInfo);
    }

    /**
     * 解析完成后记录总耗时
     * @param resourceKey
     * @param source
     * @param obtainUrlMethod
     * @param totalTimeParseYoutube
     * @param totalTimeAutoGateway
     * @param realUrl
     */
    public void parseComplete(String resourceKey, String source, int obtainUrlMethod, long totalTimeParseYoutube, long totalTimeAutoGateway, String realUrl){
        // This only records the parse results on the record. It posts nothing, so a report still
        // needs onPrepare, onError or onMetricReport afterwards.
        if (TextUtils.isEmpty(resourceKey) || TextUtils.isEmpty(source))return;
        String key = resourceKey + source.toLowerCase();
        TrailerMetric metric = metricMap.get(key);
        if (metric == null){
            Logger.d(TAG, "parseFinish: Not found metric by resourceKey[%s] and source[%s]"
                    , resourceKey, source);
            return;
        }

        metric.obtainUrlMethod = obtainUrlMethod;
        metric.totalTimeParseYoutube = totalTimeParseYoutube;
        metric.totalTimeAutonomousGateway = totalTimeAutoGateway;
        metric.realUrl = realUrl;

    }

    /**
     * 试播时调用
     * @param isPrepare
     * @param startGetUrlTime
     */
    public void onPrepare(String resourceKey, String source, boolean isPrepare, long startGetUrlTime, long immediatePlayTime){
        // Both timestamps are compared against System.currentTimeMillis, so callers must pass
        // epoch milliseconds from the same clock.
        if (TextUtils.isEmpty(resourceKey) || TextUtils.isEmpty(source))return;
        String key = resourceKey + source.toLowerCase();
        TrailerMetric metric = metricMap.get(key);
        if (metric == null){
            Logger.d(TAG, "onPrepare: Not found metric by resourceKey[%s] and source[%s]"
                    , resourceKey, source);
            return;
        }

        metric.isPrepare = isPrepare;
        long totalPlayTime = 0;
        // startGetUrlTime wins when positive, otherwise immediatePlayTime is used, otherwise 0 is
        // reported. For example, startGetUrlTime = now − 1500 gives 1500 whatever
        // immediatePlayTime holds.
        if (startGetUrlTime > 0){
            totalPlayTime = System.currentTimeMillis() - startGetUrlTime;
        } else if (immediatePlayTime > 0){

            totalPlayTime = System.currentTimeMillis() - immediatePlayTime;
        }
        metric.totalTimeStartPlay = totalPlayTime;

        // Posting removes the record, so an onCodec or onPlayerType call that arrives after
        // onPrepare finds nothing and is lost.
        finishAndPostEvent(key);
    }

    /**
     * This only stores the codec name; the value is lost unless it arrives before the record is
     * posted.
     */
    public void onCodec(String resourceKey, String source, String codecName){
        if (TextUtils.isEmpty(resourceKey) || TextUtils.isEmpty(source))return;
        String key = resourceKey + source.toLowerCase();
        TrailerMetric metric = metricMap.get(key);
        if (metric == null){
            Logger.d(TAG, "onCodec: Not found metric by resourceKey[%s] and source[%s]"
                    , resourceKey, source);
            return;
        }
        metric.codecName = codecName;
    }

    /**
     * Like onCodec, this only stores a field and does not post.
     */
    public void onPlayerType(String resourceKey, String source, String playerType){
        if (TextUtils.isEmpty(resourceKey) || TextUtils.isEmpty(source))return;
        String key = resourceKey + source.toLowerCase();
        TrailerMetric metric = metricMap.get(key);
        if (metric == null){
            Logger.d(TAG, "onCodec: Not found metric by resourceKey[%s] and source[%s]"
                    , resourceKey, source);
            return;
        }
        metric.playerType = playerType;
    }

    public void onError(String resourceKey, String source, int error){
        if (TextUtils.isEmpty(resourceKey) || TextUtils.isEmpty(source))return;
        String key = resourceKey + source.toLowerCase();
        TrailerMetric metric = metricMap.get(key);
        if (metric == null){
            Logger.d(TAG, "onError: Not found metric by resourceKey[%s] and source[%s]"
                    , resourceKey, source);
            return;
        }
        // Storing the error and posting right away means the event carries whatever other fields
        // were set by now; isPrepare, for example, stays false if onPrepare never ran.
        metric.error = error;
        finishAndPostEvent(key);
    }

    /**
     * Lets a caller force the report without a prepare or error event, for example when playback
     * ends first.
     */
    public void onMetricReport(String resourceKey, String source) {
        if (TextUtils.isEmpty(resourceKey) || TextUtils.isEmpty(source)) {
            return;
        }
        String key = resourceKey + source.toLowerCase();
        TrailerMetric metric = metricMap.get(key);
        if (metric == null) {
            Logger.d(TAG, "onDestroy: Not found metric by resourceKey[%s] and source[%s]"
                    , resourceKey, source);
            return;
        }
        finishAndPostEvent(key);
    }

    /**
     * Keys come only from the public methods, which build them from non-empty values.
     */
    private void finishAndPostEvent(String key){
        try {
            // The record is removed before anything else, so even if building or posting the event
            // throws, it is never reported twice.
            TrailerMetric metric = metricMap.remove(key);
            if (metric == null)return;
            String name = "gtv_app_trailer_play_perf";
            Map<String, String> tagMap = new LinkedHashMap<>();
            tagMap.put("mac", metric.mac);
            tagMap.put("region", metric.region);
            tagMap.put("wifiMac", metric.wifiMac);
            // Tag values must be strings, so numeric fields are turned into text by appending "",
            // e.g. sdk 28 becomes "28". Fields go into a separate map as boxed objects.
            tagMap.put("sdk", metric.sdk + "");
            tagMap.put("systemVersion", metric.systemVersion);
            tagMap.put("appVersion", metric.appVersion + "");
            tagMap.put("appVersionName", metric.appVersionName);
            tagMap.put("appType", metric.appType);
            tagMap.put("vodChannel", metric.vodChannel);
            tagMap.put("flavorPlatform", metric.flavorPlatform);
            tagMap.put("brand", metric.brand);
            tagMap.put("model", metric.model);
            tagMap.put("device", metric.device);
            tagMap.put("hardware", metric.hardware);
            tagMap.put("cpuHardware", metric.cpuHardware);
            tagMap.put("fingerprint", metric.fingerprint);

            Map<String, Object> fieldMap = new LinkedHashMap<>();
            fieldMap.put("ttid", metric.ttid);
            fieldMap.put("season", metric.season);
            fieldMap.put("episode", metric.episode);
            fieldMap.put("videoName", metric.videoName);
            fieldMap.put("videType", metric.videType);
            fieldMap.put("realUrl", metric.realUrl);
            fieldMap.put("resourceKey", metric.resourceKey);
            fieldMap.put("source", metric.source);
            fieldMap.put("obtainUrlMethod", metric.obtainUrlMethod);
            fieldMap.put("totalTimeParseYoutube", metric.totalTimeParseYoutube);
            fieldMap.put("totalTimeAutonomousGateway", metric.totalTimeAutonomousGateway);
            fieldMap.put("isPrepare", metric.isPrepare);
            fieldMap.put("totalTimeStartPlay", metric.totalTimeStartPlay);
            fieldMap.put("error", metric.error);
            fieldMap.put("codecName", metric.codecName);
            fieldMap.put("playerType", metric.playerType);
            // LinkedHashMap keeps tags and fields in insertion order when they are handed to the
            // agent.
            MetricAgentManager.postEvents(name, tagMap, fieldMap);
        }catch (Exception e){
            // A failure is logged with its stack trace and not rethrown, so a failed report never
            // reaches the playback callbacks.
            Logger.e(TAG,"report trailer metric failed!!!");
            e.printStackTrace();
        }
    }
}
