/*
 * Key listener that can also be started and closed.
 */
package com.cv.media.m.player.play.keymonitor;

import android.view.View;

import java.io.Closeable;

public interface KeyMonitorStrategy extends View.OnKeyListener, Closeable {

    void start();
}
