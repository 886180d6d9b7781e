/*
 * A RatingBar subtype that adds no behaviour; each constructor passes its arguments straight to
 * RatingBar.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star bar of the rating dialogs.
 */
public class RatingBarView extends RatingBar {
    public RatingBarView(Context context) {
        super(context);
    }

    /**
     * Inflating from XML calls this (Context, AttributeSet) constructor.
     */
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
