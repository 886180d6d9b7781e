/*
 * Gives every RecyclerView item the same offsets on each side, read from the constructor's Rect
 * each time offsets are computed.
 */
package com.cv.media.m.meta.vod.list.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class InsetDecoration extends RecyclerView.ItemDecoration {

    private Rect mInset;

    public InsetDecoration(Rect inset) {
        mInset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.set(mInset.left, mInset.top, mInset.right, mInset.bottom);
    }
}
