/*
 * Maps play types to lower-case dashed names and tests a protocol string against groups of types.
 */
package com.cv.media.c.proxy.utils;

import com.cv.media.c.server.model.MediaPlayType;

/** Names of the play types as the engine and the gateway write them (mpt, mpt-cdn, mpq-force, ...). */
public class MediaPlayTypeUtils {
    public static String getMediaPlayTypeName(MediaPlayType type) {
        return type == null ? "" : type.name().toLowerCase().replace('_', '-');
    }

    /**
     * The match ignores case and accepts either the enum name or the dashed form, so "MPT_FORCE",
     * "mpt-force" and "mpt" all satisfy isMPTMode; a null protocol matches nothing.
     */
    private static boolean is(String protocol, MediaPlayType... types) {
        if (protocol == null) return false;
        for (MediaPlayType t : types) {
            if (protocol.equalsIgnoreCase(t.name()) || protocol.equalsIgnoreCase(getMediaPlayTypeName(t))) return true;
        }
        return false;
    }

    public static boolean isMPTMode(String protocol) {
        return is(protocol, MediaPlayType.MPT, MediaPlayType.MPT_FORCE);
    }

    public static boolean isMPQMode(String protocol) {
        return is(protocol, MediaPlayType.MPQ, MediaPlayType.MPQ_FORCE);
    }

    public static boolean isMPTCDNMode(String protocol) {
        return is(protocol, MediaPlayType.MPT_CDN);
    }

    public static boolean isMPQCDNMode(String protocol) {
        return is(protocol, MediaPlayType.MPQ_CDN);
    }
}
