/*
 * Returns the display width in pixels from the context's current metrics, so the value follows
 * rotation.
 */
package com.cv.media.lib.common_utils.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
