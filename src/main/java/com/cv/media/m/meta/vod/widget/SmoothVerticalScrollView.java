package com.cv.media.m.meta.vod.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A vertical ScrollView for the remote control (the person page): a focused child is scrolled
 * into the middle of the view, with a smooth scroll.
 */
public class SmoothVerticalScrollView extends ScrollView {

    public SmoothVerticalScrollView(Context context) {
        super(context);
        setSmoothScrollingEnabled(true);
    }

    public SmoothVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }

    public SmoothVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSmoothScrollingEnabled(true);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0) {
            return 0;
        }
        int height = getHeight();
        int scrollY = getScrollY();
        int maxScroll = Math.max(0, getChildAt(0).getHeight() - height);
        int target = rect.centerY() - height / 2;
        target = Math.max(0, Math.min(maxScroll, target));
        return target - scrollY;
    }
}
