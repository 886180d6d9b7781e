/*
 * Declares a page_view tracking event through the tracker library's annotations, with each
 * argument tagged by its parameter key.
 */
package com.cv.media.c.tracking;

import com.cv.media.lib.tracker.TrackEvent;
import com.cv.media.lib.tracker.TrackEventParam;
import com.cv.media.lib.tracker.TrackEventParamKey;
import com.cv.media.lib.tracker.Tracking;

public interface HotTracking extends Tracking {

    /**
     * The event_version parameter is fixed at "1" by annotation instead of being passed by
     * callers.
     */
    @TrackEvent(action = "page_view")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0401(
            @TrackEventParamKey("page_id") String page_id,
            @TrackEventParamKey("page_name") String page_name,
            @TrackEventParamKey("page_duration") long page_duration
    );
}
