/*
 * Marks the start of buffering and, at its end, receives the mute state, downloaded size, player
 * caches, time interval, position and total duration.
 */
package com.cv.media.m.player.play.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PureOnBufferReportListener {

    void onBufferingStart(IMediaPlayer iMediaPlayer);

    void onBufferingEnd(
            IMediaPlayer iMediaPlayer,
            boolean isMute,
            long downloadedSize,
            long playerCaches,
            long timeInterval,
            long position,
            long totalDuration);
}
