/*
 * Callbacks for each HTTP call, once when it is created and once when it is done.
 */
package com.cv.media.lib.api;

public interface INetWorkEventListener {
    void onEventCreated(INetWorkEvent event);

    void onEventDone(INetWorkEvent event);
}
