/*
 * A TV RecyclerView that can send focus leaving the list to a chosen view instead of the default
 * neighbour. focusSearch keeps the default result when it is a direct child. Otherwise, for
 * enabled directions (all four by default, set by setCoverOrientation), it looks up the id that
 * UiUtils.getViewNextFocusId gives for this view and direction inside the root view from
 * setRootView. Setting an adapter that implements IRecyclerViewHolderAdapter also hands it this
 * list.
 */
package com.cv.media.m.meta.vod.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.m.meta.vod.utils.UiUtils;

public class CoverFocusRecyclerView extends RecyclerViewTV {
    private ViewGroup rootView;
    private boolean coverLeft = true;
    private boolean coverUp = true;
    private boolean coverRight = true;
    private boolean coverDown = true;

    public CoverFocusRecyclerView(Context context) {
        super(context);
    }

    public CoverFocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverFocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View superResult = super.focusSearch(focused, direction);
        // A direct child means focus stays inside the list, so no redirect is needed.
        if (superResult != null && superResult.getParent() == this) {
            return superResult;
        }

        if (shouldCoverFocus(focused, direction)) {
            int nextFocusId = UiUtils.getViewNextFocusId(this, direction);
            // setRootView must have been called before a covered direction reaches this lookup. An
            // id not found under the root keeps the default result.
            View result = rootView.findViewById(nextFocusId);
            if (result == null) {
                return superResult;
            } else {
                // An id that resolves to this list itself returns null, so focus does not move.
                if (result == this) {
                    return null;
                } else {
                    return result;
                }
            }
        } else {
            return superResult;
        }
    }

    /**
     * The focused child is not consulted; only the direction and its flag decide.
     */
    private boolean shouldCoverFocus(View child, int direction) {
        return (coverLeft && direction == View.FOCUS_LEFT)
                || (coverUp && direction == View.FOCUS_UP)
                || (coverRight && direction == View.FOCUS_RIGHT)
                || (coverDown && direction == View.FOCUS_DOWN);
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public void setCoverOrientation(boolean left, boolean up, boolean right, boolean down) {
        coverLeft = left;
        coverUp = up;
        coverRight = right;
        coverDown = down;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof IRecyclerViewHolderAdapter) {
            ((IRecyclerViewHolderAdapter) adapter).setRecyclerView(this);
        }
    }
}
