package com.cv.media.lib.mvx.mvvm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, reporting clicks and long clicks on an item's view.
 */
public abstract class HolderRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    private List<T> mListData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public HolderRecyclerAdapter(Context context) {
        mContext = context;
    }

    public List<T> getListData() {
        return mListData;
    }

    /**
     * Replaces the items with a copy of {@code list}; the caller notifies the change.
     */
    public void setListData(List<T> list) {
        mListData = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= mListData.size()) {
            return;
        }
        mListData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mListData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Sends the clicks on the holder's view to the listener, with the item at the holder's position.
     */
    protected void bindItemClick(@NonNull VH holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position >= 0 && position < mListData.size()) {
                mOnItemClickListener.onItemClick(mListData.get(position), position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position >= 0 && position < mListData.size()) {
                mOnItemClickListener.onItemLongClick(mListData.get(position), position);
                return true;
            }
            return false;
        });
    }

    public interface OnItemClickListener<D> {
        void onItemClick(D data, int position);

        void onItemLongClick(D data, int position);
    }
}
