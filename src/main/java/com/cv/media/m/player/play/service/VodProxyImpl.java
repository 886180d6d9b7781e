/*
 * Sets up the local streaming proxy used for video-on-demand playback and relays its events to the
 * player UI and statistics. startProxyForPlay resolves a direct URL for YouTube trailers and
 * returns an Observable. On subscription it either passes the trailer URL through or shuts down
 * any previous proxy, builds a StreamProxyConfig, creates a PrpdStreamProxy, blocks on its cache
 * preload and emits the proxied link. mStreamProxy, the preload flags and percent, mediaPlayType
 * and mStatInfoManager are shared by the start path, the nested listeners and the speed and stat
 * updates. Call initData before starting playback and initData again after clean, because clean
 * drops the stream factory.
 */
package com.cv.media.m.player.play.service;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cv.media.aar.R;
import com.cv.media.c.common.ValueProvider;
import com.cv.media.c.common.listener.OnProxyPreloadCacheUpdateListener;
import com.cv.media.c.common.model.BuildInfo;
import com.cv.media.c.proxy.common.DecorateServerInputStreamFactory;
import com.cv.media.c.proxy.common.OnDisplayAspectRatioDetectedListener;
import com.cv.media.c.proxy.listener.OnProxyInfoListener;
import com.cv.media.c.proxy.model.CloudPlayMagnetDo;
import com.cv.media.c.proxy.proxy.PrtmEngineConfig;
import com.cv.media.c.proxy.proxy.StreamProxyImpl;
import com.cv.media.c.proxy.proxy.common.NetworkStatStream;
import com.cv.media.c.proxy.proxy.common.NetworkStatStreamFactory;
import com.cv.media.c.proxy.proxy.common.StreamProxy;
import com.cv.media.c.proxy.proxy.common.StreamProxyConfig;
import com.cv.media.c.proxy.proxy.common.StreamRequest;
import com.cv.media.c.proxy.proxy.common.StreamResponse;
import com.cv.media.c.proxy.proxy.httpconn.HttpStreamUrlConnection;
import com.cv.media.c.proxy.proxy.listener.StreamProxyListener;
import com.cv.media.c.proxy.proxy.mpqproxy.CommonValueProvider;
import com.cv.media.c.proxy.proxy.prpdproxy.PrpdStreamProxy;
import com.cv.media.c.proxy.utils.MediaPlayTypeUtils;
import com.cv.media.c.prt.PrtmManager;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.trailer.TrailerServerManager;
import com.cv.media.lib.common_utils.ntp.TrueTime;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.metric.MFCAppMetricCollector;
import com.cv.media.m.player.metric.PlayBufferingMetricCollector;
import com.cv.media.m.player.play.api.PlayApi;
import com.cv.media.m.player.play.api.PlayApiImpl;
import com.cv.media.m.player.play.listener.VodProxyListener;
import com.cv.media.m.player.play.manager.StatInfoManager;
import com.cv.media.m.player.utils.MegaDownloadHelper;
import com.cv.media.m.player.utils.PlayHelper;
import com.cv.media.m.player.utils.PureStringUtils;
import com.stream.prt.utils.JniApiImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @desc: Vod代理类，负责连接Vod点播的播放流程，处理相关数据传送和信息获取
 */
@SuppressWarnings({"unused", "FieldMayBeFinal", "Convert2Lambda", "Anonymous2MethodRef"})
public class VodProxyImpl {

    private static final String TAG = VodProxyImpl.class.getSimpleName();

    // Candidate values for mCurrentProxyType; in the code here only PROXY_TYPE_TRAILER is ever
    // assigned.
    private static final int PROXY_TYPE_MPT_NET = 4;
    private static final int PROXY_TYPE_MPT_LOCAL = 5;
    private static final int PROXY_TYPE_MPQ_NET = 6;
    private static final int PROXY_TYPE_MPQ_LOCAL = 7;

    private static final int PROXY_TYPE_TRAILER = 8;

    // True only between preloadBegin and preloadEnd; the cache-update listener ignores every
    // report outside that window.
    private boolean mStreamProxyPreloadInProcessing = false;
    // 10 * 1024 * 1024 = 10,485,760 bytes, passed as the pre-cache size for the start of the file
    // in both proxy configs.
    private int mStreamProxyPreloadFirstSize = 10 * 1024 * 1024; // 10M
    // 5 * 1024 = 5,120 bytes, passed as the pre-cache size for the end of the file.
    private int mStreamProxyPreloadLastSize = 5 * 1024; // 5K
    // Read once when the object is built, so a later change in PrtmEngineConfig does not reach
    // this instance; only the MPQ config passes it on.
    private boolean mStreamProxyPreloadBeginOnly = PrtmEngineConfig.isMptPreloadBeginOnly();

    // Both timestamps come from TrueTime in epoch milliseconds; preloadEnd reports their
    // difference as the loading cost.
    private long mPlayStartPreload; // ms
    private long mPlayDonePreload;  // ms
    // Highest preload percent reported so far, so that onLoadingPercent never goes backwards;
    // preloadEnd resets it to 0 for the next preload.
    private int mLoadingPercent = 0;

    private VodProxyListener vodProxyListener;
    private OnProxyInfoListener onProxyInfoListener;

    // Created in initData from whatever onInfoListener and cache-update listener exist at that
    // moment; clean sets it to null.
    private NetworkStatStreamFactory mNetworkStatStreamFactory;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private OnProxyPreloadCacheUpdateListener onProxyPreloadCacheUpdateListener;
    private PlayApi mApi;

    private int mCurrentProxyType;
    // Starts empty and is replaced with the enum name from mptListener.onPlayType;
    // updateNetworkSpeed uses it to decide whether to read the speed from the native channel.
    private String mediaPlayType = "";
    private StreamProxy mStreamProxy;
    private StatInfoManager mStatInfoManager;
    // Used only by proxy info code 15 when it builds the session message.
    private long lastProxySessionTime = 0L;

    // initListener runs here so the cache-update listener already exists when initData hands it to
    // NetworkStatStreamFactory.
    public VodProxyImpl() {
        mApi = new PlayApiImpl();
        initListener();
    }

