/*
 * Restores focus to a remembered descendant. requestChildFocus records the deepest focused view.
 * While the group has no focus, both focus search (addFocusables) and requestFocus
 * (onRequestFocusInDescendants) are steered to that view whenever canRestore finds it still shown,
 * focusable and inside this group. Otherwise the LinearLayout defaults apply.
 */
package com.cv.media.lib.ui.focus;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A group that remembers its last focused child: focus coming back into the group, from any
 * direction or by requestFocus, goes to that child.
 */
public class FullPersistentFocusWrapper extends LinearLayout {
    private View mLastFocused;

    public FullPersistentFocusWrapper(Context context) {
        super(context);
    }

    public FullPersistentFocusWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullPersistentFocusWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Stores focused, the view that actually holds focus, not the direct child, so a nested
        // view is restored exactly.
        mLastFocused = focused;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // With only the remembered view offered, it is the sole candidate for a search coming from
        // outside; once the group has focus, moves within it see every focusable.
        if (!hasFocus() && canRestore()) {
            views.add(mLastFocused);
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (canRestore() && mLastFocused.requestFocus()) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private boolean canRestore() {
        if (mLastFocused == null || !mLastFocused.isShown() || !mLastFocused.isFocusable()
                || getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
            return false;
        }
        // Walks up the parents until this group is reached. Meeting a null or non-View parent
        // first means the view was detached or moved elsewhere, so restoring is refused.
        for (View v = mLastFocused; v != null && v != this; v = (View) v.getParent()) {
            if (!(v.getParent() instanceof View)) {
                return false;
            }
        }
        return true;
    }
}
