/*
 * Turns pager positions into fragments, keeping each one in the FragmentManager under a tag built
 * from the container id and item id. A page that leaves and comes back is found by that tag and
 * re-attached instead of built again. instantiateItem, destroyItem and setPrimaryItem add their
 * changes to one transaction, opening it when none is open, and finishUpdate commits it at once.
 * So the pager's update order, from startUpdate to finishUpdate, must hold. The primary page is
 * capped at RESUMED; the others are capped at STARTED unless the resume flag is set.
 */
package com.cv.media.m.home.home.ui.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The home pages' adapter, in the role of androidx FragmentPagerAdapter: each page is a fragment kept
 * in the FragmentManager (detached when it leaves the pager's window, attached again when it comes
 * back). The current page has its user-visible hint set (see HomeSubPageView.isDisplaying); the others
 * stay started but not resumed, unless {@link #setFragmentToResumeWhenAdded(boolean)} lets every added
 * page resume.
 */
public abstract class HomeFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private boolean mResumeWhenAdded = false;

    public HomeFragmentPagerAdapter(@NonNull FragmentManager fm) {
        mFragmentManager = fm;
    }

    @NonNull
    public abstract Fragment getItem(int position);

    /**
     * The id is part of the fragment tag, so a page whose id changes is not found again and gets a
     * fresh fragment from getItem.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only fragments handled after the call see the new value; caps already set in earlier
     * transactions stay.
     */
    public void setFragmentToResumeWhenAdded(boolean resume) {
        mResumeWhenAdded = resume;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // The container id is both the parent given to add and part of every tag, so pages cannot
        // be placed without it.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        final long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        // For example, container id 7 and position 2 give the tag android:switcher:7:2. A fragment
        // still held under that tag is re-attached; otherwise getItem builds a new one.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // A page that is not the current primary starts hidden, with no menu and no visible hint.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            if (!mResumeWhenAdded) {
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach, not remove, so the fragment and its state stay in the manager for a later
        // re-attach.
        mCurTransaction.detach(fragment);
        // Clearing the reference makes the next setPrimaryItem treat whichever page it gets as a
        // new primary.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        destroyItem((ViewGroup) container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // A repeated call with the same page changes nothing and opens no transaction.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
                if (!mResumeWhenAdded) {
                    mCurTransaction.setMaxLifecycle(mCurrentPrimaryItem, Lifecycle.State.STARTED);
                }
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            // The new primary may always resume, whatever the resume flag says.
            mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Applies the whole batch immediately, so the fragments' views are in place when the
            // pager matches them. Allowing state loss lets an update that comes after the state is
            // saved go through instead of throwing.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's view is its fragment's root view, so until the fragment has created a view, no
        // child matches it.
        return ((Fragment) object).getView() == view;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // The adapter saves nothing of its own; the fragments live on only in what the manager
        // holds.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
