/*
 * Shows the user's watch history in the profile screen as a plain list, not a grid, and opens the
 * detail page for a chosen album. Offline albums produce a toast instead. The footer appears once
 * at least four items are loaded and the list has reached the view model's total count.
 */
package com.cv.media.m.profile.fragment;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.profile.bean.ProfileType;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.profile.BR;
import com.cv.media.m.profile.adapter.HistoryAdapter;
import com.cv.media.m.profile.adapter.ProfileAlbumAdapter;
import com.cv.media.m.profile.databinding.ProfileFragmentHistoryBinding;
import com.cv.media.m.profile.viewmodel.HistoryViewModel;

public class HistoryFragment
        extends ProfileAlbumFragment<HistoryAlbum, HistoryViewModel, ProfileFragmentHistoryBinding> {
    private HistoryAdapter mAlbumAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.profile_fragment_history;
    }

    @Override
    public RecyclerViewTV profileRecyclerList() {
        return mBinding.profileAlbum.rvContent;
    }

    @Override
    public RecyclerViewTV menuRecyclerList() {
        return mBinding.profileAlbum.rvMenu;
    }

    @Override
    public View profileFocusPlaceHolder() {
        return mBinding.profileAlbum.focusPlacehoader;
    }

    @Override
    public ImageView profileDeleteIcon() {
        return mBinding.profileAlbum.ivProfileDelete;
    }

    @Override
    public boolean showFooter(int currentSize) {
        // The total must be set and positive. Example: 4 items with a total of 4 gives true; 3
        // items gives false whatever the total.
        if (currentSize >= 4 && mViewModel.getTotalCount().getValue() > 0
            && currentSize >= mViewModel.getTotalCount().getValue()) {
            return true;
        }
        return false;
    }

    @Override
    public ProfileAlbumAdapter getAdapter() {
        if (mAlbumAdapter == null) {
            // Rows are bound through the BR.history variable of the history-item layout.
            mAlbumAdapter = new HistoryAdapter(
                    getActivity(), R.layout.profile_user_history_item, BR.history);
        }
        return mAlbumAdapter;
    }

    @Override
    public ProfileType getProfileType() {
        return ProfileType.HISTORY;
    }

    @Override
    public boolean showAsGridList() {
        // Returns false, so history is laid out as a single list rather than the grid the other
        // profile lists use.
        return false;
    }

    @Override
    public void onDataClicked(HistoryAlbum data) {
        // Offline entries show a toast and stop there, so no navigation happens for them.
        if (data.isOffline()) {
            ToastUtils.showToast(getContext(), R.string.profile_meta_has_offline);
            return;
        }
        // Every other history entry opens the detail page with its meta id as VIDEO_ID, whatever
        // its video type.
        ARouter.getInstance()
                .build("/vod/detail")
                .withLong("VIDEO_ID", data.getMetaId())
                .navigation(getActivity());
    }
}
