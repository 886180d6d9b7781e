/*
 * Receives PlayInfo, an event id and a start time through onPlayStart.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.server.model.PlayInfo;

public interface PureOnPlayPauseListener {

	void onPlayStart(PlayInfo playInfo, long eventId, long startTime);
}
