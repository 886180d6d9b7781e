/*
 * A TextView that sets the platform's default bold typeface after the superclass has applied XML
 * attributes and styles, so bold replaces any typeface chosen there.
 */
package com.cv.media.c.ui.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * TextView in the app's bold font.
 */
public class BoldTextView extends TextView {
    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default keeps the standard TextView look when no style is
        // given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
