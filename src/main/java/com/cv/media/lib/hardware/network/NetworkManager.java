/*
 * Reads the active network through ConnectivityManager on each query and remembers whether the
 * last connected one was Wi-Fi, so a loss can be reported by kind. The first successful listener
 * add records the current state and registers one connectivity receiver. That receiver recomputes
 * the state on each broadcast and notifies every listener only when the state differs from the
 * last one recorded. The device MAC is resolved through MACUtils and cached once it is non-empty.
 */
package com.cv.media.lib.hardware.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.MACUtils;


import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The network state from ConnectivityManager (Wi-Fi, or any other network counted as wired),
 * the device's MAC addresses, and listeners told on the main thread when the state changes.
 */
public class NetworkManager {

    public interface NetWorkListener {
        void onNetworkChanged(ENetworkState networkState);
    }

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final List<NetWorkListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * False until a Wi-Fi connection has been seen, so a device that never connected reports
     * ETHERNET_DISCONNECTED.
     */
    private volatile boolean mLastWasWifi;
    /**
     * The state last told to listeners, the baseline that onReceive compares against.
     */
    private ENetworkState mState;
    private boolean mReceiverRegistered;
    private String mMac;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public ENetworkState getNetworkState() {
        NetworkInfo info = activeNetwork();
        if (info != null && info.isConnected()) {
            // Any connected type other than TYPE_WIFI, mobile included, is reported as
            // ETHERNET_CONNECTED.
            mLastWasWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            return mLastWasWifi ? ENetworkState.WIFI_CONNECTED : ENetworkState.ETHERNET_CONNECTED;
        }
        return mLastWasWifi ? ENetworkState.WIFI_DISCONNECTED : ENetworkState.ETHERNET_DISCONNECTED;
    }

    /**
     * The device id: the Ethernet MAC, else the Wi-Fi MAC, else that of another interface; "" if none.
     */
    public synchronized String getMac() {
        // An empty result is not treated as cached, so each call retries until some interface
        // yields a MAC.
        if (mMac == null || mMac.isEmpty()) {
            String mac = MACUtils.getEthMac();
            if (mac.isEmpty()) {
                mac = getWifiMac();
            }
            if (mac.isEmpty()) {
                mac = anyMac();
            }
            mMac = mac;
        }
        return mMac;
    }

    public String getWifiMac() {
        return MACUtils.getMac("wlan0");
    }

    public synchronized void addNetworkListener(NetWorkListener listener) {
        // Null and already present listeners are ignored; a listener added while the context is
        // null is kept, and the receiver is registered on a later add.
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        if (!mReceiverRegistered) {
            Context context = ContextProvider.getContext();
            if (context != null) {
                // The baseline is taken before registering, so a broadcast that reports the same
                // state is dropped by onReceive.
                mState = getNetworkState();
                context.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                mReceiverRegistered = true;
            }
        }
    }

    public void removeNetworkListener(NetWorkListener listener) {
        mListeners.remove(listener);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ENetworkState state = getNetworkState();
            if (state == mState) {
                return;
            }
            mState = state;
            for (NetWorkListener l : mListeners) {
                l.onNetworkChanged(state);
            }
        }
    };

    private NetworkInfo activeNetwork() {
        Context context = ContextProvider.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static String anyMac() {
        try {
            // Takes the first non-loopback interface, in enumeration order, whose formatted MAC is
            // non-empty; any exception gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isLoopback()) {
                    String mac = MACUtils.format(ni);
                    if (!mac.isEmpty()) {
                        return mac;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
