/*
 * Adds no behaviour of its own: each of the three constructors hands its arguments straight to
 * TextView, so the view styles and measures exactly as a plain TextView.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A regular-weight text of the detail's info sections.
 */
public class RegularTextViewAlign extends TextView {

    public RegularTextViewAlign(Context context) {
        super(context);
    }

    public RegularTextViewAlign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularTextViewAlign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
