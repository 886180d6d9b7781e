/*
 * Feeds the base host-switch interceptor the host list from WebConfigServer, read anew on each
 * call to onAddHosts, and does nothing to the request in onPreProcess.
 */
package com.cv.media.m.player.play.server.interceptor;

import com.cv.media.c.config.webconfig.WebConfigServer;
import com.cv.media.lib.api.BaseHostSwitchInterceptor;

import java.util.List;

import okhttp3.Request;

public class MagnetUrlHostSwitchInterceptor extends BaseHostSwitchInterceptor {
    @Override
    protected List<String> onAddHosts() {
        return WebConfigServer.getInstance().getHosts();
    }

    @Override
    protected void onPreProcess(Request request) {
    }
}
