/*
 * A TextView whose typeface comes from Constants.FONT_Medium, set after the superclass constructor
 * has applied attributes and styles, so it overrides any typeface given in XML.
 */
package com.cv.media.c.ui.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


import com.cv.media.c.ui.Constants;

/**
 * TextView in the app's medium font.
 */
public class MediumTextView extends TextView {
    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        // textViewStyle keeps the standard TextView defaults instead of no default style at all.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Constants.FONT_Medium.get());
    }
}
