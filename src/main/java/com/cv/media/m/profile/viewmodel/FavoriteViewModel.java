/*
 * Backs the favorites list: the list itself comes from the repository's LiveData for the current
 * sub-account, while loadPageData fetches numbered pages and reads only each page's size to decide
 * whether another page exists. Single and full deletes are passed to the repository, and the
 * single-delete result is discarded.
 */
package com.cv.media.m.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.dao.model.FavoriteAlbum;
import com.cv.media.c.profile.database.DataRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class FavoriteViewModel extends ProfileAlbumViewModel<FavoriteAlbum> {

    private static final String TAG = FavoriteViewModel.class.getName();

    /**
     * Next page to fetch, starting at 1; it advances only after a page of at least 100 items.
     */
    private int mPageNum = 1;

    public FavoriteViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getTotalCount() {
        return DataRepository.getInstance().getFavoriteTotalSize();
    }

    @Override
    protected LiveData<List<FavoriteAlbum>> observeLocalData(long subAccountId) {
        return DataRepository.getInstance().observeFavoriteAlbum(subAccountId);
    }

    @Override
    public void loadPageData(boolean isFirstPage) {
        setNeedNotifyWholeAdapter(true);
        if(isFirstPage) {
            mPageNum = 1;
        } else {
            setLoading(true);
        }

        DataRepository.getInstance().fetchFavoriteByProfile(mPageNum).observeOn(
                AndroidSchedulers.mainThread()).subscribe(dataList -> {
            // A page of 100 or more means more may follow: 100 items move page 1 to 2, while 37
            // items end paging and keep the number.
            if (dataList.size() >= 100) {
                setHasNextPageData(true);
                mPageNum++;
            } else {
                setHasNextPageData(false);
            }
            // Loading is cleared on success and on failure alike.
            setLoading(false);
        }, throwable -> setLoading(false));
    }

    @Override
    public void deleteFromDataRepository(FavoriteAlbum favoriteAlbum) {
        // Empty consumers swallow both the result and any error, so a failed delete goes
        // unreported.
        DataRepository.getInstance().deleteFavorite(favoriteAlbum.getMetaId()).subscribe(
                responseStatus -> {

                }, throwable -> {

                });
    }

    @Override
    public void deleteAllItem() {
        DataRepository.getInstance().deleteAllFavorite();
    }

}
