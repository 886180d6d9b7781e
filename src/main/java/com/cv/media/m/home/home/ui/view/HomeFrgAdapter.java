/*
 * Pager adapter backed by an ordered list of fragments. setFragments removes fragments no longer
 * listed in an immediate transaction, swaps in the new list and notifies the pager.
 * getItemPosition then reports dropped fragments as POSITION_NONE, so the pager removes their
 * pages, while getItemId uses each fragment's primary id.
 */
package com.cv.media.m.home.home.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.m.home.homesub.BaseHomeSubPageFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFrgAdapter extends HomeFragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fm;

    public HomeFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public BaseHomeSubPageFragment getItem(int position) {
        // Every fragment in the list must be a BaseHomeSubPageFragment, otherwise this cast
        // throws.
        return (BaseHomeSubPageFragment) fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int pos = fragments.indexOf(object);
        // Reporting the current index lets the pager keep and move existing pages.
        return pos >= 0 ? pos : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    //remove in all fragment layout states
    public void clear() {
        if (!fragments.isEmpty()) {
            // Only fragments currently added are removed, and the commit runs immediately even
            // after state has been saved.
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment frg : fragments) {
                if (frg.isAdded()) {
                    transaction.remove(frg);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        fragments.clear();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    public void setFragments(List<Fragment> newFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> removes = new ArrayList<>(fragments);
        // Fragments present in both lists stay attached; removeAll matches them using equals.
        removes.removeAll(newFragments);
        for (Fragment frg : removes) {
            ft.remove(frg);
        }
        // Commits only when there is something to remove.
        if (!ft.isEmpty()) {
            ft.commitNowAllowingStateLoss();
        }

        fragments.clear();
        fragments.addAll(newFragments);
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getPrimaryId();
    }
}
