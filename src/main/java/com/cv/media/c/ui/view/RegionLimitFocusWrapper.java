package com.cv.media.c.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that keeps focus moves among its children inside its own on-screen region: a move
 * from one of its children to another child that lies outside the region (scrolled or clipped
 * away) does not happen; moves out of the wrapper are left to the usual search.
 */
public class RegionLimitFocusWrapper extends FrameLayout {
    private final Rect mRegion = new Rect();
    private final Rect mTarget = new Rect();

    public RegionLimitFocusWrapper(Context context) {
        super(context);
    }

    public RegionLimitFocusWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionLimitFocusWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (next == null || focused == null || !isInside(next)) {
            return next;
        }
        if (!getGlobalVisibleRect(mRegion) || !next.getGlobalVisibleRect(mTarget) || !Rect.intersects(mRegion, mTarget)) {
            return focused;
        }
        return next;
    }

    private boolean isInside(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }
}