    // Must run before playback starts: updateNetworkSpeed and the proxy info handler dereference
    // mStatInfoManager without a null check. The factory receives the current onInfoListener
    // value, so setOnInfoListener has to be called before this for the factory to see it.
    public void initData() {
        this.mStatInfoManager = new StatInfoManager();
        mNetworkStatStreamFactory = new NetworkStatStreamFactory(onInfoListener, onProxyPreloadCacheUpdateListener);
    }

    public void setVodProxyListener(VodProxyListener vodProxyListener) {
        this.vodProxyListener = vodProxyListener;
    }

    public void setOnProxyInfoListener(OnProxyInfoListener onProxyInfoListener) {
        this.onProxyInfoListener = onProxyInfoListener;
    }

    // Only read by initData; setting it after initData leaves the existing stream factory with the
    // old value.
    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public StreamProxy getStreamProxy() {
        return mStreamProxy;
    }

    public StatInfoManager getStatInfoManager() {
        return mStatInfoManager;
    }


    // The listener is fed by the streams that NetworkStatStreamFactory creates while the proxy
    // preloads its cache.
    private void initListener() {
        this.onProxyPreloadCacheUpdateListener = new OnProxyPreloadCacheUpdateListener() {
            @Override
            public void onCacheUpdate(int cacheCount, int percent) {
                Logger.d(TAG, "OnPrepareCacheUpdate percent[%d] part count[%d] isPreloadInProcessing[%s]",
                        percent, cacheCount, mStreamProxyPreloadInProcessing);

                // Percent reports that arrive before preloadBegin or after preloadEnd are only
                // logged.
                if (mStreamProxyPreloadInProcessing) {
                    mStatInfoManager.updateItem("StatPreloadCachePercent", Integer.valueOf(percent));
                    // Keeps onLoadingPercent monotonic. For reports 10, 30, 20 it fires with 10
                    // and 30, while onPreloadUpdate below receives all three.
                    if (percent > mLoadingPercent) {
                        mLoadingPercent = percent;
                        if (null != vodProxyListener) {
                            vodProxyListener.onLoadingPercent(percent);
                        }
                    }
                    if (null != vodProxyListener) {
                        vodProxyListener.onPreloadUpdate(percent);
                    }
                }
            }
        };
    }


    /*StatInfoManager 开始*/
    public void updateItem(String item, boolean value) {
        // This is the only stat setter here that tolerates a missing StatInfoManager; it becomes a
        // no-op before initData.
        if (mStatInfoManager != null) {
            mStatInfoManager.updateItem(item, value);
        }
    }

    // Records the reported speed with a 15000 argument, then works out the value to display.
    // initData must have been called first.
    public void updateNetworkSpeed(int dlSpeed) {
        mStatInfoManager.updateItem("StatNetworkSpeed", dlSpeed, 15000);

        // The displayed speed is the larger of the reported speed and the play checker's speed.
        // For example, dlSpeed 200 and checker speed 500 show 500.
        long speed = dlSpeed;
        if (null != vodProxyListener && null != vodProxyListener.getPurePlayChecker()) {
            speed = dlSpeed > vodProxyListener.getPurePlayChecker().speed ? dlSpeed : vodProxyListener.getPurePlayChecker().speed;
        }
        // In MPQ or MPT mode both the raw and displayed speed are replaced by the native channel's
        // download speed. With no proxy, or with channel id -1, the value becomes -1 and the
        // method returns without showing anything.
        if (MediaPlayTypeUtils.isMPQMode(mediaPlayType) || MediaPlayTypeUtils.isMPTMode(mediaPlayType)) {
            dlSpeed = null != mStreamProxy && mStreamProxy.getChannelId() != -1 ? JniApiImpl.getInstance().getDownSpeed(mStreamProxy.getChannelId()) : -1;
            speed = dlSpeed;
        }
        if (dlSpeed < 0) return;

        int streamType = R.string.pure_download_state_stream;
        // MpsInitForCust is set by proxy info code 17: 1 while downloading, 2 on completion and 3
        // on failure. Any other value, including the default -1, keeps the plain stream label.
        Integer mpsInit = mStatInfoManager.getItemValue("MpsInitForCust", -1);
        if (mpsInit == 1) {
            streamType = R.string.pure_download_state_stream_mps;
        } else if (mpsInit == 2) {
            streamType = R.string.pure_download_state_stream_mps_ok;
            mStatInfoManager.updateItem("MpsInitForCust", -1);
            speed = 0;
        } else if (mpsInit == 3) {
            streamType = R.string.pure_download_state_stream_mps_failed;
            mStatInfoManager.updateItem("MpsInitForCust", -1);
            speed = 0;
        }
        streaming(dlSpeed, speed, streamType);
    }

    // Stamps lastSpeedTime on the play checker before building the text, so every shown speed
    // counts as a fresh speed report.
    private void streaming(int dlSpeed, long speed, int streamType) {
        if (null != vodProxyListener && null != vodProxyListener.getPurePlayChecker()) {
            vodProxyListener.getPurePlayChecker().lastSpeedTime = System.currentTimeMillis();
        }
        // The label is the localized prefix chosen by updateNetworkSpeed followed by the speed
        // formatted by PureStringUtils.
        String stateText = String.format("%s%s", ContextProvider.getContext().getString(streamType), PureStringUtils.getDisplaySpeed(speed));

        if (null != vodProxyListener) {
            vodProxyListener.onBufferingState(stateText, dlSpeed, speed);
        }
    }
    /*StatInfoManager 结束*/


