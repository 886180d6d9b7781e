package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A text button with an icon (the kids list's filter button).
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
