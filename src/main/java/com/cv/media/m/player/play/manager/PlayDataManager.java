/*
 * Gathers the data a playback session needs from remote services: cloud stream URLs and magnet
 * data built from a play source, artwork, play source lists, feedback uploads and subtitle
 * reports. Callers share one instance obtained through getInstance. Most fetch methods return cold
 * Observables. When subscribed, each one subscribes to the matching PlayServer or FeedbackServer
 * call and forwards its onNext, onError and onComplete to its own emitter. Two methods run
 * synchronously instead: the delegate URL method calls the server directly and returns null on any
 * exception, and the magnet overload blocks on a latch until the magnet stream delivers a value or
 * an error.
 */
package com.cv.media.m.player.play.manager;

import android.text.TextUtils;

import com.cv.media.c.common.model.CommonResult;
import com.cv.media.c.common.model.GetFileUrlResultItem;
import com.cv.media.c.proxy.model.CloudPlayMagnetDo;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.cloud.CloudStreamUrlDo;
import com.cv.media.m.player.feedback.server.FeedbackServer;
import com.cv.media.m.player.play.model.DelegateInfo;
import com.cv.media.m.player.play.server.CloudDelegateServer;
import com.cv.media.m.player.play.server.CloudPlayMagnetServer;
import com.cv.media.m.player.reportlog.PlayIssueInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class PlayDataManager {
    private static final String TAG = PlayDataManager.class.getSimpleName();
    private PlayDataManager() {
    }

    /**
     * Uses the lazy holder idiom: the JVM initializes SingletonInnerClass, and so creates the
     * instance, only on the first call. Class initialization guarantees that creation happens
     * once, even across threads.
     */
    public static PlayDataManager getInstance() {
        return PlayDataManager.SingletonInnerClass.INSTANCE;
    }

    static class SingletonInnerClass {
        static final PlayDataManager INSTANCE = new PlayDataManager();
    }

    /**
     * Builds a DelegateInfo from the play source and the network state, then asks
     * CloudDelegateServer for the file URL synchronously on the calling thread. The result is
     * wrapped as an encrypted stream descriptor whose decode key is the source's resKey. Any
     * exception along the way, including one caused by a missing result, is logged with the
     * resource id and turned into a null return, so callers must check for null.
     */
    public CloudStreamUrlDo getCloudDelegatePlayStreamUrlDo(CloudPlaySource playSource, MediaPlayType mediaPlayType,
                                                            long size, String ttid, int season, int episode){
        try {
            DelegateInfo delegateInfo = new DelegateInfo();
            delegateInfo.setSite(playSource.getSite());
            delegateInfo.setUsername(playSource.getAcct());
            delegateInfo.setPassword(playSource.getAcctKey());
            delegateInfo.setHandle(playSource.getResId());
            delegateInfo.setLoginType(playSource.getLoginType());
            delegateInfo.setMediaType(mediaPlayType);
            delegateInfo.setSize(size);
            delegateInfo.setMac(NetworkManager.getInstance().getMac());
            delegateInfo.setCdn(PlayServer.getInstance().getCdn());
            // The extra tag joins ttid, season and episode; for ttid "abc", season 2 and episode 5
            // it reads "abc#S2#E5".
            delegateInfo.setExtra(String.format("%s#S%d#E%d", ttid, season, episode));

            CommonResult<GetFileUrlResultItem> commonResult = CloudDelegateServer.getInstance().getPlayUrlCommonResult(delegateInfo);

            CloudStreamUrlDo urlDo = new CloudStreamUrlDo();
            // The gateway is taken from the same delegate server that produced the URL below.
            urlDo.setCloudGateWay(CloudDelegateServer.getInstance().getHost());
            urlDo.setEncrypt(true);
            urlDo.setUrl(commonResult.getResult().getUrl());
            // The server id comes from the outer result wrapper, not from the URL item.
            urlDo.setServerId(commonResult.getServerId());

            urlDo.setDecodeKey(playSource.getResKey());

            return urlDo;
        }catch (Exception e){
            Logger.e(TAG, "Error in get remote file http link for res id[%s]", playSource.getResId());
            return null;
        }
    }

    /**
     * Nothing is requested until a subscriber arrives. On subscription, PlayServer.getArtwork is
     * subscribed and each of its signals is relayed unchanged. A synchronous exception while
     * creating or subscribing to the upstream also reaches subscribers, as onError.
     */
    public Observable<ResponseDataList<Artwork>> getArtwork(final long videoId, final EMetaSource exMetaSource, final String exMetaID) {
        return Observable.create(new ObservableOnSubscribe<ResponseDataList<Artwork>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ResponseDataList<Artwork>> emitter) throws Exception {
                try {
                    PlayServer.getInstance().getArtwork(videoId, exMetaSource, exMetaID)
                            .subscribe(new Observer<ResponseDataList<Artwork>>() {
                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull ResponseDataList<Artwork> artworkDOResponseDataList) {

                                    emitter.onNext(artworkDOResponseDataList);
                                }

                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    emitter.onError(e);
                                }

                                @Override
                                public void onComplete() {
                                    emitter.onComplete();
                                }
                            });
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * Uses the same relay pattern as getArtwork, here for the play source list of one episode.
     * Season, episode and displayMode are passed through as given.
     */
    public Observable<ResponseDataList<CloudPlaySource>> getPlaySource(final long videoId, final int season, final int episode, final String displayMode) {
        return Observable.create(new ObservableOnSubscribe<ResponseDataList<CloudPlaySource>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ResponseDataList<CloudPlaySource>> emitter) throws Exception {
                try {
                    PlayServer.getInstance().getPlaySource(videoId, season, episode, displayMode)
                            .subscribe(new Observer<ResponseDataList<CloudPlaySource>>() {
                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull ResponseDataList<CloudPlaySource> cloudPlaySourceDoResponseDataList) {
                                    emitter.onNext(cloudPlaySourceDoResponseDataList);
                                }

                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    emitter.onError(e);
                                }

                                @Override
                                public void onComplete() {
                                    emitter.onComplete();
                                }
                            });
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    public Observable<ResponseDataList<MediaPlaySource>> getMediaPlaySource(final String userSetLang,
                                                                             final String systemLang,
                                                                             final String userSetRez,
                                                                             long videoId, int season, int episode, final String displayMode) {

        // Unlike the two methods above, this returns the server Observable directly, so
        // subscription timing and error delivery are those of PlayServer itself.
        return PlayServer.getInstance().getMediaPlaySource(userSetLang, systemLang, userSetRez, videoId, season, episode, displayMode);
    }

    /**
     * 获取CloudPlayMagnetDo
     */
    public Observable<CloudPlayMagnetDo> fetchCloudPlayMagnetDo(DelegateInfo delegateInfo) {
        // Returns the server Observable without subscribing to it. The caller supplies the
        // complete DelegateInfo; nothing is added here, unlike the overload below, which also
        // fills in user type and resKey.
        Logger.i(TAG, "fetchCloudPlayMagnetDo mediaPlayType: %s", delegateInfo.getMediaType());
        return CloudPlayMagnetServer.getInstance().getPlayMagnetMpqV5(delegateInfo);
    }

    /**
     * Blocking variant. It builds the DelegateInfo itself, adding user type and resKey, which the
     * URL method does not send. It then subscribes and waits on a one-count latch, so the calling
     * thread returns only after the first value or an error. Call it off any thread the magnet
     * Observable needs for delivery, because the await blocks the calling thread.
     */
    public CloudPlayMagnetDo fetchCloudPlayMagnetDo(CloudPlaySource playSource, MediaPlayType mediaPlayType,
                                                    long size, String ttid, int season, int episode) {
        Logger.i(TAG, "fetchCloudPlayMagnetDo mediaPlayType: %s",mediaPlayType);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-slot array lets the anonymous consumer, which can only capture effectively final
        // locals, hand its value back to this method.
        final CloudPlayMagnetDo[] cloudPlayMagnetDos = new CloudPlayMagnetDo[1];
        DelegateInfo delegateInfo = new DelegateInfo();
        delegateInfo.setSite(playSource.getSite());
        delegateInfo.setUsername(playSource.getAcct());
        delegateInfo.setPassword(playSource.getAcctKey());
        delegateInfo.setHandle(playSource.getResId());
        delegateInfo.setLoginType(playSource.getLoginType());
        delegateInfo.setMediaType(mediaPlayType);
        delegateInfo.setSize(size);
        delegateInfo.setMac(NetworkManager.getInstance().getMac());
        delegateInfo.setCdn(PlayServer.getInstance().getCdn());
        delegateInfo.setExtra(String.format("%s#S%d#E%d", ttid, season, episode));
        delegateInfo.setUserType(PlayServer.getInstance().getUserTypeName());
        delegateInfo.setResKey(playSource.getResKey());

        CloudPlayMagnetServer.getInstance().getPlayMagnetMpqV5(delegateInfo)
                .subscribe(new Consumer<CloudPlayMagnetDo>() {
                    @Override
                    public void accept(CloudPlayMagnetDo cloudPlayMagnetDo) throws Exception {

                        // A null value is only logged; it is still stored, and the method then
                        // returns null.
                        if (cloudPlayMagnetDo == null) {
                            Logger.e(TAG, "get playmagnet is empty");
                        }

                        cloudPlayMagnetDos[0] = cloudPlayMagnetDo;
                        // Serializing for the debug log is guarded, so a Gson failure cannot skip
                        // the countDown below and leave the caller waiting.
                        try {
                            Logger.d(TAG, "get playmagnet success! %s", GsonUtil.getGson().toJson(cloudPlayMagnetDo));
                        }catch (Exception e){
                            //ignored
                        }

                        countDownLatch.countDown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger.e(TAG, "failed to get playmagnet");
                        // Errors also count down, so the caller is released and gets null from the
                        // untouched slot.
                        countDownLatch.countDown();
                    }
                });

        //await countDownLatch
        try {
            // If the wait is interrupted, the exception is printed and the method returns whatever
            // the slot holds, which may still be null.
            countDownLatch.await();
        }catch (Exception e){
            e.printStackTrace();
        }

        return cloudPlayMagnetDos[0];
    }

    /**
     * Collects issue, playback, subtitle, app and device details into a string map, uploads it
     * with the log file through FeedbackServer, and relays the Boolean result. The map is built at
     * subscription time, so requestTime reflects when the caller subscribes, not when this method
     * is called.
     */
    public Observable<Boolean> uploadFeedbackFile(final int type, final String issue, File logFile,
                                                  boolean deleteFlag, PlayIssueInfo playIssueInfo,
                                                  PlaySubtitlesInfo playSubtitlesInfo) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Exception {

                HashMap<String, String> params = new HashMap<>();
                params.put("issueId", issue);
                // Playback fields are sent only when issue info is present. Numeric and boolean
                // values become strings by appending an empty string.
                if (playIssueInfo != null) {
                    params.put("ttid", playIssueInfo.getTtid());
                    params.put("season", playIssueInfo.getSeason() + "");
                    params.put("episode", playIssueInfo.getEpisode() + "");
                    params.put("resId", playIssueInfo.getResId());
                    params.put("resName", playIssueInfo.getResName());
                    params.put("cid", playIssueInfo.getCid() + "");
                    params.put("acct", playIssueInfo.getAcct());
                    params.put("acctAlias", playIssueInfo.getAcctAlias());
                    // The current playback position is sent under the key playedDuration.
                    params.put("playedDuration", playIssueInfo.getCurrentPosition() + "");
                    params.put("isTvMovie", playIssueInfo.isTvMovie() + "");
                    params.put("duration", playIssueInfo.getDuration() + "");
                }
                if (playSubtitlesInfo != null) {
                    params.put("subFileName", playSubtitlesInfo.getFilename());
                    params.put("subLanguage", playSubtitlesInfo.getLanguage());
                }
                params.put("appVerCode", PlayServer.getInstance().getAppVersionCode() + "");
                params.put("lang", DeviceUtils.getLocaleString());
                params.put("releaseId", "common");
                params.put("mac", getMac());
                params.put("accountId", PlayServer.getInstance().getAccountId() + "");
                params.put("uid", PlayServer.getInstance().getUserId());
                // Formatted as fourteen digits: four-digit year, then month, day, 24-hour hour,
                // minute and second, in the device's default time zone.
                params.put("requestTime", (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()));
                // This method has no catch, unlike getArtwork. An exception thrown while building
                // the params or starting the upload leaves subscribe, and Observable.create
                // delivers it to the subscriber as onError.
                FeedbackServer.getInstance().uploadFeedbackFile(type, logFile, params).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                        emitter.onNext(aBoolean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Device identifier for the report: the network MAC when present, otherwise the Android ID. If
     * either lookup throws, a fixed placeholder string is returned instead.
     */
    private String getMac() {
        try {
            return TextUtils.isEmpty(NetworkManager.getInstance().getMac()) ? HardwareManager.getInstance().getDeviceInfo().getAndroidId() : NetworkManager.getInstance().getMac();
        } catch (Exception e) {
            return "00000000";
        }
    }
    /**
     * Relays the result of reporting the chosen subtitle language for one episode. Season and
     * episode ids are boxed Integers and are passed through as given, including null.
     */
    public Observable<ResponseStatus> reportSubtitlesSetting(final String metaId, final Integer seasonId, final Integer episodeId,
                                                           final String language){
         return Observable.create(new ObservableOnSubscribe<ResponseStatus>() {

            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ResponseStatus> emitter) throws Exception {
                PlayServer.getInstance().reportSubtitlesSetting(metaId,seasonId,episodeId,language)
                        .subscribe(new Observer<ResponseStatus>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull ResponseStatus responseStatus) {
                                emitter.onNext(responseStatus);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                emitter.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

}
