/*
 * Receives an event id and a start time when play starts.
 */
package com.cv.media.m.player.play.listener;

public interface PureOnPlayStartListener {

	void onPlayStart(long eventId, long startTime);
}
