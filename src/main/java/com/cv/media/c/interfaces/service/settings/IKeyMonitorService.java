/*
 * Key-event monitor contract. Monitoring is switched on or off with setStartMonitor, a single
 * IStrategyCallback is registered or unregistered (the unregister call takes no argument), and
 * onKey takes View key events with a boolean result in the shape of View.OnKeyListener.
 */
package com.cv.media.c.interfaces.service.settings;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IKeyMonitorService extends IProvider {
    void setStartMonitor(boolean start);

    void registerFeedback(IStrategyCallback callback);

    void unRegisterFeedback();

    boolean onKey(View view, int keyCode, KeyEvent event);
}
