/*
 * Callbacks for user actions: category and item clicks by index, filter steps returning chosen tag
 * ids, and scroll-position events.
 */
package com.cv.media.c.ui.listgrid;

import java.util.List;

public interface ListGridUIListener
{
    void onClickCategory(int index);

    void onClickItem(int index);

    void onClickShowConnect();

    void onClickShowAll();

    void onClickFilterBtn();

    void onFilterConfirm(List<Integer> tagIds);

    void onFilterCancel();

    void onContentCloseToBottomFirstTime();

    void onToBottom();

    void onBrowseAboveItemQuickly();

    void onBackToTop();
}
