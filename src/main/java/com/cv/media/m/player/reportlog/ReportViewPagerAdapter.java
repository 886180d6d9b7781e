/*
 * Exposes a caller-supplied fragment list as pager pages, one page per entry, in list order.
 */
package com.cv.media.m.player.reportlog;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The tabs of the issue report dialog. */
public class ReportViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ReportViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept as given, not copied; getItem and getCount read it on each call.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
