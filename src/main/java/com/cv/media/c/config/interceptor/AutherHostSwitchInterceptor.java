/*
 * Gives the base host-switch interceptor AutherServer's current host list and does nothing extra
 * before a request is processed.
 */
package com.cv.media.c.config.interceptor;

import com.cv.media.c.config.datastatus.AutherServer;
import com.cv.media.lib.api.BaseHostSwitchInterceptor;

import java.util.List;

import okhttp3.Request;

public class AutherHostSwitchInterceptor extends BaseHostSwitchInterceptor {
    @Override
    protected List<String> onAddHosts() {
        return AutherServer.getInstance().getHosts();
    }

    @Override
    protected void onPreProcess(Request request) {
    }
}
