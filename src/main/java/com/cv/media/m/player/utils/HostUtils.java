/*
 * Returns the feedback host list straight from the web configuration server singleton.
 */
package com.cv.media.m.player.utils;

import com.cv.media.c.config.webconfig.WebConfigServer;

import java.util.List;

public class HostUtils {
    public static List<String> getFeedbackHost() {
        return WebConfigServer.getInstance().getHosts();
    }
}
