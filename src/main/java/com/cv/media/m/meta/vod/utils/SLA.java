/*
 * Marker methods for the play-media SLA. Each carries a TrackingEvent_SLA annotation naming
 * SLA_PlayMedia and an event. "event_start" marks the start; each "event_end" method adds a reason
 * for the failure that ended the attempt. The method bodies only write a line under the "SLA_Meta"
 * tag, so all event data lives in the annotations.
 */
package com.cv.media.m.meta.vod.utils;

import com.cv.media.c.tracking.SLA_PlayMedia;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.log.Logger;

public class SLA {


    @TrackingEvent_SLA(sla = SLA_PlayMedia.class,
            event = "event_start")
    public static void startPlay_SLA() {
        Logger.i("SLA_Meta", "------>startPlay");
    }

    /**
     * Each end method's log text repeats its annotation reason, except endPlay_Forbidden_SLA,
     * which logs "forbidden play" while its reason reads "Is forbidden play".
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class,
            event = "event_end",
            reason = "Access to cloud failed(password error)")
    public static void endPlay_CloudFailed_SLA() {
        Logger.i("SLA_Meta", "------>endPlay, Access to cloud failed(password error)");
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class,
            event = "event_end",
            reason = "No Cloud Source")
    public static void endPlay_NoCloudSource_SLA() {
        Logger.i("SLA_Meta", "------>endPlay, No Cloud Source");
    }

    /**
     * Covers a cloud source whose acctKey is null, as distinct from having no cloud source at all.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class,
            event = "event_end",
            reason = "Cloud source acctKey is null")
    public static void endPlay_NoCloudSourceAcctKey_SLA() {
        Logger.i("SLA_Meta", "------>endPlay, Cloud source acctKey is null");
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class,
            event = "event_end",
            reason = "Not connected")
    public static void endPlay_NotConnected_SLA() {
        Logger.i("SLA_Meta", "------>endPlay, Not connected");
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class,
            event = "event_end",
            reason = "Is forbidden play")
    public static void endPlay_Forbidden_SLA() {
        Logger.i("SLA_Meta", "------>endPlay, forbidden play");
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class,
            event = "event_end",
            reason = "Error meta")
    public static void endPlay_ErrorMeta_SLA() {
        Logger.i("SLA_Meta", "------>endPlay, Error meta");
    }
}
