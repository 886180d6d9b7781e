/*
 * Stops up and down from moving focus out of the list: a vertical focus search that finds nothing,
 * or finds a view not inside one of this list's items, returns the focused view instead.
 */
package com.cv.media.m.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;

/**
 * The right-hand edit menu of a profile list: up and down keep the focus among its items.
 */
public class MenuRecyclerTV extends RecyclerViewTV {

    public MenuRecyclerTV(Context context) {
        super(context);
    }

    public MenuRecyclerTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuRecyclerTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // Left and right still go to whatever the parent search found.
        if ((direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)
                && (next == null || findContainingItemView(next) == null)) {
            return focused;
        }
        return next;
    }
}
