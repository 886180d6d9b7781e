/*
 * Adds the current user id and token from PlayServer to the base cookie map, read on each call, so
 * every request carries the current account values.
 */
package com.cv.media.m.player.play.server.interceptor;

import com.cv.media.c.server.ServerCookiesInterceptor;
import com.cv.media.m.player.PlayServer;

import java.util.Map;

public class PlayUrlCookiesInterceptor extends ServerCookiesInterceptor {
    @Override
    protected Map<String, String> onAddCookiesValue() {
        Map<String, String> cookies = super.onAddCookiesValue();
        // put replaces any "uid" or "token" entry already set by the base class.
        cookies.put("uid", PlayServer.getInstance().getUserId());
        cookies.put("token", PlayServer.getInstance().getToken());
        return cookies;
    }
}
