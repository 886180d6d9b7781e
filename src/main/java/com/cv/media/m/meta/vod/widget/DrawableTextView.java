package com.cv.media.m.meta.vod.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A text button with compound drawables (the list's filter button, the detail's play button).
 */
public class DrawableTextView extends TextView {

    /**
     * Adds nothing to TextView. These constructors let layouts inflate it with or without a
     * default style.
     */
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
