package com.cv.media.c.ui.column.leanback;

import androidx.leanback.widget.Presenter;

/**
 * Interface for receiving notification when an item in a row is clicked.
 */
public interface MyOnItemViewClickedListener {
    /**
     * Notify this listener that the item from row has been clicked.
     * @param itemViewHolder The ViewHolder of the item that was clicked.
     * @param item The object representing the item that was clicked.
     * @param position The position of the clicked item.
     */
    void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, long position);
}
