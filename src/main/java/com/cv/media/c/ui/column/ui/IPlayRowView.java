/*
 * Column view contract for a row with a play area. It accepts the play config and a selection
 * listener, and it holds, swaps and removes the play fragment shown in that area. It can also
 * toggle the video poster.
 */
package com.cv.media.c.ui.column.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cv.media.c.ui.column.leanback.PlayRowListener;

public interface IPlayRowView extends IColumnView {
    void setPlayConfig(IPlayConfig playConfig);
    void setListener(PlayRowListener listener);
    void setPlayFragment(FragmentManager fragmentManager, Fragment fragment);
    void removePlayFragment(FragmentManager fragmentManager);
    Fragment getPlayFragment();
    void showVideoPoster(boolean show);
}
