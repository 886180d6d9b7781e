/*
 * A single horizontal leanback grid that consumes D-pad left and right presses on the edge child
 * while more adapter items lie beyond it. It also swallows exceptions raised when RTL properties
 * change.
 */
package com.cv.media.c.ui.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

public class LimitHorizonGridView extends HorizontalGridView {
    public LimitHorizonGridView(Context context) {
        super(context);
    }

    public LimitHorizonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHorizonGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Any exception from the superclass during a layout-direction change is caught and
        // ignored, so the change does not propagate an error.
        try {
            super.onRtlPropertiesChanged(layoutDirection);
        } catch (Exception e) {
        }
    }

    private long cacheTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events while the grid holds focus are filtered; key-up events and events
        // on an unfocused grid go straight to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && hasFocus()) {

            final View focusedChild = findFocus();
            if (focusedChild != null) {
                final ViewHolder focusedChildVh = findContainingViewHolder(focusedChild);
                if (focusedChildVh != null) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT: {
                            // LEFT is consumed when the focused card is the first attached child
                            // but not adapter position 0. For example, child index 0 at position 3
                            // returns true and the superclass never sees the press. At position 0
                            // the press passes on.
                            if (indexOfChild(focusedChildVh.itemView) == 0 && focusedChildVh.getBindingAdapterPosition() > 0) {
                                return true;
                            }
                        }
                        break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            if (getAdapter() != null) {
                                // RIGHT mirrors LEFT: with 10 items, a focused last child at
                                // position 7 is consumed, while position 9 (itemCount - 1) passes
                                // through.
                                if (indexOfChild(focusedChildVh.itemView) == getChildCount() - 1
                                        && focusedChildVh.getBindingAdapterPosition() < getAdapter().getItemCount() - 1) {
                                    return true;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
