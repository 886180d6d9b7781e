/*
 * Loads a person's detail and then three paged filmography lists: released movies, released series
 * and in-development movies. Results are published through LiveData. getPersonDetail must be
 * called first because it stores the person id that every loadMore call reuses. Each list keeps
 * its last successfully loaded page. A first page, or a load into an empty list, replaces the
 * list; later pages are appended to the same list instance. A completion flag becomes true once
 * the accumulated size reaches the server's total count.
 */
package com.cv.media.m.meta.vod.stars.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.meta.model.PersonDetailMeta;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.m.external.meta.MetaManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StarsViewModel extends BaseViewModel {

    /**
     * Page size sent with every filmography request.
     */
    private final static int KEY_PAGE_SIZE = 100;

    /**
     * Stays at -1 until getPersonDetail runs; loadMore calls made before that request filmography
     * for -1.
     */
    long mPersonId = -1;

    public MutableLiveData<PersonDetailMeta> personDetailLiveData = new MutableLiveData<>();

    /**
     * Page counters start at 1 and change only when a response arrives, so a failed request leaves
     * the counter where it was.
     */
    int currentPageMovie = 1;
    public MutableLiveData<List<BaseMeta>> moviesLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> moviesLoadComplete = new MutableLiveData<>();

    int currentPageTv = 1;
    public MutableLiveData<List<BaseMeta>> tvLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> tvLoadComplete = new MutableLiveData<>();

    int currentPageDevelop = 1;
    public MutableLiveData<List<BaseMeta>> developLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> developLoadComplete = new MutableLiveData<>();

    public StarsViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("CheckResult")
    public void getPersonDetail(final long personId) {
        setLoading(true);
        mPersonId = personId;
        MetaManager.getPersonDetail("", personId, 30, "award")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonDetailMeta>() {
                    @Override
                    public void accept(PersonDetailMeta personDetail) throws Exception {
                        // The three list requests start only after the detail succeeds, each with
                        // its list's current page counter (1 on the first load).
                        personDetailLiveData.postValue(personDetail);
                        getMetaList(personId, EVideoType.MOVIE.name(),
                                2, currentPageMovie);
                        getMetaList(personId, EVideoType.SERIES.name(),
                                2, currentPageTv);
                        getMetaList(personId, EVideoType.MOVIE.name(),
                                1, currentPageDevelop);
                        // The loading flag is cleared as soon as the list requests are sent, not
                        // when they finish.
                        setLoading(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Observers receive null to signal that the detail could not be loaded; no
                        // list requests are made in that case.
                        personDetailLiveData.postValue(null);
                        setLoading(false);
                    }
                });
    }

    /**
     * Requests the page after the last loaded one: after page 1 this asks for page 2. A second
     * call before that response arrives asks for page 2 again.
     */
    public void loadMoreMovies() {
        getMetaList(mPersonId, EVideoType.MOVIE.name(),
                2, currentPageMovie + 1);
    }

    public void loadMoreTv() {
        getMetaList(mPersonId, EVideoType.SERIES.name(),
                2, currentPageTv + 1);
    }

    public void loadMoreDevelop() {
        getMetaList(mPersonId, EVideoType.MOVIE.name(),
                1, currentPageDevelop + 1);
    }

    // released: 1 = in development, 2 = released
    @SuppressLint("CheckResult")
    public void getMetaList(long personBaseID, String videoType, final int released, final int pageId) {
        MetaManager.getPersonFilmography(personBaseID, videoType, released, pageId,
                KEY_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDataList<BaseMeta>>() {
                    @Override
                    public void accept(ResponseDataList<BaseMeta> response) throws Exception {
                        setLoading(false);

                        List<BaseMeta> metaList = response.getResults();

                        if (released == 1) {
                            currentPageDevelop = pageId;
                        } else if (released == 2) {
                            if (TextUtils.equals(videoType, EVideoType.MOVIE.name())) {
                                currentPageMovie = pageId;
                            } else if (TextUtils.equals(videoType, EVideoType.SERIES.name())) {
                                currentPageTv = pageId;
                            }
                        }

                        if (released == 1) {
                            // This branch is taken for page 1, or when no list exists yet or it is
                            // empty, and replaces the list. Otherwise the new page is added to the
                            // existing list, and the same instance is posted again so observers
                            // are notified.
                            if (pageId == 1 || developLiveData.getValue() == null
                                    || developLiveData.getValue().size() == 0) {
                                developLiveData.setValue(metaList);
                            } else {
                                developLiveData.getValue().addAll(metaList);
                                developLiveData.postValue(developLiveData.getValue());
                            }
                            // Example: with a total of 250, pages 1 and 2 reach 100 and 200, so
                            // the flag is false; page 3 brings the size to 250 and the flag
                            // becomes true.
                            if (developLiveData.getValue() != null && response.getTotalCount() <=
                                    developLiveData.getValue().size()) {
                                developLoadComplete.postValue(true);
                            } else {
                                developLoadComplete.postValue(false);
                            }
                        } else if (released == 2) {
                            if (TextUtils.equals(videoType, EVideoType.MOVIE.name())) {
                                if (pageId == 1 || moviesLiveData.getValue() == null
                                        || moviesLiveData.getValue().size() == 0) {
                                    moviesLiveData.setValue(metaList);
                                } else {
                                    moviesLiveData.getValue().addAll(metaList);
                                    moviesLiveData.postValue(moviesLiveData.getValue());
                                }
                                if (moviesLiveData.getValue() != null && response.getTotalCount() <=
                                        moviesLiveData.getValue().size()) {
                                    moviesLoadComplete.postValue(true);
                                } else {
                                    moviesLoadComplete.postValue(false);
                                }
                            } else if (TextUtils.equals(videoType, EVideoType.SERIES.name())) {
                                if (pageId == 1 || tvLiveData.getValue() == null
                                        || tvLiveData.getValue().size() == 0) {
                                    tvLiveData.setValue(metaList);
                                } else {
                                    tvLiveData.getValue().addAll(metaList);
                                    tvLiveData.postValue(tvLiveData.getValue());
                                }
                                if (tvLiveData.getValue() != null && response.getTotalCount() <=
                                        tvLiveData.getValue().size()) {
                                    tvLoadComplete.postValue(true);
                                } else {
                                    tvLoadComplete.postValue(false);
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoading(false);
                        // On failure the current list is posted again unchanged, so observers
                        // still get an update even though nothing was added.
                        if (released == 1) {
                            developLiveData.postValue(developLiveData.getValue());

                        } else if (released == 2) {
                            if (TextUtils.equals(videoType, EVideoType.MOVIE.name())) {
                                moviesLiveData.postValue(moviesLiveData.getValue());
                            } else if (TextUtils.equals(videoType, EVideoType.SERIES.name())) {
                                tvLiveData.postValue(tvLiveData.getValue());
                            }
                        }

                    }
                });
    }

}
