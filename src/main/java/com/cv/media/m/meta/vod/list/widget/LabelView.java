package com.cv.media.m.meta.vod.list.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A tag label drawn over a poster (text, colour, icon and background set by the list adapters).
 */
public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