    /*播放代理 开始*/
    public Observable<String> startProxyForPlay(CloudPlaySource playSource,
                                                PlayInfo playInfo) {

        // A YouTube URL is first resolved to a direct link here. Every other source goes on with a
        // null URL and lets the proxy locate the file from the CloudPlaySource.
        VodTrackingImpl.tracking_startProxyForPlay();

        Observable<Pair<String, DecorateServerInputStreamFactory>> urlObserver = null;

        CloudPlayMagnetDo cloudPlayMagnetDo = null;
        // The check runs only on a non-null URL, because isYouTubeUrl receives the raw value.
        if (playInfo.getUrl() != null
                && TrailerServerManager.getInstance().isYouTubeUrl(playInfo.getUrl())) {
            // 处理Trailer的url

            mCurrentProxyType = PROXY_TYPE_TRAILER;

            String trailerUrl = null;
            int type = 0; // 0:已经解析出来 1：MPT 2：网关
            // When the preference is true, the gateway service is tried first and the YouTube
            // parser is the fallback. Otherwise the order is reversed. Either way, both sources
            // are tried before giving up.
            int getGate = CommonPreference.getInstance().getBoolean("trailer_parse_gateway", false) ? 1 : 2;
            if (getGate == 1) {
                // 优先查询网关
                trailerUrl = TrailerServerManager.getInstance().getTrailerRealUrlByService(playInfo.getUrl(), "SETBOX", "youtube");
                type = 2;
                if (TextUtils.isEmpty(trailerUrl)) {
                    trailerUrl = TrailerServerManager.getInstance().getTrailerRealUrlByYtb(playInfo.getUrl());
                    type = 1;
                }
            } else {
                // 优先查询MPT库
                trailerUrl = TrailerServerManager.getInstance().getTrailerRealUrlByYtb(playInfo.getUrl());
                type = 1;
                if (TextUtils.isEmpty(trailerUrl)) {
                    Logger.e(TAG, "youtube parse error!!!");
                    trailerUrl = TrailerServerManager.getInstance().getTrailerRealUrlByService(playInfo.getUrl(), "SETBOX", "youtube");
                    type = 2;
                }
            }
            // When both lookups return empty, the error Observable ends the chain before any proxy
            // is touched.
            if (TextUtils.isEmpty(trailerUrl)) {
                Logger.e(TAG, "get trailer url error");
                VodTrackingImpl.tracking_startPlaybackEnd_noTrailerUrl();
                return Observable.error(new Exception("get trailer url error"));
            } else {
                // The right half of the pair, the input stream factory, stays null on both
                // branches.
                urlObserver = Observable.just(new ImmutablePair<>(trailerUrl, null));
            }
        } else {
            // A null play URL here makes startPrpdProxyService rely only on the cloud source
            // fields.
            urlObserver = Observable.just(new ImmutablePair<>(null, null));
        }

        String ServerId = "";
        if (cloudPlayMagnetDo != null) {
            ServerId = cloudPlayMagnetDo.getServerId();
        }

        final String ServerId_Final = ServerId;
        // flatMap defers the listener callback and the proxy start until the caller subscribes, so
        // the blocking preload runs on whatever scheduler the caller subscribes on.
        return urlObserver.flatMap(new Function<Pair<String, DecorateServerInputStreamFactory>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull final Pair<String, DecorateServerInputStreamFactory> decorateServerInputStreamFactoryPair) throws Exception {
                        final String playUrl = decorateServerInputStreamFactoryPair.getLeft();
                        final DecorateServerInputStreamFactory decorateServerInputStreamFactory = decorateServerInputStreamFactoryPair.getRight();

                        if (null != vodProxyListener) {
                            vodProxyListener.onGetPlayUrlEnd(
                                    PlayServer.getInstance().getPlayType().name(),
                                    mediaPlayType,
                                    playUrl,
                                    ServerId_Final);
                        }
                        final PlayInfo playInfo1 = playInfo;

                        // The choice is made by the PlayInfo trailer flag, not by the YouTube
                        // check above. A trailer skips the proxy; anything else starts a PRPD
                        // proxy even if playUrl is null.
                        if (playInfo1.isTrailer()) {
                            return startTrailerProxyService(playUrl);
                        } else {
                            return startPrpdProxyService(playInfo, playSource);
                        }
                    }
                }
        );
    }


    // Turns the asynchronous fetchCloudPlayMagnetDo callback into a blocking call. The calling
    // thread waits on a one-count latch that either callback releases.
    private CloudPlayMagnetDo getPlayMagnetUrl(CloudPlaySource cloudPlaySource,
                                               MediaPlayType mediaPlayType,
                                               PlayInfo playInfo) {
        if(cloudPlaySource != null){
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // A one-element array lets the anonymous callback hand its result back to this method.
            final CloudPlayMagnetDo[] cloudPlayMagnetDos = new CloudPlayMagnetDo[1];
            mApi.fetchCloudPlayMagnetDo(cloudPlaySource,
                    mediaPlayType, cloudPlaySource.getResLength(), playInfo.getTtid(),
                    playInfo.getSeason(), playInfo.getEpisode(), new APIDataListener<CloudPlayMagnetDo>() {
                        @Override
                        public void onSuccess(CloudPlayMagnetDo cloudPlayMagnetDo) {
                            cloudPlayMagnetDos[0] = cloudPlayMagnetDo;
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error, the latch is released without storing a result, so the
                            // method returns null.
                            countDownLatch.countDown();

                            //错误统计
                            MFCAppMetricCollector.getInstance().onPlayMagnetMpqError(
                                    playInfo.getTtid(),
                                    e.getMessage()
                            );
                            e.printStackTrace();
                        }
                    });
            // If the wait is interrupted, the stack trace is printed and whatever the array holds,
            // possibly null, is returned.
            try {
                countDownLatch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cloudPlayMagnetDos[0];
        }else {
            Logger.e(TAG,"playSource is null");
        }
        return null;
    }


    // The check is on the extension of the resource name and ignores case: "movie.MRC" and
    // "clip.mmr" give true, and "clip.mp4" gives false. A name with no extension gives an empty
    // extension and false.
    public boolean isMmr(CloudPlaySource preferredCloudSource) {
        String remoteFileExt = FilenameUtils.getExtension(preferredCloudSource.getResName());
        return null != remoteFileExt && (StringUtils.equalsIgnoreCase("mmr", remoteFileExt) || StringUtils.equalsIgnoreCase("mrc", remoteFileExt));
    }

    // Builds the MPQ stream proxy in the same order as the PRPD path: shut down the old proxy,
    // configure, create, preload, then start and emit the proxied link for the cache URL.
    private ObservableSource<String> startMpqProxyService(final PlayInfo playInfo,
                                                          final CloudPlaySource playSource,
                                                          final String playUrl,
                                                          final DecorateServerInputStreamFactory decorateServerInputStreamFactory) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                VodTrackingImpl.tracking_startStreamProxyService();

                // Exceptions thrown inside subscribe are delivered by Observable.create to the
                // subscriber's onError.
                if (TextUtils.isEmpty(playUrl) || playSource == null) {

                    VodTrackingImpl.tracking_noAvailablePlaysource();
                    throw new RuntimeException("No available playsource");
                }

                // The old proxy is always shut down before a new one is assigned, and a failing
                // shutdown is ignored so the new proxy can still be created.
                try {
                    if (null != mStreamProxy) {
                        mStreamProxy.shutdown();
                        mStreamProxy = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    // 解析get到的raw链接
                    final String playUrl1 = playUrl;
                    // Only spaces are escaped. For example, "a b.mp4" becomes "a%20b.mp4", which
                    // is both the cache URL and the link that gets proxied.
                    final String cacheUrl = playUrl1.replaceAll(" ", "%20");

                    StreamProxyConfig config = new StreamProxyConfig();
                    config.setAllowOnlyOneConnection(false);
                    config.setStreamFactory(mNetworkStatStreamFactory);
                    config.setDecorateInputStreamFactory(decorateServerInputStreamFactory);
                    config.setCachePath(ContextProvider.getContext().getCacheDir().getCanonicalPath());
                    // Uses the PlayInfo user agent when it is set and a fixed default string
                    // otherwise.
                    config.setUserAgent(TextUtils.isEmpty(playInfo.getUserAgent()) ? "MEGA Android SDK (Linux 3.10.33 armv7l) MegaClient/2.6.0" : playInfo.getUserAgent());
                    config.setDid(NetworkManager.getInstance().getMac());
                    config.setAppVer(String.valueOf(AppUtils.getVersionCode()));
                    config.setPlatform(BuildInfo.getInstance().getPlatform());
                    config.setAliJAQDecorateInputStreamFactory(PlayHelper.getAliJAQDecorateInputStreamFactory());
                    config.setConfig(getConfig());
                    // The value provider is built from the authentication map set on the line
                    // above, so setConfig has to come first.
                    config.setProvider(CommonValueProvider.provider(config.getConfig()));

                    config.setFileSize(playInfo.getSize());
                    config.setEngineCached(playInfo.isEngineCached());
                    config.setChannelHash(playInfo.getChannelHash());
                    config.setParams(playInfo.getParams());
                    config.setCloudSource(playInfo.getResourceSite());
                    config.setTtid(playInfo.getTtid());
                    config.setSeason(playInfo.getSeason());
                    config.setEpisode(playInfo.getEpisode());
                    config.setProtocol(playInfo.getProtocol());
                    config.setCDNCached(playInfo.isCDNCached());

                    config.setSavePath(playInfo.getSavePath());
                    config.setResKey(playInfo.getDecodeKey());
                    config.setCipherBufferSize(playInfo.getPmCiperBufferSize());

                    // A supplied decorate factory only receives the decode key. Without one, a new
                    // factory is created from the key and the cipher buffer size.
                    if (null != config.getDecorateInputStreamFactory()) {
                        config.getDecorateInputStreamFactory().setDecodeKey(playInfo.getDecodeKey());
                    } else {
                        config.setDecorateInputStreamFactory(DecorateServerInputStreamFactory.createDecorateServerInputStreamFactory(playInfo.getDecodeKey(), playInfo.getPmCiperBufferSize()));
                    }

                    config.setCacheUrl(cacheUrl);
                    config.setOnDisplayAspectRatioDetectedListener(displayAspectRatioDetectedListener);

                    config.setStreamProxyListener(mptListener);
                    config.setPreCacheFirstSize(mStreamProxyPreloadFirstSize);
                    config.setPreCacheLastSize(mStreamProxyPreloadLastSize);
                    config.setCacheBeginOnly(mStreamProxyPreloadBeginOnly);
                    config.setVodTrackingListener(null != vodProxyListener ? vodProxyListener.getVodTrackingListener() : null);

                    mStreamProxy = new StreamProxyImpl(config);
                    // A new PlayOnProxyInfoListener clears all refreshables registered on the
                    // outer info listener, so each proxy starts with an empty set.
                    mStreamProxy.setOnInfoListener(new PlayOnProxyInfoListener(config.getProvider()));

                    // preloadBegin opens the window in which cache-update reports count. The
                    // start-up info records its own monotonic elapsedRealtime timestamps around
                    // the same preload.
                    preloadBegin();
                    if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                        vodProxyListener.getStartUpPlayInfo().mPreloadStartTime = SystemClock.elapsedRealtime();
                    }

                    // Blocks until the preload finishes; a false result aborts the start with
                    // "preload failed".
                    boolean succ = mStreamProxy.preloadCache();

                    if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                        vodProxyListener.getStartUpPlayInfo().mPreloadEndTime = SystemClock.elapsedRealtime();
                    }

                    if (!succ) {
                        VodTrackingImpl.tracking_preloadFailed();

                        throw new RuntimeException("preload failed");
                    }

                    preloadEnd(playInfo);
                    Logger.i(TAG, "startMpqProxyService: threadId:%d", Thread.currentThread().getId());

                    // The proxy is started only after a successful preload, and only then is the
                    // proxied link emitted.
                    mStreamProxy.start();
                    emitter.onNext(mStreamProxy.getProxiedLink(cacheUrl, "none", null));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
    }

    // Starts playback through a PrpdStreamProxy that is configured from the cloud source resource
    // and account fields rather than a URL.
    private ObservableSource<String> startPrpdProxyService(final PlayInfo playInfo,
                                                           final CloudPlaySource cloudDo) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {

                // 清除旧的代理
                try {
                    // Same shutdown step as the MPQ path: the old proxy goes away before the new
                    // one is built, and a failure here is only logged.
                    if (null != mStreamProxy) {
                        mStreamProxy.shutdown();
                        mStreamProxy = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    int soluty = 1;

                    // An engine-cached item uses the protocol stored in PlayInfo; anything else
                    // uses the global play type name.
                    String playType = playInfo.isEngineCached() ? playInfo.getProtocol() : PlayServer.getInstance().getPlayType().name();
                    // Names are compared without regard to case. Any of the three MPQ names
                    // selects soluty 2, and every other type, including unknown ones, keeps the
                    // default 1.
                    if (MediaPlayType.MPQ.name().equalsIgnoreCase(playType)
                            || MediaPlayType.MPQ_CDN.name().equalsIgnoreCase(playType)
                            || MediaPlayType.MPQ_FORCE.name().equalsIgnoreCase(playType)) {
                        // soluty: 1: MPT模式 2: MPQ模式
                        soluty = 2;
                    } else if (MediaPlayType.MPT.name().equalsIgnoreCase(playType)
                            || MediaPlayType.MPT_CDN.name().equalsIgnoreCase(playType)
                            || MediaPlayType.MPT_FORCE.name().equalsIgnoreCase(playType)) {
                        soluty = 1;
                    }

                    StreamProxyConfig config = new StreamProxyConfig();
                    /*prp resource*/
                    config.setFileId(cloudDo.getResId());
                    config.setFileKey(cloudDo.getResKey());
                    config.setCloudSource(cloudDo.getSite());
                    config.setCloudUserName(cloudDo.getAcct());
                    config.setCloudPwd(cloudDo.getAcctKey());
                    config.setCloudLoginType(cloudDo.getLoginType());
                    // Builds a "ttid#S<season>#E<episode>" tag. For example, "tt123", season 2 and
                    // episode 5 give "tt123#S2#E5".
                    config.setExtra(String.format("%s#S%d#E%d", playInfo.getTtid(), playInfo.getSeason(), playInfo.getEpisode()));
                    config.setFileSize(cloudDo.getResLength());

                    // The default play type always follows the global setting, even when soluty
                    // was taken from the engine-cached protocol.
                    config.setDefaultPlayType(MediaPlayTypeUtils.getMediaPlayTypeName(PlayServer.getInstance().getPlayType()));
                    config.setPrt(PrtmManager.getInstance().getParamsMaker().getPrt());
                    config.setSoluty(soluty);
                    config.setEngineCached(playInfo.isEngineCached());
                    config.setProtocol(playInfo.getProtocol());
                    config.setChannelHash(playInfo.getChannelHash());
                    config.setVodTrackingListener(null != vodProxyListener ? vodProxyListener.getVodTrackingListener() : null);


                    config.setStreamProxyListener(mptListener);
                    config.setPreCacheFirstSize(mStreamProxyPreloadFirstSize);
                    config.setPreCacheLastSize(mStreamProxyPreloadLastSize);
                    config.setStreamFactory(mNetworkStatStreamFactory);
                    config.setOnDisplayAspectRatioDetectedListener(displayAspectRatioDetectedListener);

                    mStreamProxy = new PrpdStreamProxy(config);
                    // The provider argument is whatever this config holds; this path never calls
                    // setProvider, unlike the MPQ path.
                    mStreamProxy.setOnInfoListener(new PlayOnProxyInfoListener(config.getProvider()));
                    // The channel is started before preloadBegin, so cache reports can only count
                    // once the channel exists.
                    mStreamProxy.startChannel();
                    preloadBegin();


                    // Blocking preload; a false result is turned into "Preparing failed" and
                    // delivered through onError.
                    boolean success = mStreamProxy.preloadCache();


                    if (!success) {
                        throw new RuntimeException("Preparing failed");
                    }
                    preloadEnd(playInfo);
                    // The proxied link is requested with all-null arguments because this proxy
                    // locates the file from the config.
                    emitter.onNext(mStreamProxy.getProxiedLink(null, null, null));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
    }


    // Trailers play directly from the resolved URL; no proxy is created and mStreamProxy is left
    // as it is.
    private Observable<String> startTrailerProxyService(final String playUrl) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                VodTrackingImpl.tracking_startTrailerProxyService();

                // An empty URL is thrown as an exception, which reaches the subscriber as onError.
                if (TextUtils.isEmpty(playUrl)) {
                    VodTrackingImpl.tracking_noTrailerAvailablePlaysource();
                    throw new RuntimeException("No available playsource");
                }

                // 解析get到的raw链接
                String cacheUrl = playUrl.replaceAll(" ", "%20");
                // The same space escaping as the MPQ path: "my trailer" becomes "my%20trailer".
                subscriber.onNext(cacheUrl);

                subscriber.onComplete();
                Logger.i("Trailer doesn't use proxy:%s", cacheUrl);
            }
        });
    }
    /*播放代理 结束*/


    private void preloadBegin() {
        // Marks the start of a cache preload, and must be paired with preloadEnd for the loading
        // cost to be reported.
        VodTrackingImpl.tracking_preloadStart();

        // Setting this flag makes onCacheUpdate forward percent reports to the stats and the UI.
        mStreamProxyPreloadInProcessing = true;

        NetworkStatStream.preloadBegin();

        // Truncating at Calendar.MILLISECOND keeps millisecond precision, so the value is the
        // NTP-corrected epoch time in ms.
        mPlayStartPreload = DateUtils.truncate(TrueTime.getInstance().now(), Calendar.MILLISECOND).getTime(); // 毫秒
    }

    private void preloadEnd(final PlayInfo playInfo) {

        VodTrackingImpl.tracking_preloadEnd();

        // Closing the window and resetting the percent stops later cache reports, and lets the
        // next preload start its percent from 0.
        mStreamProxyPreloadInProcessing = false;
        mLoadingPercent = 0;

        mPlayDonePreload = DateUtils.truncate(TrueTime.getInstance().now(), Calendar.MILLISECOND).getTime(); // 毫秒

        // Reports the video id, ttid, a fixed "-1" download cost and the loading cost. For
        // example, a start at 1,000 ms and an end at 4,500 ms report "3500".
        TrackingService.get(MfcTracking.class).track_6001004(
                "" + playInfo.getVideoId(),
                playInfo.getTtid(),
                String.valueOf(-1/*dlCost*/),
                String.valueOf(mPlayDonePreload - mPlayStartPreload/*loadingCost*/));

    }


    /*统计和错误监听 开始*/


    public class PlayOnProxyInfoListener implements OnProxyInfoListener {

        /**
         * Receives "eng_bps" values from proxy info code 11; it may be null, in which case those
         * values are dropped.
         */
        ValueProvider provider;

        /**
         * Built once per new proxy, and it clears the outer listener's refreshables as part of
         * construction.
         */
        PlayOnProxyInfoListener(final ValueProvider provider) {
            if (null != onProxyInfoListener) {
                onProxyInfoListener.removeAllRefreshable();
            }
            this.provider = provider;
        }

        @Override
        public void onProxyInfo(int what, int channelId, long proxyType, long proxyId, String msg) {
            // Each code updates a stat item or the play checker here; after the switch, every
            // code, including unlisted ones, is forwarded unchanged to onProxyInfoListener.
            switch (what) {
                case 15:
                    // Builds a session message from channel id, proxy type and proxy id, and
                    // stores it under ProxyNewSession with 2 * 60 * 60 * 1000 = 7,200,000, the
                    // same value case 12 names clearTime.
                    long currentTime = System.currentTimeMillis();
                    String sessionMsg;
                    if (0 < lastProxySessionTime && currentTime != lastProxySessionTime) {
                        sessionMsg = String.format(Locale.ENGLISH, "new session(%d):[%d , %d], after %dms", channelId, proxyType, proxyId, (currentTime - lastProxySessionTime));
                        lastProxySessionTime = currentTime;
                    } else {
                        sessionMsg = String.format(Locale.ENGLISH, "session[%d]:[%d , %d]", channelId, proxyType, proxyId);
                    }

                    mStatInfoManager.updateItem("ProxyNewSession", sessionMsg, 2 * 60 * 60 * 1000);
                    break;
                case 13:
                    mStatInfoManager.updateItem("RectifierInfo", msg, 2 * 60 * 60 * 1000);
                    break;
                case 14:
                    mStatInfoManager.updateItem("MrtClientInfo", msg, 2 * 60 * 60 * 1000);
                    break;
                case 1:
                    // Codes 1 and 3 store proxyType as a client or server buffer size; codes 2 and
                    // 4 set the same items back to 0, with a 30,000 argument.
                    mStatInfoManager.updateItem("ProxyClientBufferSize", proxyType, 30 * 1000);
                    break;
                case 2:
                    mStatInfoManager.updateItem("ProxyClientBufferSize", 0L, 30 * 1000);
                    break;
                case 3:
                    mStatInfoManager.updateItem("ProxyServerBufferSize", proxyType, 30 * 1000);
                    break;
                case 4:
                    mStatInfoManager.updateItem("ProxyServerBufferSize", 0L, 30 * 1000);
                    break;
                case 16:
                    mStatInfoManager.updateItem("MpsNewSession", msg);
                    break;
                case 17:
                    // Drives the MpsInitForCust states read by updateNetworkSpeed: 170 records the
                    // start time and sets state 1, and 171 sets 2 or 3 depending on the sign of
                    // proxyId.
                    if (proxyType == 170) {
                        mStatInfoManager.updateItem("MpsInit", "Downloading MPS file");
                        mStatInfoManager.updateItem("MpsInitTime", System.currentTimeMillis());
                        mStatInfoManager.updateItem("MpsInitForCust", 1);
                    } else if (proxyType == 171) {
                        // The elapsed time is measured from MpsInitTime, which defaults to now
                        // when missing. For example, 170 at 10,000 ms and 171 at 12,500 ms give
                        // "MPS file completed(2500ms)".
                        Long ms = System.currentTimeMillis() - mStatInfoManager.getItemValue("MpsInitTime", System.currentTimeMillis());
                        if (proxyId >= 0) {
                            mStatInfoManager.updateItem("MpsInit", "MPS file completed(" + (ms > 0 ? ms + "ms)" : ""));
                            mStatInfoManager.updateItem("MpsInitForCust", 2);
                        } else {
                            mStatInfoManager.updateItem("MpsInit", "MPS file failed(" + (ms > 0 ? ms + "ms)" : "") + ":" + msg);
                            mStatInfoManager.updateItem("MpsInitForCust", 3);
                        }
                    }
                    break;
                case 12:
                    final String key = "Mp4KFBufferStatus";
                    int clearTime = 2 * 60 * 60 * 1000;
                    mStatInfoManager.updateItem(key, msg, clearTime);
                    break;
                case 11:
                    // proxyType carries the raw bits of a double, which are turned back into the
                    // value. A positive result is formatted with US grouping, for example
                    // 1234567.5 becomes "1,234,567.5", and merged into the provider as "eng_bps".
                    final double pushBps = Double.longBitsToDouble(proxyType);
                    if (pushBps > 0) {
                        if (provider != null) {
                            final Map<String, String> values = new HashMap<>();
                            values.put("eng_bps", NumberFormat.getInstance(Locale.US).format(pushBps));
                            provider.merge(values);
                        }
                    }
                    break;

                // Codes 1401 and 1403 to 1406 store the code itself as the client status on the
                // play checker; nothing is done when there is no listener or no checker.
                case 1401:
                    if (null != vodProxyListener && null != vodProxyListener.getPurePlayChecker()) {
                        vodProxyListener.getPurePlayChecker().mrtClientStatus = what;
                    }
                    break;
                case 1402:

                    if (null != vodProxyListener && null != vodProxyListener.getPurePlayChecker()) {
                        // Code 1402 stores proxyType as the status and refreshes lastSpeedTime,
                        // just as a displayed speed does in streaming.
                        vodProxyListener.getPurePlayChecker().lastSpeedTime = System.currentTimeMillis();
                        vodProxyListener.getPurePlayChecker().mrtClientStatus = ((int) proxyType);
                    }


                    break;
                case 1403:
                case 1404:
                case 1405:
                case 1406:
                    if (null != vodProxyListener && null != vodProxyListener.getPurePlayChecker()) {
                        vodProxyListener.getPurePlayChecker().mrtClientStatus = what;
                    }
                    break;
                // Codes 140203 and 140204 store the code as status, proxyType as the blocked
                // request and proxyId as the retry count.
                case 140203:
                    if (null != vodProxyListener && null != vodProxyListener.getPurePlayChecker()) {
                        vodProxyListener.getPurePlayChecker().mrtClientStatus = what;
                        vodProxyListener.getPurePlayChecker().mrtRequestBlock = ((int) proxyType);
                        vodProxyListener.getPurePlayChecker().mrtRequestRetryCnt = ((int) proxyId);
                    }

                    break;
                case 140204:
                    if (null != vodProxyListener && null != vodProxyListener.getPurePlayChecker()) {
                        vodProxyListener.getPurePlayChecker().mrtClientStatus = what;
                        vodProxyListener.getPurePlayChecker().mrtRequestBlock = ((int) proxyType);
                        vodProxyListener.getPurePlayChecker().mrtRequestRetryCnt = ((int) proxyId);
                    }
                    break;
            }

            // Forwarding happens after the local stat update, so the outer listener sees the stats
            // already changed.
            if (onProxyInfoListener != null)
                onProxyInfoListener.onProxyInfo(what, channelId, proxyType, proxyId, msg);
        }

        /**
         * The four refreshable methods delegate to the outer listener and do nothing when none is
         * set.
         */
        @Override
        public void addRefreshable(ProxyInfoRefreshable refreshable) {
            if (onProxyInfoListener != null) {
                onProxyInfoListener.addRefreshable(refreshable);
            }
        }

        @Override
        public void removeRefreshable(ProxyInfoRefreshable refreshable) {
            if (onProxyInfoListener != null) {
                onProxyInfoListener.removeRefreshable(refreshable);
            }
        }

        @Override
        public void removeAllRefreshable() {
            if (onProxyInfoListener != null) {
                onProxyInfoListener.removeAllRefreshable();
            }
        }

        @Override
        public void refresh() {
            if (onProxyInfoListener != null) {
                onProxyInfoListener.refresh();
            }
        }
    }


    // Shared by both proxy configs; it forwards aspect-ratio and unstreamable notices to the
    // playback listener, which clean can set to null.
    private OnDisplayAspectRatioDetectedListener displayAspectRatioDetectedListener = new OnDisplayAspectRatioDetectedListener() {
        @Override
        public void onDisplayAspectRatio(double ratio, int width, int height) {
            if (null != vodProxyListener) {
                vodProxyListener.onDisplayAspectRatio(ratio, width, height);
            }
        }

        @Override
        public void onUnstreamable() {
            if (null != vodProxyListener) {
                vodProxyListener.onUnstreamable();
            }
        }
    };


    // Shared by both proxy configs. Most callbacks copy timing values into the listener's
    // StartUpPlayInfo and then call onStartUpInfo, so the UI can read the updated start-up data.
    private StreamProxyListener mptListener = new StreamProxyListener() {
        @Override
        public void onState(final String state) {
            if (null != vodProxyListener) {
                vodProxyListener.updateMptStatView(state);
            }
        }

        @Override
        public void onEvent(final int what, final String msg) {
        }

        // Every proxy error is logged and shown to the user as an error toast with the exception
        // message.
        @Override
        public void onError(final Throwable e) {
            Logger.e(TAG, "MptListener error : " + e.getMessage());
            ToastUtils.showToast(ContextProvider.getContext(), e.getMessage(), R.drawable.c_ui_toast_err);
        }

        @Override
        public void onChannelHash(String channelHash) {
        }

        @Override
        public void onResKey(String resKey) {
        }

        @Override
        public void onPlayType(final MediaPlayType playType) {
            // Updating mediaPlayType here switches updateNetworkSpeed to the native channel speed
            // once the proxy reports MPQ or MPT.
            if (playType != null) {
                mediaPlayType = playType.name();
            }
            // The chosen protocol is also written back into the listener's PlayInfo, then reported
            // to tracking and to the buffering metric collector.
            if (null != vodProxyListener && null != vodProxyListener.getPlayInfo() && playType != null) {
                vodProxyListener.getPlayInfo().setProtocol(playType.name());
                if (null != vodProxyListener.getVodTrackingListener()) {
                    vodProxyListener.getVodTrackingListener().onTracking_playType(playType);
                }

                PlayBufferingMetricCollector.getInstance().onProtocol(vodProxyListener.getPlayInfo(), playType.name());
            }
        }

        @Override
        public void onMetric(int statusCode, Map<String, String> metricInfo) {
        }


        // Both index-file request timestamps are stored before onStartUpInfo, so the listener
        // never sees only one of them.
        @Override
        public void onRequestUrlTime(long requestIndexFileTime, long requestIndexFileEndTime) {
            if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                vodProxyListener.getStartUpPlayInfo().mRequestIndexFileTime = requestIndexFileTime;
                vodProxyListener.getStartUpPlayInfo().mRequestIndexFileEndTime = requestIndexFileEndTime;
                vodProxyListener.onStartUpInfo();
            }
        }

        @Override
        public void onProxiedLinkTime(long proxiedLinkTime) {


            if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                vodProxyListener.getStartUpPlayInfo().mProxiedLinkTime = proxiedLinkTime;
                vodProxyListener.onStartUpInfo();
            }
        }

        @Override
        public void onEngineTime(long totalEnginTime, long getFirstBlockTime, long firstBlockSize) {
            // 获取首块数据
            VodTrackingImpl.tracking_getFirstBlockDataFromEngine();
            if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                vodProxyListener.getStartUpPlayInfo().mTotalEnginTime = totalEnginTime;
                vodProxyListener.getStartUpPlayInfo().mGetFirstBlockTime = getFirstBlockTime;
                vodProxyListener.getStartUpPlayInfo().mFirstBlockSize = firstBlockSize;
                vodProxyListener.onStartUpInfo();
            }
        }

        @Override
        public void onPushDataTime(long pushFirstBlockTime) {
            VodTrackingImpl.tracking_startPushDataToPlayer();
            if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                vodProxyListener.getStartUpPlayInfo().mPushFirstDataTime = pushFirstBlockTime;
                vodProxyListener.onStartUpInfo();
            }
        }

        @Override
        public void onRequestM3U8Time(long requestM3U8Time, long convertStandardM3u8TotalTime, long requestM3U8EndTime) {
            if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                vodProxyListener.getStartUpPlayInfo().mRequestM3U8Time = requestM3U8Time;
                vodProxyListener.getStartUpPlayInfo().mConvertStandardM3u8TotalTime = convertStandardM3u8TotalTime;
                vodProxyListener.getStartUpPlayInfo().mRequestM3U8EndTime = requestM3U8EndTime;
                vodProxyListener.onStartUpInfo();
            }
        }

        @Override
        public void onRequestFirstDataTime(long requestFirstDataTime, long requestFirstDataEndTime) {
            if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                vodProxyListener.getStartUpPlayInfo().mRequestFirstDataTime = requestFirstDataTime;
                vodProxyListener.getStartUpPlayInfo().mRequestFirstDataEndTime = requestFirstDataEndTime;
                vodProxyListener.onStartUpInfo();
            }
        }

        @Override
        public void isBlockCached(boolean cached, int blockNum) {

            if (null != vodProxyListener && null != vodProxyListener.getStartUpPlayInfo()) {
                // Only block 0 updates isFirstBlockCached, but onStartUpInfo fires for every block
                // reported.
                if (blockNum == 0) {
                    vodProxyListener.getStartUpPlayInfo().isFirstBlockCached = cached;
                }

                vodProxyListener.onStartUpInfo();
            }
        }

        @Override
        public void onBlockTime(ConcurrentHashMap<String, Map<String, String>> timeMap) {
            if (null != vodProxyListener) {
                vodProxyListener.onBlockTime(timeMap);
            }
        }

        @Override
        public void onTsTime(long requestTsTime, long pushDataEndTime, boolean isTsBigFile) {
            if (null != vodProxyListener) {
                vodProxyListener.onTsTime(requestTsTime, pushDataEndTime, isTsBigFile);
            }
        }

        @Override
        public void onTsName(String tsName) {
            if (null != vodProxyListener) {
                vodProxyListener.onTsName(tsName);
            }
        }

        // Returns 0 when no playback listener is attached, for example after clean.
        @Override
        public int getPlayerCacheTime() {
            if (null != vodProxyListener) {

                return vodProxyListener.getPlayerCacheTime();
            }
            return 0;
        }
    };
    /*统计和错误监听 结束*/


    private Map<String, String> getConfig() {
        // Builds the "eng_auth_*" map that the MPQ path passes to setConfig and to
        // CommonValueProvider.
        Map config = new HashMap();
        config.put("eng_auth_token", PlayServer.getInstance().getToken());
        // The account is joined as "id-type"; for example, id 42 and type 1 give "42-1".
        config.put("eng_auth_acct", PlayServer.getInstance().getAccountId() + "-" + PlayServer.getInstance().getAccountType());
        config.put("eng_auth_aid", HardwareManager.getInstance().getDeviceInfo().getAndroidId());
        config.put("eng_auth_channel_id", "SETBOX");
        config.put("eng_auth_vendor_id", java.lang.Long.toString(PlayServer.getInstance().getVendorId()));
        return config;
    }

    // Opens the whole stream from position 0 with length -1, which takes the plain URL branch of
    // the overload below unless the source is encrypted.
    private InputStream getInputStream(final String playUrl,
                                       boolean isEncodeCloudSource,
                                       String resKey) throws IOException {

        return this.getInputStream(playUrl, 0, -1L, isEncodeCloudSource, resKey);
    }

    // An encrypted source with a non-empty key always goes to the decrypting stream, whatever the
    // position and length.
    private InputStream getInputStream(final String playUrl,
                                       final long position,
                                       final long length,
                                       boolean isEncodeCloudSource,
                                       String resKey
    ) throws IOException {

        InputStream inputStream;

        if (isEncodeCloudSource && !TextUtils.isEmpty(resKey)) {
            inputStream = MegaDownloadHelper.buildDecryptInputStream(playUrl, resKey, position);
        } else if (position > 0 || (position == 0 && length > position)) {
            HttpStreamUrlConnection conn = new HttpStreamUrlConnection("MEGA Android SDK (Linux 3.10.33 armv7l) MegaClient/2.6.0");
            StreamRequest req = conn.buildStreamRequest(0, playUrl, position, length, null, null, null, -1, null, null, null, null);
            StreamResponse resp = conn.executeRequest(req);
            return resp.getInputStream();
        } else {
            // The stream is opened through java.net with no custom headers and no range.
            inputStream = URI.create(playUrl).toURL().openStream();
        }
        return inputStream;
    }

    // Detaches all listeners first, so that callbacks arriving while the proxy shuts down find
    // null and do nothing. The stream factory is cleared too, so initData must run again before
    // the next start.
    public void clean() {

        this.mNetworkStatStreamFactory = null;
        this.onProxyInfoListener = null;
        this.onInfoListener = null;
        this.vodProxyListener = null;

        if (null != mStreamProxy) {

            // The proxy is copied into a local so the background task shuts down the instance that
            // was current when clean was called.
            final StreamProxy proxy = mStreamProxy;

            // The shutdown runs on the io scheduler so the caller is not blocked. Failures are
            // logged and ignored.
            Observable.just(1).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    try {
                        String proxyName = proxy instanceof StreamProxyImpl ? "Stream Proxy Impl"
                                : "stream proxy";
                        Logger.i("clean: close %s begin", proxyName);
                        proxy.shutdown();
                        mStreamProxy = null;
                        Logger.i("clean: close %s end", proxyName);
                    } catch (Exception e) {
                        Logger.e(TAG, "Error in close streamProxy. Ignore it");
                    }
                }
            });
        }
    }
}
