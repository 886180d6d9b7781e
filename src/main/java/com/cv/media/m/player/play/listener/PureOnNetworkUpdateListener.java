/*
 * Receives a network type code with download and upload speeds.
 */
package com.cv.media.m.player.play.listener;

public interface PureOnNetworkUpdateListener {

    void onNetworkUpdate(int type, long downloadSpeed, long uploadSpeed);
}
