package com.cv.media.lib.common_utils.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.cv.media.lib.common_utils.callback.ICallBack;

import java.util.HashMap;
import java.util.Map;

public class UiUtils {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * {@code size} dp in pixels.
     */
    public static int getPixel(Context context, int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Calls {@code callBack} with {@code root} and then every view below it, depth first.
     */
    public static void traversalView(ViewGroup root, ICallBack<View> callBack) {
        callBack.call(root);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                traversalView((ViewGroup) child, callBack);
            } else {
                callBack.call(child);
            }
        }
    }

    /**
     * Sets the font of the asset {@code fontAsset} on the views; leaves them as they are when the asset is missing.
     */
    public static void setFontTypeface(Context context, String fontAsset, TextView... views) {
        Typeface typeface;
        synchronized (TYPEFACES) {
            typeface = TYPEFACES.get(fontAsset);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontAsset);
                } catch (RuntimeException e) {
                    return;
                }
                TYPEFACES.put(fontAsset, typeface);
            }
        }
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(typeface);
            }
        }
    }
}
