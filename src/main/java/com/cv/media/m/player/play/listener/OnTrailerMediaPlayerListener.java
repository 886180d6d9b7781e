/*
 * Receives IMediaPlayer events: completion, prepared, errors with what and extra codes, info with
 * a URL, and seek completion with position and duration.
 */
package com.cv.media.m.player.play.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface OnTrailerMediaPlayerListener {

	public void onCompletion(IMediaPlayer mp);
	
	public void onSeekCompleted(long currentPosition, long duration);
	
	public void onError(IMediaPlayer mp, int what, int extra);
	
	public void onPrepared(IMediaPlayer mp);

	public void onInfo(IMediaPlayer mp, int what, int unused, String url);
}
