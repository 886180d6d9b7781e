/*
 * A leanback horizontal grid whose only change is to catch and drop any exception thrown while the
 * superclass applies a layout-direction change.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Horizontal grid of the detail page (seasons, trailers).
 */
public class ValorGridViewEx extends HorizontalGridView {
    public ValorGridViewEx(Context context) {
        super(context);
    }

    public ValorGridViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValorGridViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // An exception here is ignored, leaving whatever layout-direction state the superclass had
        // reached when it failed.
        try {
            super.onRtlPropertiesChanged(layoutDirection);
        } catch (Exception e) {
        }
    }
}
