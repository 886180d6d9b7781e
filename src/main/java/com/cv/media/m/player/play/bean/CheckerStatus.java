/*
 * Player states, from playing and pausing to buffering, seeking, error and unknown.
 */
package com.cv.media.m.player.play.bean;

public enum CheckerStatus {
    PLAY,
    PAUSE,
    BUFFERING,
    // 网络检测
    NETWORK_CHECKING,
    ERROR,
    SEEKING,
    UNKNOWN,
}
