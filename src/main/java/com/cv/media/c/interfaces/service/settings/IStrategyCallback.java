/*
 * No-argument callback of the type that IKeyMonitorService.registerFeedback accepts.
 */
package com.cv.media.c.interfaces.service.settings;

public interface IStrategyCallback {
    void callback();
}
