/*
 * Receives PlayInfo, an event id and the progress reached after a seek.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.server.model.PlayInfo;

public interface PureOnSeekCompleteListener {

	void onSeekComplete(PlayInfo playInfo, long eventId, long currentProgress);
}
