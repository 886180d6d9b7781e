/*
 * Requests watch-list pages from DataRepository and keeps the paging state. The list's items come
 * from observeLocalData for a sub-account; the fetch result here is used only for its size.
 * Deletes and the total count are passed straight to the repository.
 */
package com.cv.media.m.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.dao.model.WatchListAlbum;
import com.cv.media.c.profile.database.DataRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class WatchListViewModel extends ProfileAlbumViewModel<WatchListAlbum> {

    private static final String TAG = WatchListViewModel.class.getName();

    /**
     * The next page to request, counted from 1. A first-page load resets it, and it moves on only
     * after a full page arrives.
     */
    private int mPageNum = 1;

    public WatchListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getTotalCount() {
        return DataRepository.getInstance().getWatchListTotalSize();
    }

    @Override
    protected LiveData<List<WatchListAlbum>> observeLocalData(long subAccountId) {
        return DataRepository.getInstance().observeWatchListAlbum(subAccountId);
    }

    @Override
    public void loadPageData(boolean isFirstPage) {
        setNeedNotifyWholeAdapter(true);
        // A first-page load does not set the loading flag, but later pages do. Both success and
        // error clear it.
        if (isFirstPage) {
            mPageNum = 1;
        } else {
            setLoading(true);
        }

        DataRepository.getInstance().fetchWatchListByProfile(mPageNum).observeOn(
                AndroidSchedulers.mainThread()).subscribe(dataList -> {
            // A page of 100 or more items counts as full. With 100 items on page 1, mPageNum
            // becomes 2 and the next load fetches page 2; 99 items ends paging.
            if (dataList.size() >= 100) {
                setHasNextPageData(true);
                mPageNum++;
            } else {
                setHasNextPageData(false);
            }
            setLoading(false);
        }, throwable -> setLoading(false));
    }

    @Override
    public void deleteFromDataRepository(WatchListAlbum watchListAlbum) {
        DataRepository.getInstance().deleteWatchList(watchListAlbum.getMetaId()).subscribe(
                responseStatus -> {

                }, throwable -> {

                });
    }

    @Override
    public void deleteAllItem() {
        DataRepository.getInstance().deleteAllWatchList();
    }

}
