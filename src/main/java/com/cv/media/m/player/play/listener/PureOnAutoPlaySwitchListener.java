package com.cv.media.m.player.play.listener;

/**
 * Receives the new on or off state of auto play.
 */
public interface PureOnAutoPlaySwitchListener {
    void onSwitch(boolean autoPlay);
}
