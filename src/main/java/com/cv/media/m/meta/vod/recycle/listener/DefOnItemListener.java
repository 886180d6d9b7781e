/*
 * Gives each MetaRecyclerViewTV.OnItemListener callback an empty body, so a subclass overrides
 * only the selection events it needs; the class is abstract, so it must be subclassed before use.
 */
package com.cv.media.m.meta.vod.recycle.listener;

import android.view.View;

import com.cv.media.m.meta.vod.view.MetaRecyclerViewTV;

/**
 * An {@link MetaRecyclerViewTV.OnItemListener} that does nothing: override what you need.
 */
public abstract class DefOnItemListener implements MetaRecyclerViewTV.OnItemListener {

    @Override
    public void onItemPreSelected(MetaRecyclerViewTV parent, View itemView, int position) {
    }

    @Override
    public void onItemSelected(MetaRecyclerViewTV parent, View itemView, int position) {
    }

    @Override
    public void onReviseFocusFollow(MetaRecyclerViewTV parent, View itemView, int position) {
    }
}
