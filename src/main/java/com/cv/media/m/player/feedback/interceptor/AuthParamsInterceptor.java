/*
 * Adds account type, account id, user id, token and the MAC address (as device id) to the common
 * parameters the base interceptor builds from the original request. The two numeric account values
 * are converted to strings by concatenation.
 */
package com.cv.media.m.player.feedback.interceptor;

import com.cv.media.c.server.ServerCommonParamsInterceptor;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.m.player.PlayServer;

import java.util.Map;

import okhttp3.Request;

public class AuthParamsInterceptor extends ServerCommonParamsInterceptor {

    @Override
    protected Map<String, String> onAddParams(Request originRequest) {
        Map<String, String> params = super.onAddParams(originRequest);
        params.put("accountType", PlayServer.getInstance().getAccountType() + "");
        params.put("accountId", PlayServer.getInstance().getAccountId() + "");
        params.put("uid", PlayServer.getInstance().getUserId());
        String deviceId = NetworkManager.getInstance().getMac();
        params.put("did", deviceId);
        params.put("token", PlayServer.getInstance().getToken());
        return params;
    }
}
