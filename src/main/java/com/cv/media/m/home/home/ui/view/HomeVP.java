package com.cv.media.m.home.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cv.media.lib.ui.viewpager.FragmentViewPager;

/**
 * The home's page pager: the tab bar turns its pages, not the arrow keys. With the left lock on, focus moving left does not leave the pager.
 */
public class HomeVP extends FragmentViewPager {
    private boolean mLockFocusOutThroughLeft = false;

    public HomeVP(Context context) {
        super(context);
    }

    public HomeVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockFocusOutThroughLeft(boolean lock) {
        mLockFocusOutThroughLeft = lock;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (mLockFocusOutThroughLeft && direction == FOCUS_LEFT && !isDescendant(next)) {
            return focused;
        }
        return next;
    }

    private boolean isDescendant(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == this) {
                return true;
            }
        }
        return false;
    }
}
