package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;

/**
 * The meta module's remote-control list: the lib {@link RecyclerViewTV} (focused item on top,
 * focus memory, paging through {@link RecyclerViewTV.PagingableListener}) plus
 * - item selection callbacks ({@link OnItemListener}): the item losing focus is "pre-selected",
 *   the one taking it "selected", and when a scroll ends the focused one is reported again;
 * - item clicks ({@link OnItemClickListener}) for item views without their own click listener;
 * - a position to focus as soon as it is laid out ({@link #setPendingFocusPos});
 * - keeping the focused item in the middle ({@link #setSelectedItemAtCentered}), scrolling at
 *   {@link #setScrollVelocityFactor} pixels per second;
 * - a hook for subclasses when the focus leaves the list ({@link #onFocusLostDealWith}); the
 *   time a focused item was last taken out of the list is kept in {@link #lastLoseFocusTime}.
 */
public class MetaRecyclerViewTV extends RecyclerViewTV {

    public interface OnItemListener {
        void onItemPreSelected(MetaRecyclerViewTV parent, View itemView, int position);

        void onItemSelected(MetaRecyclerViewTV parent, View itemView, int position);

        void onReviseFocusFollow(MetaRecyclerViewTV parent, View itemView, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(MetaRecyclerViewTV parent, View itemView, int position);
    }

    protected long lastLoseFocusTime;

    private OnItemListener mOnItemListener;
    private OnItemClickListener mOnItemClickListener;
    private View mSelectedItem;
    private int mPendingFocusPos = NO_POSITION;
    private boolean mSelectedItemAtCentered;
    private int mScrollVelocityFactor;

    private final View.OnClickListener mItemClick = v -> {
        int position = getChildAdapterPosition(v);
        if (mOnItemClickListener != null && position != NO_POSITION) {
            mOnItemClickListener.onItemClick(this, v, position);
        }
    };

    private final ViewTreeObserver.OnGlobalFocusChangeListener mFocusWatcher = (oldFocus, newFocus) -> {
        if (mSelectedItem != null && (newFocus == null || !isDescendant(newFocus))) {
            View item = mSelectedItem;
            mSelectedItem = null;
            if (mOnItemListener != null) {
                mOnItemListener.onItemPreSelected(this, item, getChildAdapterPosition(item));
            }
            if (item.getParent() == this) {
                onFocusLostDealWith(item);
            }
        }
    };

    public MetaRecyclerViewTV(Context context) {
        super(context);
    }

    public MetaRecyclerViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetaRecyclerViewTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPendingFocusPos(int position) {
        mPendingFocusPos = position;
        View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (view != null) {
            mPendingFocusPos = NO_POSITION;
            view.requestFocus();
        } else {
            scrollToPosition(position);
            requestLayout();
        }
    }

    public void setSelectedItemAtCentered(boolean centered) {
        mSelectedItemAtCentered = centered;
    }

    public void setScrollVelocityFactor(int factor) {
        mScrollVelocityFactor = factor;
    }

    /**
     * Called when the focus left the list from an item still in it.
     *
     * @return true when the subclass took the focus back
     */
    protected boolean onFocusLostDealWith(View itemView) {
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != mSelectedItem) {
            View previous = mSelectedItem;
            mSelectedItem = child;
            if (mOnItemListener != null) {
                if (previous != null) {
                    mOnItemListener.onItemPreSelected(this, previous, getChildAdapterPosition(previous));
                }
                mOnItemListener.onItemSelected(this, child, getChildAdapterPosition(child));
            }
        }
        if (mSelectedItemAtCentered) {
            centerChild(child);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(mItemClick);
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (child.hasFocus()) {
            lastLoseFocusTime = System.currentTimeMillis();
        }
        if (child == mSelectedItem) {
            mSelectedItem = null;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mOnItemListener != null && mSelectedItem != null
                && mSelectedItem.getParent() == this) {
            mOnItemListener.onReviseFocusFollow(this, mSelectedItem, getChildAdapterPosition(mSelectedItem));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingFocusPos != NO_POSITION && getLayoutManager() != null) {
            View view = getLayoutManager().findViewByPosition(mPendingFocusPos);
            if (view != null) {
                mPendingFocusPos = NO_POSITION;
                view.requestFocus();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusWatcher);
        super.onDetachedFromWindow();
    }

    private boolean isDescendant(View view) {
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }

    private void centerChild(View child) {
        if (getLayoutManager() == null) {
            return;
        }
        int dx = 0;
        int dy = 0;
        if (getLayoutManager().canScrollHorizontally()) {
            dx = (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
        } else {
            dy = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
        }
        if (dx == 0 && dy == 0) {
            return;
        }
        if (mScrollVelocityFactor > 0) {
            int duration = (int) (1000L * Math.max(Math.abs(dx), Math.abs(dy)) / mScrollVelocityFactor);
            smoothScrollBy(dx, dy, null, Math.max(duration, 1));
        } else {
            smoothScrollBy(dx, dy);
        }
    }
}
