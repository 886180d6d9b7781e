/*
 * A delegation adapter that holds a checked position and the previous one, and answers a span size
 * for each position in a grid. getSpanSize prefers a span fixed for the position's view type
 * through addConfirmedSpanSize, and otherwise asks that type's delegate. notifyCheckedChange
 * redraws the old and new checked rows, posting the refresh if the RecyclerView is mid-layout.
 */
package com.cv.media.m.meta.vod.recycle;

import android.os.Handler;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import java.util.List;

public class SpanCheckedDelegationAdapter<T extends List<?>> extends ListDelegationAdapter<T> {

    protected RecyclerView mRecyclerView;

    /**
     * 已被选中的位置
     */
    protected int mCheckedItem = -1;

    /**
     * 前一个被选中的位置
     */
    protected int mPreCheckedItem = -1;

    private Handler mHandler;

    /**
     * new Handler() binds to the current thread's Looper, so the adapter must be built on a thread
     * that has one.
     */
    public SpanCheckedDelegationAdapter() {
        super();
        mHandler = new Handler();
    }

    /**
     * key - ViewType, value - SpanSize
     * SpanSize will be confirmed according to ViewType
     */
    protected SparseIntArray mConfirmedSpanSize = new SparseIntArray();

    public void addDelegate(SpanCheckedAdapterDelegate delegate) {
        delegatesManager.addDelegate(delegate);
    }

    public void replaceData(T items) {
        setItems(items);
        notifyDataSetChanged();
    }

    public int getSpanSize(int position) {
        int viewType = delegatesManager.getItemViewType(items, position);
        int spanSize = mConfirmedSpanSize.get(viewType);
        // Zero means no confirmed span, since SparseIntArray.get returns 0 for a missing key. For
        // example, addConfirmedSpanSize(2, 3) makes every type-2 item span 3.
        if (spanSize > 0) {
            return spanSize;
        } else {
            // Every registered delegate must be a SpanCheckedAdapterDelegate for this cast to
            // hold.
            SpanCheckedAdapterDelegate delegation = (SpanCheckedAdapterDelegate) delegatesManager.getDelegateForViewType(viewType);
            return delegation.getSpanSize(position);
        }
    }

    /**
     * Only records the positions. notifyCheckedChange must be called afterwards to redraw the
     * rows.
     */
    public void setCheckedItem(int checkedItem) {
        mPreCheckedItem = mCheckedItem;
        mCheckedItem = checkedItem;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public int getCheckedItem() {
        return mCheckedItem;
    }

    public void addConfirmedSpanSize(int viewType, int spanSize) {
        mConfirmedSpanSize.put(viewType, spanSize);
    }

    protected void notifyCheckedChange() {
        // Does nothing until the adapter is attached, since mRecyclerView is set in
        // onAttachedToRecyclerView.
        if (null == mRecyclerView) {
            return;
        }
        // Negative positions, such as the initial -1, are skipped.
        if (mPreCheckedItem >= 0) {
            // RecyclerView throws if notified while computing a layout, so the update is posted
            // instead. The posted lambda reads the field when it runs, not when it is posted.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(() -> {
                    notifyItemChanged(mPreCheckedItem);
                });
            } else {
                notifyItemChanged(mPreCheckedItem);
            }
        }
        if (mCheckedItem >= 0){
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(() -> {
                    notifyItemChanged(mCheckedItem);
                });
            } else {
                notifyItemChanged(mCheckedItem);
            }
        }
    }
}
