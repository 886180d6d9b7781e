/*
 * Lets an adapter be handed its RecyclerView, as CoverFocusRecyclerView does.
 */
package com.cv.media.m.meta.vod.recycle;

import androidx.recyclerview.widget.RecyclerView;

public interface IRecyclerViewHolderAdapter {
    void setRecyclerView(RecyclerView recyclerView);
}
