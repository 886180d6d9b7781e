/*
 * Adds the user id, token and network MAC address (as device id) to the base cookie set. The
 * values are read from the player and network singletons on every call.
 */
package com.cv.media.m.player.feedback.interceptor;

import com.cv.media.c.server.ServerCookiesInterceptor;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.m.player.PlayServer;

import java.util.Map;

public class AuthCookieInterceptor extends ServerCookiesInterceptor {
    @Override
    protected Map<String, String> onAddCookiesValue() {
        Map<String, String> params = super.onAddCookiesValue();
        params.put("uid", PlayServer.getInstance().getUserId());
        params.put("token", PlayServer.getInstance().getToken());
        String deviceId = NetworkManager.getInstance().getMac();
        params.put("did", deviceId);
        return params;
    }
}
