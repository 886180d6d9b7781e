package com.cv.media.m.meta.vod.keymonitor;

import android.view.View;

import java.io.Closeable;

/**
 * OnKeyListener 增加 start 与 close
 */
public interface KeyMonitorStrategy extends View.OnKeyListener, Closeable {

    /**
     * Called by KeyMonitorManager.register right after the strategy is added.
     */
    void start();

}
