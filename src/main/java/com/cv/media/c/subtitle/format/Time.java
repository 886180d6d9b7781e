/*
 * A millisecond count that can be parsed from and formatted to clock strings.
 */
package com.cv.media.c.subtitle.format;

import java.util.Locale;

/** A subtitle time in milliseconds. */
public class Time {
    private final long milliseconds;

    public Time(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    /** Parses "hh:mm:ss,mmm" (SRT) or "hh:mm:ss.mmm". */
    public static Time parse(String value) {
        String[] p = value.trim().replace('.', ',').split("[:,]");
        // "00:01:02,500" splits into 0, 1, 2 and 500, giving 62500; when there is no fraction, 0
        // is added.
        long ms = Long.parseLong(p[0]) * 3600000L + Long.parseLong(p[1]) * 60000L + Long.parseLong(p[2]) * 1000L
                + (p.length > 3 ? Long.parseLong(p[3]) : 0);
        return new Time(ms);
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    /** Formats the time; "hh:mm:ss,ms" gives SRT style. */
    public String getTime(String format) {
        long ms = milliseconds;
        // Hours are not wrapped at 24; 62500 gives 00:01:02.
        String t = String.format(Locale.US, "%02d:%02d:%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60);
        // Only the exact SRT format string adds ",mmm", so 62500 becomes 00:01:02,500.
        return "hh:mm:ss,ms".equals(format) ? t + String.format(Locale.US, ",%03d", ms % 1000) : t;
    }
}
