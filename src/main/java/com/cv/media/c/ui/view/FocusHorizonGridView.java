/*
 * A leanback horizontal grid that tells its listener when scrolling stops with the last adapter
 * item on screen, so the listener can load the next page. The check runs in onScrollStateChanged
 * and can be turned off with setLoadMoreEnable. The grid also drops any exception thrown while it
 * applies a layout-direction change.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * HorizontalGridView that asks its {@link PagingableListener} for more items when it comes to rest
 * with its last item shown, while load-more is enabled.
 */
public class FocusHorizonGridView extends HorizontalGridView {

    public interface PagingableListener {
        void onLoadMoreItems(FocusHorizonGridView view);
    }

    /**
     * Starts enabled; while false, onScrollStateChanged never calls the listener.
     */
    boolean loadMoreEnable = true;
    PagingableListener mPagingListener;

    public FocusHorizonGridView(Context context) {
        this(context, null);
    }

    public FocusHorizonGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusHorizonGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Any exception from the superclass's layout-direction handling is dropped, so it cannot
        // crash the app.
        try {
            super.onRtlPropertiesChanged(layoutDirection);
        } catch (Exception e) {
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setPagingListener(PagingableListener listener) {
        mPagingListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires only on the change to idle; with 20 items the last visible position must reach 19.
        // It fires again on every later idle while the end stays in view, so the listener must
        // ignore duplicate requests.
        if (mPagingListener != null && loadMoreEnable && state == SCROLL_STATE_IDLE
                && getAdapter() != null && getLastVisiblePosition() >= getAdapter().getItemCount() - 1) {
            mPagingListener.onLoadMoreItems(this);
        }
    }

    public int getLastVisiblePosition() {
        int visibleItemCount = getChildCount();
        if (visibleItemCount == 0 || getAdapter() == null) return 0;
        // Takes the adapter position of the last attached child, with the count capped at the item
        // count. It returns 0 when there are no children or no adapter.
        return getChildAdapterPosition(getChildAt(Math.min(getAdapter().getItemCount(), visibleItemCount) - 1));
    }
}
