package com.cv.media.c.tracking;

import com.cv.media.lib.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The running SLAs, one per SLA class: an "event_start" begins a new one, the other events go to
 * the running one, which removes itself when it ends.
 */
public class SLATrackingManager {
    private static final String TAG = "SLATracking";
    private static final SLATrackingManager sInstance = new SLATrackingManager();

    private final Map<Class, SLA> mTracks = new ConcurrentHashMap<>();

    public static SLATrackingManager getInstance() {
        return sInstance;
    }

    public void track(Class<? extends SLA> slaClz, String event, String reason) {
        try {
            SLA sla;
            if (SLA.EVENT_START.equals(event)) {
                sla = slaClz.getDeclaredConstructor().newInstance();
                mTracks.put(slaClz, sla);
            } else {
                sla = mTracks.get(slaClz);
                if (sla == null) {
                    return;
                }
            }
            sla.track(event, null, reason);
        } catch (Exception e) {
            Logger.w(TAG, "%s %s: %s", slaClz.getSimpleName(), event, e.getMessage());
        }
    }

    public void removeTrack(Class slaClz) {
        mTracks.remove(slaClz);
    }
}
