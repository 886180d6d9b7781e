/*
 * Vertical grid that, when focus enters from outside, gives it back to the last selected row
 * instead of the nearest child. addFocusables makes the unfocused grid a single focus target, and
 * onRequestFocusInDescendants then picks the row at the adapter's lastSelectedIndex.
 */
package com.cv.media.c.ui.listgrid;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LeftVerticalGridView extends VerticalGridView
{
    public LeftVerticalGridView(Context context)
    {
        super(context);
        setFocusable(true);
        setDescendantFocusability(VerticalGridView.FOCUS_AFTER_DESCENDANTS);
    }

    public LeftVerticalGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFocusable(true);
        setDescendantFocusability(VerticalGridView.FOCUS_AFTER_DESCENDANTS);
    }


    @Override
    public void onRtlPropertiesChanged(int layoutDirection)
    {
        try
        {
            super.onRtlPropertiesChanged(layoutDirection);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode)
    {
        // Unfocused and non-empty, the grid offers only itself, so an outside focus search lands
        // on it; an empty grid uses the default focusables.
        if ((!this.hasFocus()) && (this.getChildCount() > 0))
        {
            views.add(this);
        }
        else
        {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect)
    {
        // The adapter must be ListGridUIView.LeftAdapter or the cast throws; a negative index, or
        // a row whose holder is not laid out, falls back to the superclass.
        int prevIndex = ((ListGridUIView.LeftAdapter) getAdapter()).lastSelectedIndex;
        if (prevIndex >= 0)
        {
            RecyclerView.ViewHolder prev = this.findViewHolderForAdapterPosition(prevIndex);
            if (prev != null)
            {
                prev.itemView.requestFocus();
                return true;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }


}
