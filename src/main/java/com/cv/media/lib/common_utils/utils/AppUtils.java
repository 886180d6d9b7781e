/*
 * Reads version data from the package manager and the debuggable flag from the application info.
 * Both use ContextProvider's context.
 */
package com.cv.media.lib.common_utils.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cv.media.lib.common_utils.provider.ContextProvider;

public class AppUtils {

    /**
     * Returns 0 when there is no context yet or the package info can't be read.
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion() {
        PackageInfo info = getPackageInfo();
        // Returns "" when the info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * "debug" for a debuggable build, "release" otherwise.
     */
    public static String getReleaseType() {
        Context context = ContextProvider.getContext();
        // Before ContextProvider.init, the context is null and this reports "release".
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? "debug" : "release";
    }

    /**
     * Returns null, not an exception, for a missing context or an unknown package name. The two
     * getters above turn that null into their defaults.
     */
    private static PackageInfo getPackageInfo() {
        Context context = ContextProvider.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
