/*
 * An OkHttp interceptor that calls onAddParams for each request and, when it gets any parameters,
 * rebuilds the url with them before passing the request on.
 */
package com.cv.media.c.server;

import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.hardware.network.NetworkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common query parameters of {@link #onAddParams(Request)} (device id, app version,
 * language; subclasses add theirs) to every request; a parameter the call already has is kept.
 */
public class ServerCommonParamsInterceptor implements Interceptor {

    protected Map<String, String> onAddParams(Request originRequest) {
        Map<String, String> params = new HashMap<>();
        params.put("did", NetworkManager.getInstance().getMac());
        params.put("appVer", String.valueOf(AppUtils.getVersionCode()));
        params.put("language", DeviceUtils.getLocaleString());
        return params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = onAddParams(request);
        // A subclass that returns null or an empty map sends the request on unchanged.
        if (params == null || params.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Pairs with a null key or value are dropped, and a name already in the url is kept:
            // with ?language=fr only did and appVer are added.
            if (e.getKey() != null && e.getValue() != null && url.queryParameter(e.getKey()) == null) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
