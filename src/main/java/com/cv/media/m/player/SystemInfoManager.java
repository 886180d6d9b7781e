/*
 * Returns the device model name from Build.MODEL.
 */
package com.cv.media.m.player;

import android.os.Build;

public class SystemInfoManager {
    public static String getModelNumber() {
        return Build.MODEL;
    }
}
