package com.cv.media.c.proxy.proxy.common;

import com.cv.media.c.proxy.listener.OnProxyInfoListener;

import java.util.Map;

/** A local HTTP proxy that serves a remote stream to the player. */
public interface StreamProxy {
    int getChannelId();

    long getLastRequestTime();

    /** Reads the first part of the stream before playback; false when the stream can't be read. */
    boolean preloadCache();

    void start();

    void startChannel();

    void shutdown();

    /** The local link the player opens for url (null: the stream this proxy was configured with). */
    String getProxiedLink(String url, String mimeType, Map<String, String> headers);

    void setOnInfoListener(OnProxyInfoListener listener);
}
