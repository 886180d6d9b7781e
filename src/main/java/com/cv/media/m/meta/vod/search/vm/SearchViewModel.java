/*
 * Loads two lists for the search screen and publishes them through LiveData: a fixed
 * recommendation playlist fetched by initHotRecommend, and the results of a keyword search started
 * by search. Both requests subscribe on the io scheduler and deliver on the main thread. A failed
 * request or a missing result posts null, so observers must treat null as having nothing to show.
 * search stores the key in lastSearchKey before it hands off to readyToSearch.
 */
package com.cv.media.m.meta.vod.search.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.m.meta.vod.aroute.MetaManagerService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchViewModel extends BaseViewModel {

    private static final String TAG = SearchViewModel.class.getSimpleName();

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts empty and is overwritten by every search call, even one whose request later fails.
     */
    public String lastSearchKey = "";
    public MutableLiveData<List<BaseMeta>> hotRecommendMovieList = new MutableLiveData<>(); // 热门推荐
    public MutableLiveData<List<BaseMeta>> searchMovieList = new MutableLiveData<>(); // 搜索结果

    public void initHotRecommend() {
        // Every call sends the same fixed arguments 3L, 1 and 8, so repeated calls refetch the
        // same playlist.
        MetaManager.getPlayListVideos(3L, 1, 8)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Observer<ResponseDataSingle<PlaylistVideos>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onNext(@NonNull ResponseDataSingle<PlaylistVideos> dataSingle) {
                        // A response without a result is handled like an error: null is posted,
                        // not an empty list.
                        if (dataSingle.getResult() == null) {
                            hotRecommendMovieList.postValue(null);
                            return;
                        }
                        List<BaseMeta> lists = dataSingle.getResult().getMetas();
                        hotRecommendMovieList.postValue(lists);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the message is logged, at info level, before null is posted.
                        Logger.i(TAG, e.getMessage());
                        hotRecommendMovieList.postValue(null);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Each call starts its own request and nothing cancels an earlier one. With overlapping
     * searches, searchMovieList ends up with whichever response arrives last.
     */
    public void search(String key) {
        lastSearchKey = key;
        readyToSearch(key);
    }

    private void readyToSearch(final String key) {
        MetaManagerService.getInstance()
            .searchMeta(key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Observer<List<BaseMeta>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onNext(@NonNull List<BaseMeta> searchNewItems) {
                        searchMovieList.postValue(searchNewItems);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed search posts null, the same value the hot-recommend path uses
                        // on failure.
                        searchMovieList.postValue(null);
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}
