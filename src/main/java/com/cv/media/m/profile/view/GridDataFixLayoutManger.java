package com.cv.media.m.profile.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;

/**
 * The grid form of {@link DataFixLayoutManger}: a layout pass that meets changed data is dropped and
 * the list is laid out again.
 */
public class GridDataFixLayoutManger extends GridLayoutManager {
    private static final String TAG = "GridDataFixLayoutManger";

    private final RecyclerViewTV mRecyclerView;

    public GridDataFixLayoutManger(Context context, int spanCount, RecyclerViewTV recyclerView) {
        super(context, spanCount);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e(TAG, "onLayoutChildren: " + e.getMessage());
            mRecyclerView.post(mRecyclerView::requestLayout);
        }
    }
}
