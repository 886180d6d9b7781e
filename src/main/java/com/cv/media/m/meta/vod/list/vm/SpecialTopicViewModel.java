/*
 * Feeds a special-topic screen with a page of playlist videos and a favorite toggle for one album,
 * reporting everything through public LiveData fields. fetchData requests a page from
 * MetaManagerService on the io scheduler, converts the VideoList response into
 * ResponseDataSingle<PlaylistVideos> and posts it, switching the inherited loading flag around the
 * request. onClickFavorite first asks DetailHelper for the album's current favorite state, then
 * calls removeFavorite or addFavorite and at once posts the opposite state to favStatus. Those two
 * methods only start the remote call; their failure handlers later post the previous state back
 * and may post a server message to toastString. initFavorite seeds favStatus from the same profile
 * query.
 */
package com.cv.media.m.meta.vod.list.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.ResponseData;
import com.cv.media.c.meta.model.VideoList;
import com.cv.media.c.meta.utils.TransformUtils;
import com.cv.media.c.server.exception.ServerException;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.model.ProfileInfo;
import com.cv.media.c.server.model.ProfileSizeLimitException;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.vod.aroute.MetaManagerService;
import com.cv.media.m.meta.vod.detail.DetailHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SpecialTopicViewModel extends BaseViewModel {
    private static final String TAG = "SpecialTopic";
    /**
     * Holds the latest successfully fetched page; it is left unchanged when a request fails.
     */
    public MutableLiveData<ResponseDataSingle<PlaylistVideos>> playlistVideosLiveData = new MutableLiveData<>();
    /**
     * Current favorite state for the UI, written ahead of the server reply on toggle and reverted
     * by the remote failure handlers.
     */
    public MutableLiveData<Boolean> favStatus = new MutableLiveData<>();
    /**
     * Messages for the UI to toast, set only from server errors on favorite calls.
     */
    public MutableLiveData<String> toastString = new MutableLiveData<>();

    public SpecialTopicViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchData(long playListID, int pageId, int pageSize) {
        // Loading is set before subscribing and cleared in both the success and the error
        // consumer, so the flag cannot stay on after either outcome.
        setLoading(true);
        MetaManagerService.getInstance().getVideoList3(playListID, pageId, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<VideoList>>() {
                    @Override
                    public void accept(ResponseData<VideoList> dataList) throws Exception {
                        setLoading(false);
                        // The anonymous TypeToken subclass keeps the full generic type at runtime,
                        // which a plain class literal would lose to erasure, so the conversion
                        // receives the nested PlaylistVideos type.
                        ResponseDataSingle<PlaylistVideos> results = TransformUtils.to(dataList, new TypeToken<ResponseDataSingle<PlaylistVideos>>() {
                        }.getType());
                        playlistVideosLiveData.postValue(results);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable retrofitError) throws Exception {
                        // Errors are dropped after clearing loading; observers get no new value
                        // and no message.
                        setLoading(false);
                    }
                });
    }

    //***********************收藏 Start*****************************//
    public void onClickFavorite(Album album) {
        // just(1) only triggers the chain; subscribeOn(io) moves the blocking profile query in map
        // off the main thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Integer integer) throws Exception {
                        Logger.i(TAG, "------>album.getMetaId() = " + album.getMetaId());
                        ResponseDataSingle<ProfileInfo> data = DetailHelper.queryVideoProfileInfo(album.getMetaId());
                        // A missing response, result or flag counts as not favored, so a failed
                        // query leads to an add attempt.
                        if (null != data && null != data.getResult() && null != data.getResult().getHasFavored()) {
                            return data.getResult().getHasFavored();
                        } else {
                            Logger.i(TAG, "------>onClickFavorite queryVideoProfileInfo Failed!");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Logger.i(TAG, "------>onClickFavorite isFav = " + aBoolean);
                        // The toggle is handed to ThreadUtils.execute instead of running on the
                        // main thread, where this consumer is called.
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (aBoolean) {
                                    try {
                                        // removeFavorite returns once the request is subscribed,
                                        // so false is posted before the server answers; its own
                                        // handlers post true back if the removal fails.
                                        removeFavorite(album);
                                        Logger.i(TAG, "------>removeFavorite success");

                                        favStatus.postValue(false);
                                    } catch (Exception e) {
                                        Logger.i(TAG, "------>removeFavorite fail : " + e.getMessage());
                                    }
                                } else {
                                    try {
                                        // Likewise true is posted right after the add request
                                        // starts, and addFavorite reverts it to false on failure.
                                        addFavorite(album);
                                        Logger.i(TAG, "------>addFavorite success");

                                        favStatus.postValue(true);
                                    } catch (Exception e) {
                                        Logger.i(TAG, "------>addFavorite fail");
                                        if ((Object) e instanceof ProfileSizeLimitException) {
                                            ToastUtils.showToast(ContextProvider.getApplication(), "add favorite size limit", R.drawable.c_ui_toast_err);
                                        }
                                        Logger.e(TAG, "addFavorite error :" + e);
                                    }
                                }
                            }
                        });
                    }
                });

    }

    public void initFavorite(long mVideoId) {
        // subscribeOn still applies to map although it is placed after it, because it sets the
        // thread for the whole upstream subscription; the query therefore runs on io.
        Observable.just(1)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Integer integer) throws Exception {
                        Logger.i(TAG, "------>mVideoId = " + mVideoId);
                        ResponseDataSingle<ProfileInfo> data = DetailHelper.queryVideoProfileInfo(mVideoId);
                        // Same fallback as onClickFavorite: an incomplete profile response reports
                        // not favored.
                        if (null != data && null != data.getResult() && null != data.getResult().getHasFavored()) {
                            return data.getResult().getHasFavored();
                        } else {
                            Logger.i(TAG, "------>initFavorite queryVideoProfileInfo Failed!");
                            return false;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Logger.i(TAG, "------>initFavorite isFav = " + aBoolean);
                        favStatus.postValue(aBoolean);
                    }
                });
    }

    public void addFavorite(Album album) {
        try {
            // Sends the album's meta id, images, title, link and video type with a trailing 0.0;
            // the request runs on io and its reply is handled on the main thread.
            ARouter.getInstance().navigation(IProfileService.class)
                    .addFavorite(album.metaId, album.pic, album.backDrop, album.title, album.linked, album.videoType, 0.0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseStatus>() {
                        @Override
                        public void accept(ResponseStatus status) throws Exception {
                            // Success needs a non-null status with both retCode and errCode equal
                            // to 0; any other reply reverts favStatus to false.
                            if (null != status && status.getRetCode() == 0 && status.getErrCode() == 0) {
                                Logger.i(TAG, "------>addFavorite() remote success");
                            } else {
                                Logger.i(TAG, "------>addFavorite() remote fail");
                                favStatus.postValue(false);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.i(TAG, "------>addFavorite() remote fail, throwable = " + throwable);
                            favStatus.postValue(false);

                            // Server error code 5017 maps to the favorites-full string; otherwise
                            // a non-empty server message is shown as is, and any other throwable
                            // leaves toastString unchanged.
                            if (throwable instanceof ServerException && null != ((ServerException) throwable).getResponseStatus()
                                    && 5017 == ((ServerException) throwable).getResponseStatus().getErrCode()) {
                                toastString.postValue(getApplication().getString(R.string.m_meta_toast_favorites_full));
                            } else if (throwable instanceof ServerException && null != ((ServerException) throwable).getResponseStatus()
                                    && !TextUtils.isEmpty(((ServerException) throwable).getResponseStatus().getMessage())) {
                                toastString.postValue(((ServerException) throwable).getResponseStatus().getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            // Covers failures before the request is subscribed, such as an exception while
            // resolving or invoking the service, and reverts to not favored.
            favStatus.postValue(false);
        }
    }

    public void removeFavorite(Album album) {
        try {
            // Mirror of addFavorite keyed only by meta id; every failure path posts true so the
            // album shows as still favored.
            ARouter.getInstance().navigation(IProfileService.class)
                    .removeFavorite(album.getMetaId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseStatus>() {
                        @Override
                        public void accept(ResponseStatus status) throws Exception {
                            if (null != status && status.getRetCode() == 0 && status.getErrCode() == 0) {
                                Logger.i(TAG, "------>addFavorite() remote success");
                            } else {
                                Logger.i(TAG, "------>addFavorite() remote fail");
                                favStatus.postValue(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.i(TAG, "------>addFavorite() remote fail, throwable = " + throwable);
                            favStatus.postValue(true);

                            // Unlike addFavorite there is no special error-code branch; only a
                            // non-empty server message is forwarded.
                            if (throwable instanceof ServerException && null != ((ServerException) throwable).getResponseStatus()
                                    && !TextUtils.isEmpty(((ServerException) throwable).getResponseStatus().getMessage())) {
                                toastString.postValue(((ServerException) throwable).getResponseStatus().getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            favStatus.postValue(true);
        }
    }
    //***********************收藏 End*****************************//
}
