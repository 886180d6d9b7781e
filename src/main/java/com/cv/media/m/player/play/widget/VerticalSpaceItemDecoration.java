/*
 * Gives each item, the last one included, a bottom offset of verticalSpaceHeight pixels, so
 * consecutive items sit that far apart.
 */
package com.cv.media.m.player.play.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given height below each item of a vertical list. */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Left, top and right keep the zero that RecyclerView sets before this call.
        outRect.bottom = verticalSpaceHeight;
    }
}
