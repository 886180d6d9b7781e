/*
 * Keeps a private copy of Compare items for subclasses that create and bind their own holders, and
 * gives the count and lookup by position.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.c.ui.listgrid.Compare;

import java.util.ArrayList;
import java.util.List;

public abstract class VodListBaseAdapter<Data extends Compare, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private final ArrayList<Data> dataSrc = new ArrayList<>();

    /**
     * Replaces the content without notifying observers, so callers must refresh the view;
     * updateData behaves identically.
     */
    public void setData(List<Data> data) {
        this.dataSrc.clear();
        dataSrc.addAll(data);
    }

    public void updateData(List<Data> data) {
        this.dataSrc.clear();
        dataSrc.addAll(data);
    }

    @Override
    public int getItemCount() {
        return dataSrc.size();
    }

    public Data getItem(int position) {
        return dataSrc.get(position);
    }
}
