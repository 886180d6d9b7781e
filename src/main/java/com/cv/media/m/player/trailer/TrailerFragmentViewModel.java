/*
 * Resolves a trailer link into a directly playable URL off the main thread and publishes the
 * result through two LiveData fields: the resolved URL or the failure. startPlay drops blank or
 * repeated links, converts the link with TrailerServerManager, and hands it to startPlayTrailer.
 * startPlayTrailer cancels any earlier request before building a new RxJava chain. Inside that
 * chain, YouTube links try two resolvers in an order set by a stored preference, while other links
 * go only to the service resolver; timings and the method that succeeded go to
 * TrailerMetricCollector. clean, also run from onDestroy, cancels the request and forgets the last
 * link.
 */
package com.cv.media.m.player.trailer;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.trailer.TrailerServerManager;
import com.cv.media.c.trailer.youtube.YouTubeData;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.player.metric.TrailerMetricCollector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class TrailerFragmentViewModel extends BaseViewModel {
    private static final String TAG = TrailerFragmentViewModel.class.getSimpleName();
    /**
     * Handle to the pending resolution; disposing it stops a stale result from reaching either
     * LiveData.
     */
    private Disposable disposable;
    /**
     * Receives the resolved URL on success.
     */
    public MutableLiveData<String> updatePlaySourceLiveData = new MutableLiveData<>();
    /**
     * Receives the failure, including the exception thrown when no resolver produced a URL.
     */
    public MutableLiveData<Throwable> updateThrowableLiveData = new MutableLiveData<>();

    /**
     * Last link accepted by startPlay. It is set before resolution starts and stays set on
     * failure, so asking for the same link again does nothing until clean() clears it.
     */
    private String mPlayUrl;
    public static final String TYPE_SOURCE = "youtube";


    public TrailerFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void startPlay(String playUrl, String source) {
        // A null or empty link is ignored, as is a link equal to the previous one ignoring case,
        // e.g. "ABC" right after "abc".
        if (TextUtils.isEmpty(playUrl) || playUrl.equalsIgnoreCase(mPlayUrl)) {
            return;
        }
        this.mPlayUrl = playUrl;
        startPlayTrailer(TrailerServerManager.getInstance().getYoutubeWebUrl(playUrl), source);
    }

    private void startPlayTrailer(String playUrl, String source) {
        // Cancel the previous request first so an older, slower resolution cannot post its URL
        // after this one.
        clearCompositeDisposable();
        disposable = Observable.just(playUrl)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        String realUrl = null;
                        long totalTimeParseYoutube = 0;
                        long totalTimeAutoGateway = 0;
                        int obtainUrlMethod = -1; // 0:parse youtube, 1:autonomous gateway
                        // The function reads the captured playUrl, not its argument s; both hold
                        // the same value from Observable.just.
                        if (!TextUtils.isEmpty(playUrl)) {
                            if (TrailerServerManager.getInstance().isYouTubeUrl(playUrl)) {
                                // With the "trailer_parse_gateway" preference on, the service is
                                // asked first and YouTube parsing is the fallback; with it off,
                                // the default, the order is reversed. Each timer covers only its
                                // own step: a service miss after 300 ms followed by a parse
                                // success after 900 ms gives totalTimeAutoGateway 300,
                                // totalTimeParseYoutube 900 and obtainUrlMethod 0.
                                if (CommonPreference.getInstance().getBoolean("trailer_parse_gateway", false)) {
                                    long startTimeAutoGateway = System.currentTimeMillis();
                                    realUrl = TrailerServerManager.getInstance().getTrailerRealUrlByService(playUrl, "SETBOX", source);
                                    long endTimeAutoGateway = System.currentTimeMillis();
                                    totalTimeAutoGateway = endTimeAutoGateway - startTimeAutoGateway;
                                    if (TextUtils.isEmpty(realUrl)) {
                                        realUrl = TrailerServerManager.getInstance().getTrailerRealUrlByYtb(playUrl);
                                        // The fallback timer starts where the first step ended, so
                                        // it leaves out the first step's time.
                                        totalTimeParseYoutube = System.currentTimeMillis() - endTimeAutoGateway;
                                        obtainUrlMethod = !TextUtils.isEmpty(realUrl) ? 0 : -1;
                                    } else {
                                        obtainUrlMethod = 1;
                                    }
                                } else {
                                    Logger.i(TAG, "start youtube parse");
                                    long startTimeParseYoutube = System.currentTimeMillis();
                                    realUrl = TrailerServerManager.getInstance().getTrailerRealUrlByYtb(playUrl);
                                    long endTimeParseYoutube = System.currentTimeMillis();
                                    totalTimeParseYoutube = endTimeParseYoutube - startTimeParseYoutube;
                                    if (TextUtils.isEmpty(realUrl)) {
                                        Logger.i(TAG, "youtube parse failed, start autonomous gateway to get url");
                                        realUrl = TrailerServerManager.getInstance().getTrailerRealUrlByService(playUrl, "SETBOX", source);
                                        totalTimeAutoGateway = System.currentTimeMillis() - endTimeParseYoutube;
                                        obtainUrlMethod = !TextUtils.isEmpty(realUrl) ? 1 : -1;
                                    } else {
                                        obtainUrlMethod = 0;
                                    }
                                }
                                if (TextUtils.isEmpty(realUrl)) {
                                    Logger.e(TAG, "get trailer url error, source: %s, playUrl: %s", source, playUrl);
                                }
                            } else {
                                // A non-YouTube link is treated as a resource key and resolved
                                // only through the service, so totalTimeParseYoutube stays 0.
                                String resourceKey = playUrl;
                                Logger.i(TAG, "get trailer url, resourceKey: %s", resourceKey);
                                long startTimeAutoGateway = System.currentTimeMillis();
                                realUrl = TrailerServerManager.getInstance().getTrailerRealUrlByService(playUrl, "SETBOX", source);
                                totalTimeAutoGateway = System.currentTimeMillis() - startTimeAutoGateway;
                                if (TextUtils.isEmpty(realUrl)) {
                                    Logger.e(TAG, "get trailer url error, resourceKey: %s, source: %s", resourceKey, source);
                                } else {
                                    obtainUrlMethod = 1;
                                }
                            }
                        }
                        // The metric is reported before the empty check, so failures are recorded
                        // too, with obtainUrlMethod -1 and the empty or null URL.
                        TrailerMetricCollector.getInstance().parseComplete(YouTubeData.getYoutubeWebKey(playUrl), source, obtainUrlMethod, totalTimeParseYoutube, totalTimeAutoGateway, realUrl);
                        if (TextUtils.isEmpty(realUrl)) {
                            // Throwing here sends the failure to the error consumer, which posts
                            // it to updateThrowableLiveData.
                            throw new Exception("trailer url not exist error");
                        }
                        return realUrl;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        String realPlayUrl = s;
                        updatePlaySourceLiveData.postValue(realPlayUrl);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        updateThrowableLiveData.postValue(throwable);
                    }
                });
    }

    /**
     * Resets both the request and the remembered link, so the same link can be played again
     * afterwards.
     */
    public void clean() {
        clearCompositeDisposable();
        this.mPlayUrl = null;
    }

    public void clearCompositeDisposable() {
        // Only a live disposable is disposed and cleared.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending resolution so nothing is posted after the view model is destroyed.
        clean();
    }
}
