/*
 * Reports true only when a ConnectivityManager exists and its active network is connected; it
 * returns false when either is missing.
 */
package com.cv.media.c.proxy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cv.media.lib.common_utils.provider.ContextProvider;

public class NetworkUtil {
    public static boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) ContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
