/*
 * Keeps a ListView's selected row and its on-screen offset across focus loss: when focus leaves it
 * saves the selected row's top, and when focus returns it restores both the selection and that
 * offset. bringChildToFront and the child drawing order are delegated to a WidgetTvViewBring
 * helper created in init.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MuluListView extends ListView {

    /**
     * Top of the selected row in pixels, saved when focus is lost; it stays 0 if no row was
     * selected then.
     */
    private int closestChildTop = 0;

    public MuluListView(Context context) {
        super(context);
        init(context);
    }

    public MuluListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MuluListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The framework calls getChildDrawingOrder only when this flag is set, so without it the
        // delegated order would never be used.
        setChildrenDrawingOrderEnabled(true);
        mWidgetTvViewBring = new WidgetTvViewBring(this);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        // Read before super runs, because the base focus handling can move the selection when
        // focus arrives.
        int lastItem = getSelectedItemPosition();
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            setSelection(lastItem);
            // Restores the row at its saved offset, e.g. a row whose top was 240 comes back 240
            // pixels from the top instead of snapping to the edge.
            setSelectionFromTop(lastItem, closestChildTop);
        } else {
            closestChildTop = getSelectedView() != null ? getSelectedView().getTop() : 0;
        }
    }


    //在 bringChildToFront 暴露出来
    WidgetTvViewBring mWidgetTvViewBring;

    @Override
    public void bringChildToFront(View child) {
        mWidgetTvViewBring.bringChildToFront(this, child);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return mWidgetTvViewBring.getChildDrawingOrder(childCount, i);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }
}
