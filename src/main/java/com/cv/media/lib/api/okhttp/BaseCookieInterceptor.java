/*
 * OkHttp interceptor that merges a subclass's cookies into the Cookie header. It parses the
 * existing header into an ordered map, lets the subclass's values replace entries with the same
 * name, and writes the map back joined by "; ".
 */
package com.cv.media.lib.api.okhttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the cookies of {@link #onAddCookiesValue()} into the request's Cookie header
 * (merged with the cookies already there; a later value of the same name wins).
 */
public abstract class BaseCookieInterceptor implements Interceptor {

    protected abstract Map<String, String> onAddCookiesValue();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When this is null or empty, the request passes on unchanged.
        Map<String, String> values = onAddCookiesValue();
        if (values == null || values.isEmpty()) {
            return chain.proceed(request);
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        String old = request.header("Cookie");
        if (old != null) {
            for (String pair : old.split(";")) {
                int eq = pair.indexOf('=');
                // Pairs with no name or no '=' are dropped. The value keeps everything after the
                // first '=', so "a=b=c" stays as name a with value b=c.
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        for (Map.Entry<String, String> e : values.entrySet()) {
            // Entries with a null key or value are skipped. New names go after the existing ones,
            // while replaced names keep their original place.
            if (e.getKey() != null && e.getValue() != null) {
                cookies.put(e.getKey(), e.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        // header replaces any existing Cookie header with the single merged one.
        return chain.proceed(request.newBuilder().header("Cookie", sb.toString()).build());
    }
}
