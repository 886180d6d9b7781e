/*
 * Shows the user's favourite albums in the profile screen as rows bound by the mix-item layout and
 * opens the chosen album. A click on an offline album shows a toast. A playlist or search list
 * opens the special page with its metadata, and any other type opens the detail page by meta id.
 * The footer appears only when a long list has reached the view model's total count.
 */
package com.cv.media.m.profile.fragment;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.model.FavoriteAlbum;
import com.cv.media.c.profile.bean.ProfileType;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.profile.BR;
import com.cv.media.m.profile.adapter.ProfileAlbumAdapter;
import com.cv.media.m.profile.adapter.ProfileMixAdapter;
import com.cv.media.m.profile.databinding.ProfileFragmentFavoriteBinding;
import com.cv.media.m.profile.viewmodel.FavoriteViewModel;

public class FavoriteFragment
        extends ProfileAlbumFragment<
                FavoriteAlbum, FavoriteViewModel, ProfileFragmentFavoriteBinding> {
    private ProfileMixAdapter mAlbumAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.profile_fragment_favorite;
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
        // getTotalCount().getValue() is unboxed, so it must be set before this runs. Example: 20
        // items with a total of 20 gives true; 15 items gives false because the size must exceed
        // 15.
        if (currentSize > 15 && mViewModel.getTotalCount().getValue() > 0
                && currentSize >= mViewModel.getTotalCount().getValue()) {
            return true;
        }
        return false;
    }

    @Override
    public ProfileAlbumAdapter getAdapter() {
        if (mAlbumAdapter == null) {
            // Uses the mix-item row with BR.album, the variable that the row binding's setVariable
            // accepts as the album.
            mAlbumAdapter = new ProfileMixAdapter(
                    getActivity(), R.layout.profile_user_mix_item, BR.album);
        }
        return mAlbumAdapter;
    }

    @Override
    public ProfileType getProfileType() {
        return ProfileType.FAVORITE;
    }

    @Override
    public void onDataClicked(FavoriteAlbum data) {
        // Offline albums only show a toast and open nothing.
        if (data.isOffline()) {
            ToastUtils.showToast(getContext(), R.string.profile_meta_has_offline);
            return;
        }
        // Same type test as the row's series badge: albums showing the badge go to the special
        // page, the rest to the detail page.
        if (data.getVideoType() != null
                && (data.getVideoType().equals(EVideoType.PLAYLIST.name())
                        || data.getVideoType().equals(EVideoType.SEARCH_LIST.name()))) {
            ARouter.getInstance()
                    .build("/vod/special")
                    .withLong("ID", data.getMetaId())
                    .withString("Name", data.getTitle())
                    .withString("Poster", data.getPoster())
                    .withString("BackDrop", data.getBackdrop())
                    .withString("TYPE", data.getVideoType())
                    .navigation(getActivity());
        } else {
            ARouter.getInstance()
                    .build("/vod/detail")
                    .withLong("VIDEO_ID", data.getMetaId())
                    .navigation(getActivity());
        }
    }
}
