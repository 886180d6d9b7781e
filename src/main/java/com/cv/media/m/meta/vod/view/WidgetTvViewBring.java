package com.cv.media.m.meta.vod.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a chosen child of a ViewGroup last (on top) without reordering the children:
 * the group forwards bringChildToFront and getChildDrawingOrder here.
 */
public class WidgetTvViewBring {
    private int position = -1;

    public WidgetTvViewBring(ViewGroup vg) {
        vg.setClipChildren(false);
        vg.setClipToPadding(false);
    }

    public void bringChildToFront(ViewGroup vg, View child) {
        position = vg.indexOfChild(child);
        if (position != -1) {
            vg.postInvalidate();
        }
    }

    public int getChildDrawingOrder(int childCount, int i) {
        if (position < 0 || position >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return position;
        }
        if (i == position) {
            return childCount - 1;
        }
        return i;
    }
}
