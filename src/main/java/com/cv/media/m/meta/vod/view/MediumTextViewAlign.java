/*
 * Adds no behaviour of its own: each constructor passes its arguments straight to TextView, so the
 * look of the text comes entirely from the attributes and style it is given.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A medium-weight text of the detail's info sections.
 */
public class MediumTextViewAlign extends TextView {

    public MediumTextViewAlign(Context context) {
        super(context);
    }

    public MediumTextViewAlign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumTextViewAlign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
