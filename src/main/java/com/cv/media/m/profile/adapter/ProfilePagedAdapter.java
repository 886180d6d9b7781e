/*
 * Supplies the four profile pages to the activity's pager. It creates a new fragment for a
 * position only when the FragmentManager holds none for that position.
 */
package com.cv.media.m.profile.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cv.media.m.profile.fragment.CacheFragment;
import com.cv.media.m.profile.fragment.FavoriteFragment;
import com.cv.media.m.profile.fragment.HistoryFragment;
import com.cv.media.m.profile.fragment.WatchListFragment;

public class ProfilePagedAdapter extends FragmentPagerAdapter {

    public ProfilePagedAdapter(@NonNull FragmentManager fm) {
        // Uses the visible-hint behaviour, so off-screen pages are resumed as well and learn their
        // visibility through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position outside 1 to 3, gives the history page.
        switch (position) {
            case 1:
                return new FavoriteFragment();
            case 2:
                return new WatchListFragment();
            case 3:
                return new CacheFragment();
            default:
                return new HistoryFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
