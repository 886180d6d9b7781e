/*
 * Shows downloaded and downloading items in the profile cache screen and maps taps to play, pause
 * or resume, based on each item's download status. Every service call goes through an
 * ICacheService looked up from ARouter at the moment of use, and no instance is kept. initData
 * wires the view model's delete events to the service and loads the full download list at once.
 * While the fragment is resumed, a service listener pushes progress updates into the view model,
 * and onPause removes it.
 */
package com.cv.media.m.profile.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.profile.bean.CacheItemInfo;
import com.cv.media.c.profile.bean.ProfileType;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.m.profile.BR;
import com.cv.media.m.profile.adapter.ProfileAlbumAdapter;
import com.cv.media.m.profile.adapter.ProfileCacheAdapter;
import com.cv.media.m.profile.databinding.ProfileFragmentCacheBinding;
import com.cv.media.m.profile.viewmodel.CacheViewModel;

public class CacheFragment
        extends ProfileAlbumFragment<
                CacheItemInfo, CacheViewModel, ProfileFragmentCacheBinding> {
    /**
     * Created lazily by getAdapter and reused afterwards, so the list keeps a single adapter
     * instance.
     */
    private ProfileCacheAdapter mAlbumAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.profile_fragment_cache;
    }

    @SuppressLint("AutoDispose")
    @Override
    protected void initData() {
        super.initData();
        // Each delete event from the view model removes that item's download. Both subscription
        // callbacks are empty.
        mViewModel.getDeleteCache().observe(this, cacheItemInfo -> {
            ICacheService service =
                    ARouter.getInstance().navigation(ICacheService.class);
            service.removeDownloadItem(cacheItemInfo.downloadId).subscribe(
                    (ok) -> {},
                    (err) -> {
                    });
        });

        // The event value is not read; any emission deletes every download item.
        mViewModel.getDeleteAllCache().observe(this, delete -> {
            ICacheService service =
                    ARouter.getInstance().navigation(ICacheService.class);
            service.deleteAllDownloadItem().subscribe(
                    (ok) -> {},
                    (err) -> {
                    });
        });
        // Runs after the observers are attached, so delete events raised once the list is shown
        // already have a handler.
        loadCacheData();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Passes everything the service returns for getAllDownloadItems straight to the view model,
     * which builds the list.
     */
    private void loadCacheData() {
        ICacheService service =
                ARouter.getInstance().navigation(ICacheService.class);
        mViewModel.loadCacheData(service.getAllDownloadItems());
    }

    @SuppressLint("AutoDispose")
    protected void resumeCacheItem(CacheItemInfo item) {
        if (item == null) {
            return;
        }
        // The status is set on the item before the service call returns, so the row can show QUEUE
        // at once.
        item.cacheStatus.set(EnumDownloadStatus.QUEUE);
        ICacheService service =
                ARouter.getInstance().navigation(ICacheService.class);
        service.resumeDownloadItem(item.downloadId).subscribe(
                (ok) -> {},
                (err) -> {
                });
    }

    @SuppressLint("AutoDispose")
    protected void pauseCacheItem(CacheItemInfo item) {
        if (item == null) {
            return;
        }
        // The item is marked PAUSE locally before the service request completes, as with resume.
        item.cacheStatus.set(EnumDownloadStatus.PAUSE);
        ICacheService service =
                ARouter.getInstance().navigation(ICacheService.class);
        service.pauseDownloadItem(item.downloadId).subscribe(
                (ok) -> {},
                (err) -> {
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // register update callback
        ICacheService service =
                ARouter.getInstance().navigation(ICacheService.class);
        // Registered on every resume and removed in onPause, so updates reach the view model only
        // while the fragment is visible.
        service.registerUpdateCacheListener((iDownloadInfo) -> {
            mViewModel.updateItem(iDownloadInfo);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        ICacheService service =
                ARouter.getInstance().navigation(ICacheService.class);
        // Takes no argument, so it removes whatever update listener the service holds, not just
        // this fragment's.
        service.unRegisterUpdateCacheListener();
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
        // The cache list never shows a footer, whatever its size.
        return false;
    }

    @Override
    public ProfileAlbumAdapter getAdapter() {
        if (mAlbumAdapter == null) {
            mAlbumAdapter = new ProfileCacheAdapter(
                    getActivity(), R.layout.profile_user_cache_item, BR.cacheItem);
        }
        return mAlbumAdapter;
    }

    @Override
    public ProfileType getProfileType() {
        return ProfileType.CACHE;
    }

    @Override
    public void onDataClicked(CacheItemInfo item) {
        // cacheStatus.get() must not be null here, because a switch on a null enum throws
        // NullPointerException. FINISHED plays from the cache, DOWNLOADING or QUEUE pauses, FAILED
        // or PAUSE resumes, and any other status does nothing.
        switch (item.cacheStatus.get()) {
            case FINISHED: {
                IPlayService service =
                        ARouter.getInstance().navigation(IPlayService.class);
                service.startPlayFromCache(getActivity(), item.downloadId);
            } break;
            case DOWNLOADING:
                pauseCacheItem(item);
                break;
            case QUEUE:
                pauseCacheItem(item);
                break;
            case FAILED:
                resumeCacheItem(item);
                break;
            case PAUSE:
                resumeCacheItem(item);
                break;
            default:
                break;
        }
    }
}
