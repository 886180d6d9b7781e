/*
 * Callbacks that receive buffering state, loading and preload percentages, display aspect ratio,
 * play URL details, block and segment timings and fec_level statistics. Getters on the same
 * interface supply PlayInfo, StartUpPlayInfo, a PurePlayChecker, a VodTrackingListener and the
 * player cache time.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.proxy.common.VodTrackingListener;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.m.player.metric.StartUpPlayInfo;
import com.cv.media.m.player.play.PurePlayChecker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface VodProxyListener {

    void onBufferingState(String mac, int status, long bufferingTime);

    void onLoadingPercent(int percent);

    void onDisplayAspectRatio(double percent, int downW, int downH);

    void onUnstreamable();

    PlayInfo getPlayInfo();

    void onGetPlayUrlEnd(String mac, String downPort, String centerIP, String localShowUrl);

    void onPreloadUpdate(int percent);

    StartUpPlayInfo getStartUpPlayInfo();

    void onStartUpInfo();

    void onBlockTime(ConcurrentHashMap<String, Map<String, String>> downLoad);

    void onTsTime(long duration, long timestamp, boolean isVod);

    void onTsName(String tsName);

    PurePlayChecker getPurePlayChecker();

    void updateMptStatView(String fec_level);

    VodTrackingListener getVodTrackingListener();

    int getPlayerCacheTime();
}
