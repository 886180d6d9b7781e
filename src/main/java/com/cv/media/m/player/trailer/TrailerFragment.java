/*
 * Hosts a trailer player view and gives callers an IVodPlayer that drives it. When a reference is
 * set, a playable address is found in this order: a local cache path, an address already resolved
 * and kept in urlMaps, or a request through the view model whose result arrives on
 * updatePlaySourceLiveData. Player events and view model errors are passed to the optional
 * IVodPlayCallback and to TrailerMetricCollector. trailerFailReason and isPrepared feed a tracking
 * event sent in onDestroy. A screen-bright wake lock is held from onResume until onPause.
 */
package com.cv.media.m.player.trailer;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.play.IVodPlayCallback;
import com.cv.media.c.interfaces.service.play.IVodPlayer;
import com.cv.media.c.player.PlayerHelper;
import com.cv.media.c.server.model.TrailerInfo;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.trailer.trailercache.TrailerCacheManager;
import com.cv.media.c.trailer.youtube.YouTubeData;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvvm.MVVMBaseFragment;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.m.player.BR;
import com.cv.media.m.player.databinding.MPlayerLayoutFragmentTrailerBinding;
import com.cv.media.m.player.metric.TrailerMetricCollector;
import com.cv.media.m.player.play.listener.OnTrailerMediaPlayerListener;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TrailerFragment extends MVVMBaseFragment<TrailerFragmentViewModel, MPlayerLayoutFragmentTrailerBinding> {
    private static final String TAG = TrailerFragment.class.getSimpleName();
    private static final String KEY_TRAILER_PLAY_URL = "key_trailer_play_url";
    private static final String KEY_TRAILER_INFO = "key_trailer_info";
    private String mUrl;
    private TrailerInfo mLastTrailerInfo; // 上一次trailer信息
    private TrailerInfo mTrailerInfo;
    /**
     * This holds the last outcome code for tracking. It is -1 until an event, then 1, 2, 3 or 5 as
     * set by the error observer and the player callbacks. The value written last before onDestroy
     * is the one sent.
     */
    private int trailerFailReason = -1;
    /**
     * This flag is set on the first onPrepared and never cleared, so the tracking event shows
     * whether any trailer reached prepared during this fragment's life.
     */
    private boolean isPrepared = false;
    private PowerManager.WakeLock mWakeLock;
    private IVodPlayer iVodPlayer;
    private IVodPlayCallback iVodPlayCallback;

    // Trailer Metric Collect
    private String mSource = "youtube";
    /**
     * Each trailer reference maps to its resolved play address, so setting the same reference
     * again skips resolution. Entries are replaced but never dropped.
     */
    private ConcurrentHashMap<String, String> urlMaps = new ConcurrentHashMap<>(); // 存储播放链接集合
    /**
     * Both fields are millisecond timestamps, with -1 meaning not started since the last
     * resetPlayer. Both go to the prepare metric.
     */
    private long startGetUrlTime = -1;
    private long immediatePlayTime = -1;

    /**
     * The arguments travel in a Bundle so initData can read them back. A missing url becomes an
     * empty string there, which is only logged.
     */
    public static TrailerFragment newInstance(String url, TrailerInfo trailerInfo) {

        TrailerFragment fragment = new TrailerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TRAILER_PLAY_URL, url);
        bundle.putParcelable(KEY_TRAILER_INFO, trailerInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The callback receives the IVodPlayer only if it is set before initData runs initListener; a
     * callback set later only receives events.
     */
    public void setIVodPlayCallback(IVodPlayCallback iVodPlayCallback) {
        this.iVodPlayCallback = iVodPlayCallback;
    }

    @Override
    public int getBindingVariable() {
        return BR.Trailer;
    }

    @Override
    public int getLayoutID() {
        return R.layout.m_player_layout_fragment_trailer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Playback starts here only from state 0 with nothing playing, so a trailer paused (state
        // 1) or stopped (state 2) through the IVodPlayer is not restarted. A reference already in
        // urlMaps plays at once; otherwise resolution starts with the current mSource.
        if (mBinding.vodMediaPlayer.getCurrentState() == 0 && !mBinding.vodMediaPlayer.isInPlaybackState()) {
            if (urlMaps.containsKey(mUrl) && !TextUtils.isEmpty(urlMaps.get(mUrl))) {
                immediatePlay(urlMaps.get(mUrl));
            } else {
                startPlay(mSource);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.vodMediaPlayer.onResume();
        acquireWakeLock();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.vodMediaPlayer.onPause();
        releaseWakeLock();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.vodMediaPlayer.onStop();
    }

    @Override
    public void onDestroy() {
        // The callback receives null in place of the IVodPlayer it was given. Then the tracking
        // event and the metric report are sent before super runs.
        if (iVodPlayCallback != null) {
            iVodPlayCallback.onCallBack(null);
            iVodPlayCallback = null;
        }

        reportPlayTrailerAction();

        // 上报数据 如果未上报
        TrailerMetricCollector.getInstance().onMetricReport(YouTubeData.getYoutubeWebKey(mUrl), mSource);

        super.onDestroy();
    }

    @Override
    protected void initData() {
        // 初始化PlayUrl and TrailerInfo
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mTrailerInfo = bundle.getParcelable(KEY_TRAILER_INFO);
            // Starting mLastTrailerInfo equal to mTrailerInfo gives the first metric switch
            // matching previous and current info.
            mLastTrailerInfo = mTrailerInfo;
            mUrl = bundle.getString(KEY_TRAILER_PLAY_URL, "");
        }

        if (mTrailerInfo == null) {
            Logger.w(TAG, "init data, Trailer info not exist");
        }

        if (TextUtils.isEmpty(mUrl)) {
            Logger.w(TAG, "init data, Trailer play url not exist");
        }

        TrailerMetricCollector.getInstance().onInit(YouTubeData.getYoutubeWebKey(mUrl), mSource, mTrailerInfo);

        // initListener runs after mUrl and mTrailerInfo are read, so the observers and the
        // IVodPlayer start from those values.
        initListener();
    }

    @Override
    protected void initView() {
        mBinding.vodMediaPlayer.hideLoadingBox();
        // resetPlayer attaches this same callback again after each stop.
        mBinding.vodMediaPlayer.setOnEventCallback(playerEventCallback);
    }

    /**-------------------- Local Cache --------------------*/
    /**
     * 加载本地缓存并播放
     */
    private boolean loadcacheAndPlay(String url) {
        // A non-empty cache path takes priority over network addresses. The returned boolean lets
        // setUrl and setSourceAndKey return early.
        String path = TrailerCacheManager.getInstance().loadTrailerCachePath(url);
        if (!TextUtils.isEmpty(path)) {
            immediatePlayUri(path);
            return true;
        }
        return false;
    }

    /**-------------------- Player Listener --------------------*/
    private OnTrailerMediaPlayerListener playerEventCallback = new OnTrailerMediaPlayerListener() {
        @Override
        public void onCompletion(IMediaPlayer mediaPlayer) {
            // Completion and error each overwrite the outcome code, so the last event before
            // destroy decides what is tracked.
            trailerFailReason = 3;

            if (iVodPlayCallback != null) {
                iVodPlayCallback.onComplete();
            }
        }

        @Override
        public void onSeekCompleted(long timeoutPosition, long position) {
        }

        @Override
        public void onError(IMediaPlayer mp, int what, int extra) {
            // On error, the cached file for mUrl is deleted on a worker thread. Then outcome 2
            // goes to the metrics and a RuntimeException goes to the callback.
            trailerFailReason = 2;
            // 删除本地缓存
            deleteLocalCache();

            // 上报错误
            TrailerMetricCollector.getInstance().onError(YouTubeData.getYoutubeWebKey(mUrl), mSource, 2);

            if (iVodPlayCallback != null) {
                iVodPlayCallback.onError(new RuntimeException("Player error!"));
            }
        }

        @Override
        public void onPrepared(IMediaPlayer mp) {
            isPrepared = true;
            trailerFailReason = 5;
            if (iVodPlayCallback != null) {
                iVodPlayCallback.onVideoStart();
            }

            // 清空订阅
            mViewModel.clearCompositeDisposable();

            // A timestamp is -1 for any path not taken since the last reset. For example, setUrl
            // that hits the cache resets both values, then immediatePlayUri sets only
            // immediatePlayTime, so startGetUrlTime arrives here as -1.
            TrailerMetricCollector.getInstance().onPrepare(YouTubeData.getYoutubeWebKey(mUrl), mSource, true, startGetUrlTime, immediatePlayTime);
        }

        @Override
        public void onInfo(IMediaPlayer mediaPlayer, int what, int extra, String info) {
            // Only info code 1000001 is reported; PlayerHelper turns extra into a player type
            // name.
            if (what == 1000001) {
                // 上报播放器类型信息
                TrailerMetricCollector.getInstance().onPlayerType(YouTubeData.getYoutubeWebKey(mUrl), mSource, PlayerHelper.getPlayerTypeName(extra));
            }
        }
    };


    /**-------------------- 监听初始化 --------------------*/
    private void initListener() {
        // Each control writes a state number to the view before acting: 0 for resume and new
        // sources, 1 for pause, 2 for stop. onStart and the resolution observer start playback
        // only while the state is 0.
        iVodPlayer = new IVodPlayer() {
            @Override
            public void resume() {
                mBinding.vodMediaPlayer.setCurrentState(0);
                mBinding.vodMediaPlayer.startPlay();
            }

            @Override
            public void pause() {
                mBinding.vodMediaPlayer.setCurrentState(1);
                mBinding.vodMediaPlayer.pausePlay();
            }

            @Override
            public void stop() {
                mBinding.vodMediaPlayer.setCurrentState(2);
                resetPlayer();
            }

            @Override
            public void setUrl(String url) {
                // The switch is recorded under the old reference's key and old mSource before mUrl
                // changes, together with the previous and current TrailerInfo.
                TrailerMetricCollector.getInstance().setSourceAndKey(YouTubeData.getYoutubeWebKey(mUrl), mSource, url, "youtube", mLastTrailerInfo, mTrailerInfo);
                mUrl = url;
                mBinding.vodMediaPlayer.setCurrentState(0);
                // resetPlayer stops the player and clears both timestamps before the new reference
                // is looked up.
                resetPlayer();

                // 检测本地是否有缓存
                if (loadcacheAndPlay(url)) return;

                // The lookup order matches setSourceAndKey, except that resolution here always
                // uses the youtube source through startPlay().
                if (urlMaps.containsKey(url) && !TextUtils.isEmpty(urlMaps.get(url))) {
                    immediatePlay(urlMaps.get(url));
                } else {
                    // 加载trailer（默认来自Youtube）
                    startPlay();
                }
            }

            @Override
            public void setSourceAndKey(String source, String url) {
                // mSource changes only if resolution is needed, because startPlay(source) is the
                // only place it is assigned. A cache or urlMaps hit keeps the previous source for
                // later metrics.
                TrailerMetricCollector.getInstance().setSourceAndKey(YouTubeData.getYoutubeWebKey(mUrl), mSource, url, source, mLastTrailerInfo, mTrailerInfo);
                mUrl = url;
                mBinding.vodMediaPlayer.setCurrentState(0);
                resetPlayer();

                // 检测本地是否有缓存
                if (loadcacheAndPlay(mUrl)) return;

                if (urlMaps.containsKey(url) && !TextUtils.isEmpty(urlMaps.get(url))) {
                    immediatePlay(urlMaps.get(url));
                } else {
                    // 加载
                    startPlay(source);
                }
            }

            @Override
            public void setTrailerInfo(TrailerInfo trailerInfo) {
                // Only the info pair is swapped and playback is not touched, so calling this
                // before setUrl or setSourceAndKey makes their metric call see the new info as
                // current.
                mLastTrailerInfo = mTrailerInfo;
                mTrailerInfo = trailerInfo;
            }

            @Override
            public void seekTo(long msec) {
                mBinding.vodMediaPlayer.seekTo((int) msec);
            }

            @Override
            public boolean isPlaying() {
                return mBinding.vodMediaPlayer.isPlaying();
            }

            @Override
            public long getDuration() {
                return mBinding.vodMediaPlayer.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                return mBinding.vodMediaPlayer.getPlayPosition();
            }
        };

        if (iVodPlayCallback != null) {
            iVodPlayCallback.onCallBack(iVodPlayer);
        }

        // 实时更新正式播放地址
        mViewModel.updatePlaySourceLiveData.observe(this, value -> {
            String realPlayUrl = value;
            // An empty result is reported to the callback as an error and is neither cached nor
            // played.
            if (TextUtils.isEmpty(realPlayUrl)) {
                if (iVodPlayCallback != null) {
                    iVodPlayCallback.onError(new RuntimeException(getString(R.string.pure_play_state_error_url)));
                }
                return;
            }
            // 缓存播放链接
            if (!TextUtils.isEmpty(mUrl)) {
                if (!urlMaps.containsKey(mUrl)) {
                    urlMaps.put(mUrl, realPlayUrl);
                } else {
                    urlMaps.remove(mUrl);
                    urlMaps.put(mUrl, realPlayUrl);
                }
            }

            Logger.i(TAG, "realPlayUrl: %s", realPlayUrl);
            // A result that arrives after a pause or stop is cached but not played, because
            // playback needs state 0 and an idle view.
            if (mBinding.vodMediaPlayer.getCurrentState() == 0
                    && !mBinding.vodMediaPlayer.isInPlaybackState()) {
                immediatePlay(realPlayUrl);
            }
        });

        // 更新出错
        mViewModel.updateThrowableLiveData.observe(this, value -> {
            final Throwable throwable = value;
            // A resolution failure records outcome 1 and reports to the metrics and the callback
            // without touching the player.
            trailerFailReason = 1;
            // 上报错误
            TrailerMetricCollector.getInstance().onError(YouTubeData.getYoutubeWebKey(mUrl), mSource, 1);

            if (iVodPlayCallback != null) {
                iVodPlayCallback.onError(
                        throwable
                );
            }
        });
    }

    private void startPlay() {
        startPlay("youtube");
    }

    private void startPlay(String source) {
        // With no reference, nothing is requested, and mSource and startGetUrlTime stay unchanged.
        if (TextUtils.isEmpty(mUrl)) {
            Logger.e(TAG, "play url not exist!!!");
            if (iVodPlayCallback != null) {
                iVodPlayCallback.onError(new RuntimeException("Trailer Play Url Not Exist!"));
            }
            return;
        }

        // mSource is assigned only here, so the metrics keep the last source used for resolution.
        mSource = source;
        mBinding.vodMediaPlayer.showLoadingBox();
        startGetUrlTime = System.currentTimeMillis();

        mViewModel.startPlay(mUrl, source);
    }

    /**
     * immediatePlay takes a resolved network address through setPlaySource, and immediatePlayUri
     * takes a local cache path through setPlaySourceUri. Both stamp immediatePlayTime for the
     * prepare metric.
     */
    private void immediatePlay(String realPlayUrl) {
        immediatePlayTime = System.currentTimeMillis();
        mBinding.vodMediaPlayer.showLoadingBox();
        mBinding.vodMediaPlayer.setPlaySource(realPlayUrl);
        mBinding.vodMediaPlayer.startPlay();
    }

    private void immediatePlayUri(String path) {
        immediatePlayTime = System.currentTimeMillis();
        mBinding.vodMediaPlayer.showLoadingBox();
        mBinding.vodMediaPlayer.setPlaySourceUri(path);
        mBinding.vodMediaPlayer.startPlay();
    }

    private void resetPlayer() {
        mViewModel.clean();
        mBinding.vodMediaPlayer.stopPlay()
                .hideLoadingBox();
        // The event callback is registered again after stopPlay, and both timestamps return to -1
        // so the next prepare metric counts only the new attempt.
        mBinding.vodMediaPlayer.setOnEventCallback(playerEventCallback);

        startGetUrlTime = -1;
        immediatePlayTime = -1;
    }

    private void acquireWakeLock() {
        // The null check means repeated onResume calls create a single lock; releaseWakeLock sets
        // it back to null so the next onResume creates a new one. SCREEN_BRIGHT keeps the screen
        // lit during the trailer, and ON_AFTER_RELEASE keeps it on briefly after release.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) ContextProvider.getContext().getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            mWakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    private void reportPlayTrailerAction() {
        // Any exception while building or sending the tracking event is logged and swallowed, so
        // onDestroy still reaches the metric report and super.onDestroy.
        try {
            if (mTrailerInfo != null) {
                final MfcTracking tracking = TrackingService.get(MfcTracking.class);
                tracking.track_0503(
                        mTrailerInfo.getTtid(),
                        mTrailerInfo.getSeason(),
                        mTrailerInfo.getEpisode(),
                        mTrailerInfo.getVideoName(),
                        mTrailerInfo.getVideType(),
                        isPrepared,
                        trailerFailReason
                );
            }
        } catch (Exception e) {
            Logger.e(TAG, "report play trailer action failed!!!");
        }
    }

    /**
     * 删除本地缓存
     */
    private void deleteLocalCache() {
        // The cache path is looked up and deleted on a worker thread, and only an existing regular
        // file is removed. Exceptions are printed and ignored.
        ThreadUtils.execute(
                () -> {
                    try {
                        String path = TrailerCacheManager.getInstance().loadTrailerCachePath(mUrl);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );
    }
}
