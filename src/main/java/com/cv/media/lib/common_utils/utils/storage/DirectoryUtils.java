package com.cv.media.lib.common_utils.utils.storage;

import android.content.Context;

import java.io.File;

/**
 * The app's working directories, created on demand; each path ends with a separator.
 */
public class DirectoryUtils {

    public static String getLogDir(Context context) {
        return dir(context.getFilesDir(), "log");
    }

    public static String getCrashLogDir(Context context) {
        return dir(context.getFilesDir(), "crash");
    }

    public static String getMetricDir(Context context) {
        return dir(context.getFilesDir(), "metric");
    }

    /**
     * A directory other apps can read: the app's external files directory when there is one.
     */
    public static String getPublicDir(Context context) {
        File external = context.getExternalFilesDir(null);
        return dir(external != null ? external : context.getFilesDir(), "public");
    }

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
