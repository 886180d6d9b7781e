/*
 * Reads the display size in pixels for layout code. getScreenWidth asks the window service for the
 * real display size and falls back to the resource display metrics when that service is not
 * available.
 */
package com.cv.media.m.meta.vod.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * The full width of the display, in pixels.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getDisplayMetricsWidth(context);
        }
        Point size = new Point();
        // getRealSize counts the whole display, including areas such as system bars, so this can
        // be larger than getDisplayMetricsWidth on the same device.
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    public static int getDisplayMetricsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayMetricsHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
