package com.cv.media.c.server;

import com.cv.media.lib.api.okhttp.BaseCookieInterceptor;
import com.cv.media.lib.common_utils.ntp.TrueTime;
import com.cv.media.lib.hardware.network.NetworkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The cookies every server call carries: the device id (MAC) and the time. Subclasses add theirs.
 */
public class ServerCookiesInterceptor extends BaseCookieInterceptor {

    @Override
    protected Map<String, String> onAddCookiesValue() {
        Map<String, String> cookies = new HashMap<>();
        cookies.put("did", NetworkManager.getInstance().getMac());
        cookies.put("time", String.valueOf(TrueTime.getInstance().currentTimeMillis()));
        return cookies;
    }
}
