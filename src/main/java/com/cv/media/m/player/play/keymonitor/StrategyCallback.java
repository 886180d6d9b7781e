/*
 * Single no-argument hook that a strategy calls, as FeedBackStrategy does on a match.
 */
package com.cv.media.m.player.play.keymonitor;

public interface StrategyCallback {

    void callback();
}
