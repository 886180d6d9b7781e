/*
 * Backs the history list in the same way as favorites: the list is observed from the repository
 * for the current sub-account, loadPageData fetches numbered pages and keeps paging while a page
 * holds at least 100 entries, and deletes go to the repository with their outcome ignored.
 */
package com.cv.media.m.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.profile.database.DataRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryViewModel extends ProfileAlbumViewModel<HistoryAlbum> {


    private static final String TAG = HistoryViewModel.class.getName();

    /**
     * Page to request next; reset to 1 for a first-page load.
     */
    private int mPageNum = 1;

    public MutableLiveData<Integer> getTotalCount() {
        return DataRepository.getInstance().getHistoryTotalSize();
    }

    public HistoryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected LiveData<List<HistoryAlbum>> observeLocalData(long subAccountId) {
        return DataRepository.getInstance().observeHistoryAlbum(subAccountId);
    }

    @Override
    public void loadPageData(boolean isFirstPage) {
        setNeedNotifyWholeAdapter(true);
        if (isFirstPage) mPageNum = 1;

        DataRepository.getInstance().fetchHistoryByProfile(mPageNum).observeOn(
                AndroidSchedulers.mainThread()).subscribe(dataList -> {
            // With 100 items from page 1 the next call asks for page 2; with fewer, the flag goes
            // false and the page number stays.
            setHasNextPageData(dataList.size() >= 100);
            if (hasNextPageData()) mPageNum++;
            setLoading(false);
        }, throwable -> setLoading(false));
    }

    @Override
    public void deleteFromDataRepository(HistoryAlbum historyAlbum) {
        // The delete is subscribed on the IO scheduler, and both its result and any error are
        // dropped.
        DataRepository.getInstance().deleteHistory(historyAlbum.getMetaId()).subscribeOn(
                Schedulers.io()).subscribe(
                responseStatus -> {

                }, throwable -> {

                });
    }

    @Override
    public void deleteAllItem() {
        DataRepository.getInstance().deleteAllHistory();
    }

}
