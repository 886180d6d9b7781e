package com.cv.media.m.home.homesub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of a home page's layout: its first child is the page's content, after which the page
 * adds its loading and failure views.
 */
public class HomeSubRootContainer extends RelativeLayout {
    public HomeSubRootContainer(Context context) {
        super(context);
    }

    public HomeSubRootContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSubRootContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
