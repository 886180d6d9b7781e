package com.cv.media.m.profile.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.lib.log.Logger;

/**
 * A LinearLayoutManager that survives the list data changing under a layout pass
 * ("Inconsistency detected" IndexOutOfBoundsException): the pass is dropped and the next one lays out the new data.
 */
public class DataFixLayoutManger extends LinearLayoutManager {
    private static final String TAG = "DataFixLayoutManger";

    public DataFixLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
