// Stand-in for AndroidAutoSize's AutoSizeCompat: sets the DisplayMetrics density so the screen is
// designSize dp wide (isBaseOnWidth) or high, as the library does; no activity hooks.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screen = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (sizeInDp <= 0 || screen <= 0) return;
        float density = screen / sizeInDp;
        float scaledDensity = density * (dm.scaledDensity / dm.density);
        dm.density = density;
        dm.densityDpi = (int) (density * 160);
        dm.scaledDensity = scaledDensity;
    }
}
