/*
 * Stand-in for com.hannesdorfmann:adapterdelegates3 (3.1.0) built against AndroidX (see AdapterDelegate).
 */
package com.hannesdorfmann.adapterdelegates3;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A delegation adapter whose data source is a List.
 */
public class ListDelegationAdapter<T extends List<?>> extends AbsDelegationAdapter<T> {

    public ListDelegationAdapter() {
    }

    public ListDelegationAdapter(@NonNull AdapterDelegatesManager<T> delegatesManager) {
        super(delegatesManager);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
