/*
 * Adds three behaviours that share mFocusedPosition, the adapter position of the last focused
 * item. A drawing-order callback draws the focused child last. The focusables and focus-request
 * overrides send returning focus to the item at that position. Layout, scroll and focus changes
 * each post one paging check, which reports the last visible position and asks the listener for
 * more items at most once until the loading flag is cleared.
 */
package com.cv.media.lib.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView for the remote control:
 * - the focused item is drawn over its neighbours;
 * - focus coming back into the list goes to the item focused last (when it is still laid out);
 * - paging: when the last item comes into view or the focus reaches the last row, the
 *   {@link PagingableListener} is asked once to load more, and not again until the load is
 *   reported complete ({@link #setOnLoadMoreComplete()} or the {@link OnPagingCompleteListener}
 *   it was given); it is also told the last visible position when that changes.
 */
public class RecyclerViewTV extends RecyclerView {

    public interface PagingableListener {
        void onLoadMoreItems(OnPagingCompleteListener listener);

        void onVisibleChange(int lastVisibleItem);
    }

    public interface OnPagingCompleteListener {
        void onPagingComplete();
    }

    private PagingableListener mPagingableListener;
    private boolean mLoadingMore;
    private int mLastVisible = NO_POSITION;
    private int mFocusedPosition = NO_POSITION;
    private final OnPagingCompleteListener mCompleteListener = this::setOnLoadMoreComplete;
    private final Runnable mCheckPaging = this::checkPaging;

    public RecyclerViewTV(Context context) {
        super(context);
        init();
    }

    public RecyclerViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Swaps the focused child with the last drawing slot. With 5 children and focus on index
        // 1, slot 4 draws child 1 and slot 1 draws child 4, while the rest keep their order.
        setChildDrawingOrderCallback((childCount, i) -> {
            int focused = indexOfChild(getFocusedChild());
            if (focused < 0) {
                return i;
            }
            if (i == childCount - 1) {
                return focused;
            }
            return i == focused ? childCount - 1 : i;
        });
    }

    public void setPagingableListener(PagingableListener listener) {
        mPagingableListener = listener;
        // A new listener starts with no load pending and no reported position, so it receives the
        // first onVisibleChange.
        mLoadingMore = false;
        mLastVisible = NO_POSITION;
        schedulePagingCheck();
    }

    public void setOnLoadMoreComplete() {
        mLoadingMore = false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            // When the child has no adapter position, the previously stored position is kept.
            mFocusedPosition = position;
        }
        // The invalidate redraws so the drawing-order callback puts the newly focused child on
        // top. Paging is rechecked because focus may now be in the last row.
        invalidate();
        schedulePagingCheck();
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // While focus is outside the list, only the last focused item's focusables are offered, so
        // a search into the list lands on it.
        View last = hasFocus() ? null : lastFocusedChild();
        if (last != null) {
            last.addFocusables(views, direction, focusableMode);
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View last = lastFocusedChild();
        if (last != null && last.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        schedulePagingCheck();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        schedulePagingCheck();
    }

    private View lastFocusedChild() {
        if (mFocusedPosition == NO_POSITION || getLayoutManager() == null
                || getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
            return null;
        }
        View view = getLayoutManager().findViewByPosition(mFocusedPosition);
        // The item may have been recycled or scrolled away. Null then makes callers fall back to
        // the RecyclerView defaults.
        return view != null && view.isShown() && view.hasFocusable() ? view : null;
    }

    private void schedulePagingCheck() {
        if (mPagingableListener != null) {
            // Removing before posting merges the triggers of one frame into a single check, run on
            // a later turn of the main thread.
            removeCallbacks(mCheckPaging);
            post(mCheckPaging);
        }
    }

    private void checkPaging() {
        PagingableListener listener = mPagingableListener;
        Adapter<?> adapter = getAdapter();
        if (listener == null || adapter == null || getLayoutManager() == null || getChildCount() == 0) {
            return;
        }
        int last = lastVisiblePosition();
        // NO_POSITION, returned when no child lies inside the bounds, is never reported.
        if (last != mLastVisible && last != NO_POSITION) {
            mLastVisible = last;
            listener.onVisibleChange(last);
        }
        int count = adapter.getItemCount();
        if (mLoadingMore || count == 0) {
            return;
        }
        int span = getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
        boolean lastInView = last >= count - 1;
        // With a GridLayoutManager of 4 spans and 20 items, focus on position 16 or later counts
        // as the last row. Other layout managers use span 1, so only position 19 counts.
        boolean focusInLastRow = hasFocus() && mFocusedPosition != NO_POSITION && mFocusedPosition >= count - span;
        if (lastInView || focusInLastRow) {
            // The flag stays true until mCompleteListener or setOnLoadMoreComplete clears it, so
            // later checks stop at the mLoadingMore test.
            mLoadingMore = true;
            listener.onLoadMoreItems(mCompleteListener);
        }
    }

    // the largest adapter position of a child that shows inside the list
    private int lastVisiblePosition() {
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getRight() > 0 && child.getLeft() < getWidth()
                    && child.getBottom() > 0 && child.getTop() < getHeight()) {
                // Taking the maximum works whatever order the children are in. A child without an
                // adapter position gives -1, which cannot raise it.
                last = Math.max(last, getChildAdapterPosition(child));
            }
        }
        return last;
    }
}
