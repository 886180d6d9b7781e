package com.cv.media.lib.ui.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for the remote control. Given its list ({@link #setMyRecyclerView}),
 * it keeps the focus in the list while the list is still scrolling and the next item along the
 * list is not laid out yet (fast key repeat would otherwise move the focus out of the list);
 * the list goes on to that item.
 */
public class LinearLayoutManagerTV extends LinearLayoutManager {
    private RecyclerView mRecyclerView;

    public LinearLayoutManagerTV(Context context) {
        super(context);
    }

    public LinearLayoutManagerTV(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setMyRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        RecyclerView list = mRecyclerView;
        if (list == null || list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return super.onInterceptFocusSearch(focused, direction);
        }
        View item = findContainingItemView(focused);
        int step = step(direction);
        if (item == null || step == 0) {
            return super.onInterceptFocusSearch(focused, direction);
        }
        int next = getPosition(item) + step;
        if (next >= 0 && next < getItemCount() && findViewByPosition(next) == null) {
            list.smoothScrollToPosition(next);
            return focused;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    private int step(int direction) {
        int step = 0;
        if (getOrientation() == VERTICAL) {
            step = direction == View.FOCUS_DOWN ? 1 : direction == View.FOCUS_UP ? -1 : 0;
        } else {
            step = direction == View.FOCUS_RIGHT ? 1 : direction == View.FOCUS_LEFT ? -1 : 0;
        }
        return getReverseLayout() ? -step : step;
    }
}
