/*
 * Gives one shared instance that reads the time straight from the system clock; now() wraps that
 * same reading in a Date.
 */
package com.cv.media.lib.common_utils.ntp;

import java.util.Date;

/**
 * The current time, from the system clock.
 */
public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();

    public static TrueTime getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public Date now() {
        return new Date(currentTimeMillis());
    }
}
