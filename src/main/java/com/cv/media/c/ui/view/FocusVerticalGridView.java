/*
 * A leanback vertical grid that records the last selected adapter position and sends a downward
 * focus search that would stay put to the last child. It also supports paged loading: when a
 * PagingableListener is set, each scroll state change reports the last visible position. With
 * load-more enabled, it asks once for more items when scrolling stops at the end, and
 * isLoadingMore blocks further requests until onLoadMoreComplete is called.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class FocusVerticalGridView extends VerticalGridView {

    private static final String TAG = "MyVerticalGridView";

    private int lastFocusPos = -1;
    private Integer numColumns;
    private long cacheTime;

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        try {
            // Exceptions thrown by the superclass's RTL handling are swallowed here.
            super.onRtlPropertiesChanged(layoutDirection);
        } catch (Exception e) {
        }
    }

    private OnChildViewHolderSelectedListener myListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            // Updated on every selection change, through the listener registered in initView.
            lastFocusPos = position;
        }

        @Override
        public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child,
                int position, int subposition) {
            super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
        }
    };

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public FocusVerticalGridView(Context context) {
        this(context, null);
    }

    public FocusVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        addOnChildViewHolderSelectedListener(myListener);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View foundView = super.focusSearch(focused, direction);

        // Super returns the focused view when nothing lies below it, e.g. in a short last row. The
        // last child is then chosen if no child holds focus or the focused child ends above the
        // last child's bottom.
        if ((direction == FOCUS_DOWN) && (foundView == focused)) {
            View viewLastChild = getChildAt(getChildCount() - 1);
            View focusChild = getFocusedChild();

            if ((null == focusChild) || getFocusedChild().getBottom() < viewLastChild.getBottom()) {
                return viewLastChild;
            }
        }

        return foundView;
    }

    public interface PagingableListener {
        void onLoadMoreItems();
        void onVisibleChange(int position);
    }

    boolean loadMoreEnable = false;
    boolean isLoadingMore = false;
    PagingableListener mPagingListener;

    public void onLoadMoreComplete() {
        this.isLoadingMore = false;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setPagingListener(PagingableListener listener) {
        mPagingListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (mPagingListener != null) {
            mPagingListener.onVisibleChange(getLastVisiblePosition());
            if (loadMoreEnable) {
                // Fires only when idle, not already loading, and the last visible position has
                // reached itemCount-1; the flag is set before the callback, so later idle events
                // don't request again.
                if (state == SCROLL_STATE_IDLE && !isLoadingMore && getAdapter() != null && getLastVisiblePosition() >= (getAdapter().getItemCount() - 1)) {
                    isLoadingMore = true;
                    mPagingListener.onLoadMoreItems();
                }
            } else {
                // Both branches call super exactly once.
                super.onScrollStateChanged(state);
                return;
            }
        }
        super.onScrollStateChanged(state);
    }

    public int getLastVisiblePosition() {
        int visibleItemCount = getChildCount();
        if (visibleItemCount == 0 || getAdapter() == null) return 0;
        int lastVisibleItemPosition = 0;
        // Takes the child at index min(itemCount, childCount)-1 and returns its adapter position;
        // it returns 0 when there are no children or no adapter.
        lastVisibleItemPosition = getChildAdapterPosition(getChildAt(Math.min(getAdapter().getItemCount(), visibleItemCount) - 1));
        return lastVisibleItemPosition;
    }

    public int getFirstVisibleItemPosition() {
        int visibleItemCount = getChildCount();
        if (visibleItemCount == 0) return 0;
        int _first_pos = 0;
        _first_pos = getChildAdapterPosition(getChildAt(0));
        return _first_pos;
    }

    public boolean isShowLastItem() {
        try {
            if(getAdapter() == null) return false;
            // Even an empty adapter counts as showing the last item: itemCount 0 makes the
            // threshold -1, and a last visible position of 0 passes.
            if (getLastVisiblePosition() >= getAdapter().getItemCount() - 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ignored) {
            return false;
        }
    }
}
