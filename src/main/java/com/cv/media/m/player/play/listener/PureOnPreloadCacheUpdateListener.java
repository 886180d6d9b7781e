/*
 * Receives a cache percentage for the given PlayInfo.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.server.model.PlayInfo;

public interface PureOnPreloadCacheUpdateListener {

	void onCacheUpdate(PlayInfo playInfo, int percent);
}
