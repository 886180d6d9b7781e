/*
 * A single no-argument hook that FeedBackStrategy runs when its key sequence matches.
 */
package com.cv.media.m.meta.vod.keymonitor;

/**
 * 事件监听回调
 */
public interface StrategyCallback {

    void callback();
}
