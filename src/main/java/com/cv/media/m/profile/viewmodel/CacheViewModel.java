/*
 * Holds the list of cached downloads. A caller hands an observable of DownloadInfo records to
 * loadCacheData, which wraps each in a CacheItemInfo off the main thread and publishes the list
 * and its size on the main thread. Progress updates then flow through updateItem into the matching
 * item's observable fields. Deletes are only announced through LiveData for observers to carry
 * out, with the count kept in step here; paging is not used, so loadPageData is empty.
 */
package com.cv.media.m.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.profile.bean.CacheItemInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CacheViewModel extends ProfileAlbumViewModel<CacheItemInfo> {
    private static final String TAG = CacheViewModel.class.getName();

    /**
     * Item that received the last progress update, so repeated updates for the same episode skip
     * the list scan; cleared whenever a new list is loaded.
     */
    private CacheItemInfo mLastUpdateItem;

    /**
     * Left without an initializer: it is created in observeLocalData, which the base constructor
     * calls before this class's field initializers run, and an initializer would replace the
     * instance the base class already holds.
     */
    private MutableLiveData<List<CacheItemInfo>> mCacheData;

    private MutableLiveData<CacheItemInfo> mDeleteCache = new MutableLiveData<>();
    private MutableLiveData<Boolean> mDeleteAllCache = new MutableLiveData<>();
    /**
     * Holds -1 until the first loadCacheData result arrives.
     */
    private MutableLiveData<Integer> mTotalSize = new MutableLiveData<>(-1);

    public MutableLiveData<Integer> getTotalCount() {
        return mTotalSize;
    }

    public MutableLiveData<CacheItemInfo> getDeleteCache() {
        return mDeleteCache;
    }

    public MutableLiveData<Boolean> getDeleteAllCache() {
        return mDeleteAllCache;
    }

    public CacheViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCacheData(Observable<List<DownloadInfo>> cacheObservable) {
        if (cacheObservable != null) {
            // A null list throws, which sends the stream to the error consumer and leaves the
            // published data untouched.
            cacheObservable.map(list -> {
                if (list == null) {
                    throw new RuntimeException("there's no data!");
                }
                List<CacheItemInfo> itemInfos = new ArrayList<>();
                for (DownloadInfo downloadInfo : list) {

                    CacheItemInfo itemInfo = new CacheItemInfo(downloadInfo);
                    itemInfos.add(itemInfo);
                }

                return itemInfos;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    list -> {
                        // setValue is allowed here because observeOn delivers on the main thread.
                        mCacheData.setValue(list);
                        mTotalSize.setValue(list.size());
                        // Items in the new list are fresh objects, so the cached reference would
                        // point at a stale one.
                        mLastUpdateItem = null;
                    }, throwable -> throwable.printStackTrace());
        }
    }

    @Override
    protected LiveData<List<CacheItemInfo>> observeLocalData(long subAccountId) {
        if(mCacheData == null) {
            mCacheData = new MutableLiveData<>();
        }
        return mCacheData;
    }

    @Override
    public void loadPageData(boolean firstPage) {

    }

    @Override
    public void deleteFromDataRepository(CacheItemInfo downloadInfo) {
        // Only announces the deletion; whoever observes mDeleteCache performs it. The count drops
        // by one, for example from 5 to 4.
        mDeleteCache.postValue(downloadInfo);
        mTotalSize.postValue(mTotalSize.getValue() - 1);
    }

    @Override
    public void deleteAllItem() {
        // Count, delete-all signal and empty list are published together; the setValue calls
        // require the main thread.
        mTotalSize.setValue(0);
        mDeleteAllCache.postValue(true);
        mCacheData.setValue(new ArrayList<>());
    }

    public void updateItem(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return;

        // Look the item up again only when the update is for a different episode than last time
        if (mLastUpdateItem == null || downloadInfo.albumId != mLastUpdateItem.videoId.get()
                || downloadInfo.getSeason() != mLastUpdateItem.season
                || downloadInfo.episode != mLastUpdateItem.episode) {
            // Cleared first so an episode with no match in the list leaves nothing to update
            // below.
            mLastUpdateItem = null;
            if (mCacheData != null && mCacheData.getValue() != null) {
                // Linear scan; the first item with the same video id, season and episode is taken.
                for (CacheItemInfo itemInfo : mCacheData.getValue()) {
                    if (itemInfo.videoId.get() == downloadInfo.albumId
                            && itemInfo.season == downloadInfo.season
                            && itemInfo.episode == downloadInfo.episode) {
                        mLastUpdateItem = itemInfo;
                        break;
                    }
                }
            }
        }

        if (mLastUpdateItem != null) {
            mLastUpdateItem.cacheStatus.set(downloadInfo.status);
            // Progress is stored as text with a percent sign, so 42 becomes "42 %".
            mLastUpdateItem.downloadProgress.set(downloadInfo.downloadProgress + " %");
            mLastUpdateItem.downloadSpeed.set(downloadInfo.downloadSpeed);
        }
    }

}
