package com.cv.media.lib.tracker;

/**
 * The super-interface of the app's tracking interfaces (see {@link TrackingService#get(Class)}).
 */
public interface Tracking {

    /**
     * An enum argument of a tracking method that is recorded by its value.
     */
    interface TrackEnum {
        Object getValue();
    }
}
