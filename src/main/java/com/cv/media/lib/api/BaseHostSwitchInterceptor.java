/*
 * OkHttp interceptor that moves each request onto one of a subclass's hosts, with failover.
 * intercept starts at the remembered host, or the first one, and tries each host once in ring
 * order. The host whose call returned a response is stored in a volatile field shared by all
 * calls. getCurrentHost reads that field so the host can be reported.
 */
package com.cv.media.lib.api;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the current host of {@link #onAddHosts()} (scheme, host, port and an
 * optional path prefix replace those of the request); on an IOException it tries the next host,
 * and the host that answered becomes the current one.
 */
public abstract class BaseHostSwitchInterceptor implements Interceptor {

    /**
     * The untrimmed list entry of the last host that answered; it stays null until a call
     * succeeds.
     */
    private volatile String mCurrentHost;

    /**
     * Called on every request and by getCurrentHost. Entries may be a bare host[:port] or a full
     * URL with an optional path prefix.
     */
    protected abstract List<String> onAddHosts();

    protected void onPreProcess(Request originRequest) {
    }

    /**
     * Returns the trimmed remembered host, or the trimmed first entry if no call has succeeded
     * yet. It returns null when there is neither.
     */
    String getCurrentHost() {
        String host = mCurrentHost;
        if (host == null) {
            List<String> hosts = onAddHosts();
            if (hosts != null && !hosts.isEmpty()) {
                host = hosts.get(0);
            }
        }
        return host == null ? null : host.trim();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        onPreProcess(request);
        List<String> hosts = onAddHosts();
        if (hosts == null || hosts.isEmpty()) {
            throw new IOException("no host for " + request.url().encodedPath());
        }
        // indexOf gives -1 when nothing is remembered or the host is no longer in the list, and
        // Math.max then starts the loop at 0.
        int start = Math.max(0, hosts.indexOf(mCurrentHost));
        IOException last = null;
        for (int i = 0; i < hosts.size(); i++) {
            // With hosts [a, b, c] and c remembered, the order is c, a, b.
            String host = hosts.get((start + i) % hosts.size()).trim();
            HttpUrl url = rewrite(request.url(), host);
            if (url == null) {
                last = new IOException("bad host: " + host);
                continue;
            }
            try {
                Response response = chain.proceed(request.newBuilder().url(url).build());
                // Any response counts as success, HTTP errors included; only an IOException moves
                // on to the next host.
                mCurrentHost = hosts.get((start + i) % hosts.size());
                return response;
            } catch (IOException e) {
                last = e;
            }
        }
        // last is not null here: the list is non-empty, and each pass through the loop either sets
        // it or returns.
        throw last;
    }

    private static HttpUrl rewrite(HttpUrl url, String host) {
        HttpUrl base = HttpUrl.parse(host.contains("://") ? host : "http://" + host);
        if (base == null) {
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port());
        String prefix = base.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        // A prefix of "/v1" turns the request path "/users" into "/v1/users"; a bare host has path
        // "/", which trims to empty and keeps the request path.
        if (!prefix.isEmpty()) {
            builder.encodedPath(prefix + url.encodedPath());
        }
        return builder.build();
    }
}
