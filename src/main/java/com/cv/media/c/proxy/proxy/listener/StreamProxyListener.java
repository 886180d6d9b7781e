/*
 * Callbacks through which a stream proxy reports its state, errors, channel and resource ids, play
 * type, metrics and the timings of its url, m3u8, block and ts steps.
 */
package com.cv.media.c.proxy.proxy.listener;

import com.cv.media.c.server.model.MediaPlayType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What a stream proxy reports about its channel, timings and blocks. */
public interface StreamProxyListener {
    void onState(String state);

    void onEvent(int what, String msg);

    void onError(Throwable e);

    void onChannelHash(String channelHash);

    void onResKey(String resKey);

    void onPlayType(MediaPlayType playType);

    void onMetric(int statusCode, Map<String, String> metricInfo);

    void onRequestUrlTime(long requestIndexFileTime, long requestIndexFileEndTime);

    void onProxiedLinkTime(long proxiedLinkTime);

    void onEngineTime(long totalEnginTime, long getFirstBlockTime, long firstBlockSize);

    void onPushDataTime(long pushFirstBlockTime);

    void onRequestM3U8Time(long requestM3U8Time, long convertStandardM3u8TotalTime, long requestM3U8EndTime);

    void onRequestFirstDataTime(long requestFirstDataTime, long requestFirstDataEndTime);

    /**
     * In spite of its name this is a void report: it passes whether block blockNum was cached and
     * returns nothing.
     */
    void isBlockCached(boolean cached, int blockNum);

    void onBlockTime(ConcurrentHashMap<String, Map<String, String>> timeMap);

    void onTsTime(long requestTsTime, long pushDataEndTime, boolean isTsBigFile);

    void onTsName(String tsName);

    /**
     * The only member that hands a value back to the caller instead of receiving one.
     */
    int getPlayerCacheTime();
}
