/*
 * Holds the ui module's shared drawables and fonts as Singleton fields. DrawableHolder ties one
 * drawable resource id to a Singleton, and each font field builds a system sans-serif Typeface by
 * family name.
 */
package com.cv.media.c.ui;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.Singleton;

/**
 * Shared placeholders and fonts of the ui module. Each placeholder is one Drawable instance,
 * so a view can tell whether it still shows the placeholder by comparing with get().
 */
public class Constants {

    public static final Singleton<Drawable> PLACEHOLDER_HORIZONTAL = new DrawableHolder(R.drawable.c_ui_ph_horizontal);

    public static final Singleton<Drawable> PLACEHOLDER_VERTICAL = new DrawableHolder(R.drawable.c_ui_ph_vertical);

    public static final Singleton<Drawable> PLACEHOLDER_ROUND = new DrawableHolder(R.drawable.c_ui_circle_gray);

    public static final Singleton<Drawable> PLACEHOLDER_FAIL = new DrawableHolder(R.drawable.c_ui_ph_fail);

    public static final Singleton<Drawable> PLACEHOLDER_FAIL_HORIZANTAL = new DrawableHolder(R.drawable.c_ui_ph_fail_horizontal);

    /**
     * Typeface.create picks a system family by name, so the font comes from the device's own
     * sans-serif and needs no bundled font file.
     */
    public static final Singleton<Typeface> FONT_Regular = new Singleton<Typeface>() {
        @Override
        protected Typeface create() {
            return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    };

    public static final Singleton<Typeface> FONT_Medium = new Singleton<Typeface>() {
        @Override
        protected Typeface create() {
            return Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
    };

    /**
     * Keeps only the resource id. create() looks the drawable up through ContextProvider's
     * context, so that context must be available by the time create() runs.
     */
    private static class DrawableHolder extends Singleton<Drawable> {
        private final int resId;

        DrawableHolder(int resId) {
            this.resId = resId;
        }

        @Override
        protected Drawable create() {
            return ContextCompat.getDrawable(ContextProvider.getContext(), resId);
        }
    }
}
