/*
 * Hosts the profile screen as a four-page pager of fragments whose current page follows the view
 * model's selected menu position. initData attaches the pager adapter, subscribes to the position
 * LiveData and installs a focus highlight. It then injects the route argument and writes a
 * position derived from it, and the observer turns that position into a page switch. The highlight
 * overlay chooses, on each focus change, which view to frame and which box drawable to draw.
 */
package com.cv.media.m.profile.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.m.profile.BR;
import com.cv.media.m.profile.adapter.ProfilePagedAdapter;
import com.cv.media.m.profile.databinding.ProfileActivityLayoutBindingImpl;
import com.cv.media.m.profile.view.FooterView;
import com.cv.media.m.profile.viewmodel.ProfileActivityViewModel;

@Route(path = "/profile/p_profile")
public class ProfileActivity
        extends MVVMBaseActivity<ProfileActivityViewModel, ProfileActivityLayoutBindingImpl> {

    private ProfilePagedAdapter mPageAdapter;
    private FocusHighLightView mFocusHighLightView;

    /**
     * ARouter.inject fills this from the route's "id" extra. When the extra is absent it stays 0,
     * which selects page 0.
     */
    @Autowired(name = "id")
    long mMenuId = 0;

    @Override
    protected int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    protected void initData() {
        mPageAdapter = new ProfilePagedAdapter(getSupportFragmentManager());
        // With a limit of 4 and only four pages, every fragment stays created while the user
        // switches pages.
        mBinding.fragmentViewpager.setOffscreenPageLimit(4);
        mBinding.fragmentViewpager.setAdapter(mPageAdapter);

        // The observer is registered before the position is written below, so that first value
        // also moves the pager.
        mViewModel.getSelectMenuPos().observe(this, mMenuSwitchObserver);

        initFocus();

        // Injection must run before the next line reads mMenuId. Without it the field keeps its
        // default of 0.
        ARouter.getInstance().inject(this);
        // For example, an id of 2 gives 2 % 9999990 = 2, so page 2 is shown. Ids at or above the
        // constant wrap around before the int cast.
        mViewModel.setSelectMenuPos((int) (mMenuId % 9999990L));
    }

    private void initFocus() {
        final int PADDING = getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_2);
        mFocusHighLightView = new FocusHighLightView(this) {

            @Override
            public View beforeHighLight(View old, View newView) {
                if (newView instanceof RecyclerViewTV) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(
                            R.drawable.profile_bg_square_box_sel_transparent);
                    // When focus lands on the list itself, the highlight moves to its first
                    // attached child. That child is null when the list has no children.
                    return ((RecyclerViewTV) newView).getChildAt(0);
                }
                if (newView.getId() == R.id.focus_placehoader) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(
                            R.drawable.profile_bg_square_box_sel_transparent);
                    return newView;
                }
                // Children of a RecyclerViewTV get the opaque box with PADDING insets. The
                // exception is a FooterView inside the rv_content list, which gets the transparent
                // box.
                if ((newView.getParent() instanceof RecyclerViewTV)) {
                    if (((RecyclerViewTV) newView.getParent()).getId() == R.id.rv_content
                            && newView instanceof FooterView) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setBackgroundResource(
                                R.drawable.profile_bg_square_box_sel_transparent);
                    } else {
                        mFocusHighLightView.setInsets(PADDING);
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setBackgroundResource(R.drawable.profile_bg_square_box_sel);
                    }

                    return newView;
                }

                // Any other view is framed as it is, with the transparent box.
                mFocusHighLightView.setBackground(null);
                mFocusHighLightView.setBackgroundResource(R.drawable.profile_bg_square_box_sel_transparent);
                return newView;
            }

            @Override
            public void afterHighLight(View newView) {
            }
        };

        mFocusHighLightView.in(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.profile_activity_layout;
    }


    /**
     * The switch runs without animation, so a menu change jumps straight to its page.
     */
    private Observer<Integer> mMenuSwitchObserver = (selectedPos) -> {
        mBinding.fragmentViewpager.setCurrentItem(selectedPos, false);
    };
}
