/*
 * Shows a title-less dialog with two tabs: a manual FileListFragment browser and an
 * AutoScanFragment, which both report a chosen file back to this dialog as their Action<File>. The
 * dialog passes the file to the callback given to show() and then dismisses itself. show() removes
 * any earlier instance found under TAG in the same transaction that adds the new one. The callback
 * lives only in a field, so an instance recreated by the system has none and closes at once.
 */
package com.cv.media.m.player.subtitle.local;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.cv.media.aar.R;
import com.cv.media.c.common.server.Action;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * To select subtitles from local files.
 */
public class LocalSubDialogFragment extends DialogFragment implements Action<File> {

    public static final String TAG = "LocalSubDialogFragment";

    private View mRootView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private FileListFragment mFileListFragment;
    private AutoScanFragment mAutoScanFragment;

    /**
     * Assigned only by show() and not saved in the instance state bundle.
     */
    private Action<File> mSubFileSelectedAction;

    private SectionsPagerAdapter mPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(
                R.layout.m_player_layout_local_sub_fragment, container, false);
        mTabLayout = mRootView.findViewById(R.id.ls_tabs);
        mViewPager = mRootView.findViewById(R.id.ls_container);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null && mSubFileSelectedAction == null) {
            // Recreated by the system: the selection callback cannot be restored.
            dismiss();
            return;
        }

        // Both child fragments call back into this dialog, so a choice from either tab ends in
        // call().
        mFileListFragment = new FileListFragment();
        mFileListFragment.setFileSelectedAction(this);

        mAutoScanFragment = new AutoScanFragment();
        mAutoScanFragment.setFileSelectedAction(this);

        mPagerAdapter = new SectionsPagerAdapter(
                getChildFragmentManager(),
                mFileListFragment,
                mAutoScanFragment);

        // Posted so the pager adapter and tabs are attached after the current layout pass of the
        // dialog's root view.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setAdapter(mPagerAdapter);

                mTabLayout.setupWithViewPager(mViewPager);
                // setupWithViewPager creates one tab per page in adapter order, so index 0 is the
                // file browser and index 1 is auto scan, matching the constructor arguments.
                mTabLayout.getTabAt(0)
                        .setCustomView(mPagerAdapter.getTabView(getActivity(),
                                R.drawable.ic_manual,
                                getString(R.string.lsb_manual_select)));
                mTabLayout.getTabAt(1)
                        .setCustomView(mPagerAdapter.getTabView(getActivity(),
                                R.drawable.ic_auto_scan,
                                getString(R.string.lsb_auto_scan)));
            }

        });
    }

    /**
     * Dismisses even when no callback was supplied, so a selection always closes the dialog.
     */
    @Override
    public void call(File file) {
        if (mSubFileSelectedAction != null) {
            mSubFileSelectedAction.call(file);
        }

        dismiss();
    }

    /**
     * Serves a fixed list of fragments whose order sets the page order.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);

            mFragments.addAll(Arrays.asList(fragments));
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Inflates a standalone tab indicator with the given icon and title, used as a tab's
         * custom view.
         */
        public View getTabView(Context context, int icResId, String title) {
            View tabView = LayoutInflater
                    .from(context)
                    .inflate(
                            R.layout.m_player_layout_local_sub_tab_indicator,
                            null);
            ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageResource(icResId);
            ((TextView) tabView.findViewById(R.id.tab_title)).setText(title);
            return tabView;
        }
    }

    /**
     * The previous dialog is removed in the same transaction, so two instances under TAG are never
     * shown together.
     */
    public static void show(FragmentManager fm, Action<File> subFileSelectedAction) {
        Fragment pre = fm.findFragmentByTag(LocalSubDialogFragment.TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (pre != null) {
            ft.remove(pre);
        }

        LocalSubDialogFragment fragment = new LocalSubDialogFragment();
        // Set before show() so the callback is already present when onActivityCreated checks it.
        fragment.mSubFileSelectedAction = subFileSelectedAction;
        fragment.show(ft, LocalSubDialogFragment.TAG);
    }

}
