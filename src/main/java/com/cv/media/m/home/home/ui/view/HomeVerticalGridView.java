/*
 * Keeps a weakly held map from each attached row to a BaseGridView found inside it. The map is
 * filled when a row attaches and emptied for that row when it detaches. When focus enters this
 * grid from outside, moving right while isLeftSide is set or moving down, it uses that map to
 * offer focusables from the inner grid that is on screen, not from the whole row. A forward focus
 * request on an empty adapter is passed to the ColumnsView set through setCsv.
 */
package com.cv.media.m.home.home.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.BaseGridView;

import com.cv.media.c.ui.listgrid.RightVerticalGridView;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeVerticalGridView extends RightVerticalGridView {

    /**
     * Keyed by the row's hashCode. If a row holds several BaseGridViews, each later match replaces
     * the earlier one under the same key. WeakReference keeps the map from holding views alive on
     * its own.
     */
    SparseArray<WeakReference<View>> gvs = new SparseArray<>();
    boolean isLeftSide;
    /**
     * Takes focus instead of this grid when a FOCUS_FORWARD request finds the adapter empty.
     */
    ColumnsView csv;

    public HomeVerticalGridView(Context context) {
        super(context);
        // Screen height in pixels. It is the lower bound of the on-screen test in addFocusables.
        windowHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public HomeVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Any exception from the superclass handling of layout direction is swallowed, so a
        // direction change cannot crash the grid.
        try {
            super.onRtlPropertiesChanged(layoutDirection);
        } catch (Exception ignored) {

        }
    }

    public void setLeftSide(boolean b) {
        isLeftSide = b;
    }

    public void setCsv(ColumnsView ColumnView) {
        csv = ColumnView;
    }


    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        // The cast assumes every attached child is a ViewGroup.
        UiUtils.traversalView((ViewGroup) child, new ICallBack<View>() {
            @Override
            public void call(View view) {
                if (view instanceof BaseGridView) {
                    gvs.put(child.hashCode(), new WeakReference<>(view));
                }
            }
        });
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        // Drops the entry so a detached row is not matched later.
        gvs.remove(child.hashCode());
    }

    /**
     * Reused buffer for getLocationOnScreen, so focus searches don't allocate. Index 1 holds the
     * screen y.
     */
    int[] locTmp = new int[2];

    private final int windowHeight;

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {


        // Applies only when focus comes from outside this grid. Each row offers just the first
        // child of its inner grid, so entering from the left lands on a row's first item. A row
        // with no map entry, or whose grid fails the checks, offers its own focusables.
        if (isLeftSide && direction == FOCUS_RIGHT && !hasFocus()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                WeakReference<View> vRef = gvs.get(child.hashCode());
                if (vRef != null) {
                    BaseGridView gridView = (BaseGridView) vRef.get();
                    gridView.getLocationOnScreen(locTmp);
                    View targetView;
                    // On-screen test with windowHeight 1080: a grid at y=-100 with height 300 ends
                    // at 200 and passes. At y=-300 it ends at 0 and fails. At y=1080 it also
                    // fails.
                    if ((targetView = gridView.getChildAt(0)) != null
                            && (locTmp[1] + gridView.getHeight() > 0)
                            && locTmp[1] < windowHeight
                            && gridView.getVisibility() == VISIBLE) {
                        targetView.addFocusables(views, direction, focusableMode);
                    } else {
                        child.addFocusables(views, direction, focusableMode);
                    }
                } else {
                    child.addFocusables(views, direction, focusableMode);
                }
            }
        } else if (direction == FOCUS_DOWN && !hasFocus()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                WeakReference<View> vRef = gvs.get(child.hashCode());
                if (vRef != null) {
                    BaseGridView gridView = (BaseGridView) vRef.get();
                    gridView.getLocationOnScreen(locTmp);
                    if ((locTmp[1] + gridView.getHeight() > 0)
                            && locTmp[1] < windowHeight
                            && gridView.getChildCount() > 0
                            && gridView.getVisibility() == VISIBLE) {
                        gridView.addFocusables(views, direction, focusableMode);
                    } else {
                        child.addFocusables(views, direction, focusableMode);
                    }
                } else {
                    child.addFocusables(views, direction, focusableMode);
                }
            }
        } else {
            // Other directions, or a grid that already has focus, use the default search.
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        super.addFocusables(views, direction);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // A null adapter falls through to the normal request.
        if (direction == FOCUS_FORWARD && getAdapter() != null && getAdapter().getItemCount() == 0) {
            return csv.requestFocus();
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void focusableViewAvailable(View v) {
        super.focusableViewAvailable(v);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
