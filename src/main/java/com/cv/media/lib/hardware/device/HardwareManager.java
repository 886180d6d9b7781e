/*
 * Builds the DeviceInfo snapshot on first request from Build constants, the secure ANDROID_ID
 * setting, /proc/cpuinfo and the wlan0 MAC, then hands out that same object on every later call.
 */
package com.cv.media.lib.hardware.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.hardware.network.NetworkManager;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class HardwareManager {
    private static final HardwareManager INSTANCE = new HardwareManager();

    private DeviceInfo mDeviceInfo;

    public static HardwareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls build a single snapshot; whatever is read then,
     * including empty strings from a missing context, stays cached for the life of the process.
     */
    public synchronized DeviceInfo getDeviceInfo() {
        if (mDeviceInfo == null) {
            mDeviceInfo = new DeviceInfo(androidId(), Build.VERSION.RELEASE, Build.FINGERPRINT, cpuHardware(),
                    Build.HARDWARE, Build.BRAND, Build.DEVICE, Build.MODEL,
                    NetworkManager.getInstance().getWifiMac(), Build.VERSION.SDK_INT);
        }
        return mDeviceInfo;
    }

    private static String androidId() {
        Context context = ContextProvider.getContext();
        if (context == null) {
            // Without a context the id is "" rather than null, so the snapshot can still be built.
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // the "Hardware" line of /proc/cpuinfo (e.g. "Amlogic"), "" when there is none
    private static String cpuHardware() {
        try {
            for (String line : FileUtils.readLines(new File("/proc/cpuinfo"), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines that have no key before a colon; the key is trimmed and
                // matched ignoring case, so "hardware  :  X1 " yields "X1".
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Hardware")) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
