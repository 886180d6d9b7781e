/*
 * Reports an abort with play id, reason and current value, and hands over a media player control
 * when play starts.
 */
package com.cv.media.m.player.play.listener;

import android.widget.MediaController;

public interface PureOnAbortListener {

	void onAbort(long playId, int reason, int current);
	void onStartPlay(MediaController.MediaPlayerControl control);
}
