/*
 * Builds the cookie values did, time, uid and token for the base cookie interceptor: the device
 * MAC, the TrueTime clock in milliseconds, and the current account's uid and token, all read anew
 * each time the method runs.
 */
package com.cv.media.c.config.interceptor;

import com.cv.media.lib.api.okhttp.BaseCookieInterceptor;
import com.cv.media.lib.common_utils.ntp.TrueTime;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.m.external.account.AuthManager;

import java.util.HashMap;
import java.util.Map;

public class AutherCookiesInterceptor extends BaseCookieInterceptor {

    @Override
    protected Map<String, String> onAddCookiesValue() {
        Map<String, String> mCookies = new HashMap<>();
        mCookies.put("did", NetworkManager.getInstance().getMac());
        mCookies.put("time", String.valueOf(TrueTime.getInstance().currentTimeMillis()));
        mCookies.put("uid", AuthManager.getInstance().getAccountInfo().getUid());
        mCookies.put("token", AuthManager.getInstance().getAccountInfo().getToken());
        return mCookies;
    }
}
