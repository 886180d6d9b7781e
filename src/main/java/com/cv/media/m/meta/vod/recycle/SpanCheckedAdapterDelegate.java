package com.cv.media.m.meta.vod.recycle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public abstract class SpanCheckedAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> {

    protected SpanCheckedDelegationAdapter mAdapter;
    protected int defaultSpanSize = 1;

    @Override
    protected final boolean isForViewType(@NonNull List<T> items, int position) {
        return isForViewType(items.get(position), items, position);
    }

    protected abstract boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position);

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @Nullable List<Object> payloads) {
        // The casts are unchecked, so isForViewType must accept only items of type I, and
        // onCreateViewHolder must return VH.
        onBindViewHolder((I) items.get(position), (VH) holder, position, payloads);
    }

    protected void onBindViewHolder(@NonNull I item, @NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        // Without an owning adapter the selected state is left untouched. Overrides keep the
        // highlight only by calling super.
        if (mAdapter != null) {
            if (position == mAdapter.getCheckedItem()) {
                viewHolder.itemView.setSelected(true);
            } else {
                viewHolder.itemView.setSelected(false);
            }
        }
    }

    @NonNull
    protected abstract VH onCreateViewHolder(ViewGroup parent);

    public int getSpanSize(int position) {
        return defaultSpanSize;
    }

    public void setAdapter(SpanCheckedDelegationAdapter adapter) {
        mAdapter = adapter;
    }

    public void setDefaultSpanSize(int defaultSpanSize) {
        this.defaultSpanSize = defaultSpanSize;
    }
}
