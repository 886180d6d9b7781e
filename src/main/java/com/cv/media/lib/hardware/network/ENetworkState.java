/*
 * Pairs the kind of the last network, Wi-Fi or wired, with whether it is connected.
 */
package com.cv.media.lib.hardware.network;

public enum ENetworkState {
    WIFI_CONNECTED,
    WIFI_DISCONNECTED,
    ETHERNET_CONNECTED,
    ETHERNET_DISCONNECTED
}
