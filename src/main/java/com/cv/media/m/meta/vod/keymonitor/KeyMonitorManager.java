/*
 * Keeps an ordered list of key strategies and acts as one View.OnKeyListener that hands each key
 * event to them in the order they were registered. register adds a strategy once and starts it.
 * unregister removes it and closes it through IOUtils.closeQuietly, which swallows errors from
 * close. The first strategy whose onKey returns true stops dispatch, and the manager then reports
 * the event as consumed.
 */
package com.cv.media.m.meta.vod.keymonitor;

import android.view.KeyEvent;
import android.view.View;

import com.cv.media.lib.common_utils.utils.io.IOUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册KeyMonitor，分发按键事件给KeyMonitor
 */
public class KeyMonitorManager implements View.OnKeyListener {
    private static final String TAG = KeyMonitorManager.class.getSimpleName();

    private static KeyMonitorManager instance;

    private List<KeyMonitorStrategy> strategies;

    private KeyMonitorManager() {
        strategies = new ArrayList<>();
    }

    public static void init() {
        if (instance == null) {
            synchronized (KeyMonitorManager.class) {
                if (instance == null) {
                    instance = new KeyMonitorManager();
                }
            }
        }
    }

    public static KeyMonitorManager getInstance() {
        if (instance == null) {
            instance = new KeyMonitorManager();
        }
        return instance;
    }

    /**
     * 注册Strategy
     *
     * @param strategy
     */
    public void register(KeyMonitorStrategy strategy) {
        // A repeat registration, judged by equals, is ignored, so start runs once per strategy.
        if (strategies.contains(strategy)) {
            return;
        }
        strategies.add(strategy);
        strategy.start();
    }

    public void unregister(KeyMonitorStrategy strategy) {
        int index = strategies.indexOf(strategy);
        if(index == -1){
            return;
        }
        strategies.remove(index);
        IOUtils.closeQuietly(strategy);
    }

    /**
     * Closes every strategy but keeps them in the list, so they still receive keys afterwards.
     */
    public void shutdown() {
        for (KeyMonitorStrategy strategy : strategies) {
            IOUtils.closeQuietly(strategy);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        for (KeyMonitorStrategy strategy : strategies) {
            boolean ate = strategy.onKey(v, keyCode, event);
            if (ate) {
                return true;
            }
        }
        return false;
    }
}
