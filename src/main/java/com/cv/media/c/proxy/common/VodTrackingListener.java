/*
 * Callbacks for tracking the steps by which the stream engine and proxy reach playback, with one
 * call per step. Only two steps carry data, the play type and an engine event string. The rest are
 * bare signals, and this interface fixes no call order.
 */
package com.cv.media.c.proxy.common;

import com.cv.media.c.server.model.MediaPlayType;

/** Steps of the stream engine reported for tracking. */
public interface VodTrackingListener {
    /**
     * Receives the play type chosen for the stream.
     */
    void onTracking_playType(MediaPlayType playType);

    /**
     * event holds the engine's event as a string.
     */
    void onTracking_getEventFromEngine(String event);

    void onTracking_getEventFrontInfoToPlay();

    void onTracking_getFirstBlockDataFromEngine();

    void onTracking_initEngineProxyBuffer();

    void onTracking_invalidParam();

    void onTracking_noExistParam();

    void onTracking_pushM3U8End();

    void onTracking_requestData();

    void onTracking_requestDataByBlockName();

    void onTracking_requestDownloadData();

    void onTracking_requestFirstData();

    void onTracking_requestLocalData();

    void onTracking_requestM3U8();

    void onTracking_requestPlayIndexFile();

    void onTracking_requestPlayIndexFileEnd();

    void onTracking_requestPlayIndexFileForMptCDN();

    void onTracking_requestVodInfoToPlay();

    void onTracking_setChannelState();

    void onTracking_setParamForEngine();

    void onTracking_setVideoUrlToPlayer();

    void onTracking_startChannel();

    void onTracking_startPlaybackEnd();

    void onTracking_startPushDataToPlayer();

    void onTracking_startVodChannel();

}
