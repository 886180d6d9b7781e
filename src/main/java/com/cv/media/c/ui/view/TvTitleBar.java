package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Title bar of a page; holds whatever the layout puts in it.
 */
public class TvTitleBar extends FrameLayout {
    public TvTitleBar(Context context) {
        super(context);
    }

    public TvTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
