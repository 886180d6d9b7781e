/*
 * Three callbacks that take a RecyclerView ViewHolder: its last use with an isSave flag, its use,
 * and its recycling.
 */
package com.cv.media.c.ui.column.leanback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface MyItemAdapterListener {
    void onViewHolderLastUsed(@NonNull RecyclerView.ViewHolder viewHolder, boolean isSave);

    void onViewUse(@NonNull RecyclerView.ViewHolder viewHolder);

    void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder);
}
