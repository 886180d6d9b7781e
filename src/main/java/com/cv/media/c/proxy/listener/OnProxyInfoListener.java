package com.cv.media.c.proxy.listener;

/** Information the stream proxy reports while it serves the player (what codes: see VodProxyImpl). */
public interface OnProxyInfoListener {
    void onProxyInfo(int what, int channelId, long proxyType, long proxyId, String msg);

    void addRefreshable(ProxyInfoRefreshable refreshable);

    void removeRefreshable(ProxyInfoRefreshable refreshable);

    void removeAllRefreshable();

    void refresh();

    interface ProxyInfoRefreshable {
        void onRefresh();
    }
}
