/*
 * Receives a StartUpPlayInfo together with a name.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.m.player.metric.StartUpPlayInfo;

public interface PureOnStartUpPlayInfoListener {

    void onStartUpInfo(String name, StartUpPlayInfo startUpPlayInfo);
}
