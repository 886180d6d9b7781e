/*
 * Told when an IMediaPlayer completes, together with the PlayInfo that was playing.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.server.model.PlayInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PureOnCompletionListener {

	void onCompletion(IMediaPlayer iMediaPlayer, PlayInfo playInfo);
}
