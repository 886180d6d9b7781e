/*
 * Drives one video playback screen. It reads the play list and start index from the launch bundle,
 * then wires subtitle, stream proxy, debug trace and metric listeners. It obtains a player
 * configuration and a proxied URL and hands both to the view. Player events arrive through the
 * proxy's info listener or through the string-keyed callbacks from mapViewMethod, and both update
 * shared state such as buffering counters, position, duration and history status. Buffering events
 * go through a main-looper Handler so the PurePlayChecker sees them first. The next episode opens
 * in a new PlayActivity, and onDestroy tears everything down.
 */
package com.cv.media.m.player.play.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.listener.OnFocusEventTypeListener;
import com.cv.media.c.common.server.Action;
import com.cv.media.c.common.server.Func;
import com.cv.media.c.common.utils.ThreadUtils;
import com.cv.media.c.config.model.PlayerPicker;
import com.cv.media.c.config.webconfig.WebConfigManager;
import com.cv.media.c.interfaces.service.settings.IKeyMonitorService;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.c.interfaces.service.settings.IStrategyCallback;
import com.cv.media.c.player.PlayerHelper;
import com.cv.media.c.player.PlayerPickerManager;
import com.cv.media.c.proxy.common.VodTrackingListener;
import com.cv.media.c.proxy.listener.OnProxyInfoListener;
import com.cv.media.c.proxy.model.PlayerConfig;
import com.cv.media.c.proxy.proxy.common.NetworkStatStream;
import com.cv.media.c.proxy.proxy.common.StreamProxy;
import com.cv.media.c.proxy.utils.MediaPlayTypeUtils;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.geoip.manager.GeoIPManager;
import com.cv.media.lib.hardware.device.DeviceInfo;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.data.MetricData;
import com.cv.media.lib.metric.devmetric.MetricAgentManager;
import com.cv.media.lib.metric.manager.MetricManager;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BasePresenter;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.metric.MFCAppMetricCollector;
import com.cv.media.m.player.metric.PlayActionMetricInfo;
import com.cv.media.m.player.metric.PlayBufferingMetricCollector;
import com.cv.media.m.player.metric.StartUpPlayInfo;
import com.cv.media.m.player.play.PurePlayChecker;
import com.cv.media.m.player.play.PurePlayCheckerCallback;
import com.cv.media.m.player.play.api.PlayApi;
import com.cv.media.m.player.play.api.PlayApiImpl;
import com.cv.media.m.player.play.bean.CheckerStatus;
import com.cv.media.m.player.play.dialog.EpisodeDialog;
import com.cv.media.m.player.play.dialog.MenuDialogFragment;
import com.cv.media.m.player.play.dialog.PlayErrorDialog;
import com.cv.media.m.player.play.dialog.ResourceDialog;
import com.cv.media.m.player.play.event.PlayVideoEvent;
import com.cv.media.m.player.play.listener.PlaySourceAction;
import com.cv.media.m.player.play.listener.PureOnAutoPlaySwitchListener;
import com.cv.media.m.player.play.listener.PureOnBufferReportListener;
import com.cv.media.m.player.play.listener.PureOnCompletionListener;
import com.cv.media.m.player.play.listener.PureOnNetworkUpdateListener;
import com.cv.media.m.player.play.listener.PureOnPlayStartListener;
import com.cv.media.m.player.play.listener.PureOnPlayerBufferEndListener;
import com.cv.media.m.player.play.listener.PureOnPlayerBufferStartListener;
import com.cv.media.m.player.play.listener.PureOnPreloadCacheUpdateListener;
import com.cv.media.m.player.play.listener.PureOnSeekCompleteListener;
import com.cv.media.m.player.play.listener.PureOnStartUpPlayInfoListener;
import com.cv.media.m.player.play.listener.PureOnVideoSelectedListener;
import com.cv.media.m.player.play.listener.ReportListener;
import com.cv.media.m.player.play.listener.VodProxyListener;
import com.cv.media.m.player.play.listener.VodSubListener;
import com.cv.media.m.player.play.manager.ScreenManager;
import com.cv.media.m.player.play.service.VodProxyImpl;
import com.cv.media.m.player.play.service.VodSubImpl;
import com.cv.media.m.player.play.service.VodTrackingImpl;
import com.cv.media.m.player.utils.ExceptionUtils;
import com.cv.media.m.player.utils.PlayHelper;
import com.cv.media.m.player.utils.PromptStringUtils;
import com.stream.prt.utils.JniApiImpl;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Subclasses supply the concrete view. The lifecycle callbacks from BasePresenter drive setup in
 * onCreate and teardown in onDestroy. The view talks back to this presenter only through the
 * callbacks that mapViewMethod returns.
 */
public abstract class BasePlayPresenter<V extends BasePlayView> extends BasePresenter<V>
{
    private static final String TAG = BasePlayPresenter.class.getSimpleName();
    /**
     * The same key is passed to acquireWakeLock in onStart and to releaseWakeLock in onStop, so
     * the two calls pair up on the settings service.
     */
    public static final String PLAYER_WAKE_LOCK_KEY = "player_wake_lock_key";
    public static final String USER_AGENT = "MEGA Android SDK (Linux 3.10.33 armv7l) MegaClient/2.6.0";
    public static final String INTENT_KEY_PLAY_LIST = "PLAY_LIST";
    /**
     * Values stored in actionDetail. resume is set when onPrepared finds a positive resume time,
     * begin when it starts from zero, and from_begin when the user restarts through
     * notifyPlayFromBeginingListener.
     */
    public static final String ACTION_DETAIL_FROM_BEGIN = "from_begin";
    public static final String ACTION_DETAIL_RESUME = "resume";
    public static final String ACTION_DETAIL_BEGIN = "begin";

    /**
     * Main-looper handler. Buffering messages posted here reach PureHandlerCallback, which first
     * forwards each message to the PurePlayChecker and then reacts to it. clean() removes every
     * pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new PureHandlerCallback());
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Holds the result of onLowLevelPlayerBufferingStart, which is true only when that call paused
     * a playing video.
     */
    protected boolean mPlayerNeedResumeAfterBuffering = false;
    /**
     * Buffering statistics updated in handleOnInfoListener. bufferingCount rises only for
     * buffering not caused by a manual seek. bufferingTime is the length of the last buffering
     * episode and bufferingTotalTime is the running sum; updateBufferingView shows all three.
     */
    protected int bufferingCount = 0;
    protected long bufferingTime = 0;
    protected long bufferingTotalTime = 0;
    protected long bufferingStartTime;
    protected long bufferingEndTime;
    /**
     * isManualSeeking is set by a seek from the controller and cleared on seek completion. A
     * buffering start seen while it is set marks isBufferingBySeek, which keeps that buffering out
     * of the count, the native buffering report and the buffering collector.
     */
    protected boolean isManualSeeking = false;
    protected boolean isBufferingBySeek = false;

    /**
     * The list and index come from the launch bundle. mPlayInfo is the entry at the clamped index,
     * and switchResource later rewrites this same object in place.
     */
    protected ArrayList<PlayInfo> mPlayInfoList;
    protected PlayInfo mPlayInfo;
    protected Func<Integer> playerTypeCallback;
    protected int mPlayInfoIndex;
    protected CloudPlaySource mPlaySource;
    /**
     * Filled by doPlayNext or by the resource dialog query. The resource dialog asks the server
     * only when this list is null or empty.
     */
    protected List<CloudPlaySource> mCloudPlaySourceDoList;
    protected List<MediaPlaySource> mMediaPlaySourceDoList;

    /**
     * Play status, position and duration that onPause hands to postPlayEvent for history. They are
     * written by completion, seek completion, playHist and abort handling.
     */
    protected PlayVideoEvent.PlayStatus mPlayStatus;
    protected long mCurrentPosition;
    /**
     * -1 means the duration is still unknown. postPlayEvent skips history while it stays -1.
     */
    protected long mDuration = -1;
    /**
     * Stream id taken from info event 902. A later 903 event resets the streaming stat only when
     * its id matches this one.
     */
    protected int mStatStreamId = 0;
    protected boolean hideBackdropWhenPause;
    /**
     * Fixed value passed through to the stat view. It travels with mMinUnitBufferingTimeMs, which
     * onPrepared sets to one percent of the duration.
     */
    protected long mPlayerBufferingTimeMinMs = 30000;
    protected long mMinUnitBufferingTimeMs;
    /**
     * True from a low-level buffering start until a seek completion ends it while the video is
     * playing.
     */
    protected boolean mPlayerInBuffering = false;
    /*长片播放从预加载开始到结束时间*/
    protected long mPreloadStartTime, mPreloadEndTime;
    /**
     * Defaults to true and is then replaced from preferences on an IO thread. A completion that
     * arrives before that read uses the default.
     */
    protected boolean isAutoPlayNext = true;
    /**
     * Becomes true once the background size lookup ends, whether it succeeded or not. getSize
     * polls this flag.
     */
    protected boolean isFileSizeFinished = false;
    protected boolean isBufferingEnable = true;
    /**
     * -1 is a sentinel so that playHist records the first position it sees.
     */
    protected long mHistPosition = -1;
    protected PlayErrorDialog playErrorDialog;

    protected PureOnAutoPlaySwitchListener mPureOnAutoPlaySwitchListener;
    protected PureOnVideoSelectedListener mPureOnVideoSelectedListener;
    protected PureOnSeekCompleteListener mPureOnSeekCompleteListener;
    protected OnProxyInfoListener mOnProxyInfoListener;
    protected VodProxyListener vodProxyListener;
    protected PureOnStartUpPlayInfoListener pureOnPlayClickInfoListener;
    protected PureOnBufferReportListener pureOnBufferReportListener;

    protected Disposable sizeDisposable;
    /**
     * Emitter captured when the debug trace observable is subscribed. Its disposable clears it,
     * and that also makes isDisposed report true.
     */
    protected ObservableEmitter<? super String> mDebugTraceSubscriber;

    protected PurePlayChecker mPurePlayChecker;
    protected Observable<String> mDebugTraceMsgObservable;
    protected Disposable mDebugTraceMsgDisposable;
    protected String mDebugTradeMsg;

    protected String mVideoFormat = "";
    protected PlayerConfig mPlayerConfig;
    protected Function<PlayInfo, Observable<PlayerConfig>> onBeforePrepareCallback;
    /**
     * Static so the count of consecutive auto-played episodes survives across presenters, since
     * each next episode opens in a new PlayActivity with a new presenter. Keys are the ttid
     * followed by the season number.
     */
    public static final Map<String, Integer> CONTINUOUS_PLAY_CNT = new HashMap<>();

    protected StartUpPlayInfo startUpPlayInfo;
    protected PlayActionMetricInfo playActionMetricInfo;
    protected long mPlayStartTime = 0;
    protected long mPlayEndTime;
    protected long mPlayStartPosMillis = 0, mPlayStopPosMillis = 0;
    protected PureOnCompletionListener mPureOnCompletionListener;
    protected PureOnPlayerBufferEndListener mPureOnPlayerBufferEndListener;
    protected PureOnPlayerBufferStartListener mPureOnPlayerBufferStartListener;
    protected PureOnPreloadCacheUpdateListener mPureOnPreloadCacheUpdateListener;
    protected PureOnPlayStartListener mPureOnPlayStartListener;
    protected PureOnNetworkUpdateListener mPureOnNetworkUpdateListener;

    protected ReportListener reportListener;

    protected long mNetworkSpeedCumulate;
    protected long mNetworkSpeedCount;

    /**
     * Timing for buffering metrics. prepareTime is taken at the first onPrepared. The first
     * buffering after prepare, and the first buffering after each seek completion, record their
     * delay from that moment.
     */
    protected long startBufferingPosition = -1;
    protected boolean hasSeeking = false;
    protected long seekCompleteTime;
    protected long seekFirstBuffingTime;
    protected long firstClickPlayTime;
    protected long prepareTime;
    protected boolean isPrepare = false;//是否准备好,只有一次
    protected boolean hasFirstPrepareBuffering = false;//第一次准备好之后是否发生buffering
    protected long prepareFirstBufferingTime;

    /**
     * isResume is true when onPrepared resumed from a saved position. It is passed to the
     * buffering collector on each buffering start.
     */
    protected boolean isResume;
    protected String actionDetail;
    protected String mGenre;
    protected String mPlayOpenPath;
    /**
     * Set to 0 on user stop, 1 on proxy failure, 2 on abort with another reason, 3 on completion,
     * 4 on episode selection and 5 once prepared. It stays -1 until one of these happens.
     */
    protected int exitPlayReason = -1;

    protected PlayApi mApi = new PlayApiImpl();
    protected VodSubImpl mVodSubImpl = new VodSubImpl();
    protected VodProxyImpl mVodProxyImpl = new VodProxyImpl();
    protected VodTrackingImpl mVodTrackingImpl = new VodTrackingImpl();

    private IMediaPlayer.OnInfoListener onInfoListener;
    /**
     * isCalled lets only the first onPrepared for a source run the start logic. switchResource
     * clears it and sets isSwitchRes, so the next prepare resumes at the saved time without
     * marking a resume.
     */
    private boolean isCalled = false;
    private boolean isSwitchRes = false;

    public BasePlayPresenter(V mViewRef)
    {
        super(mViewRef);
    }

    /**
     * initData needs the launch bundle; the saved-state bundle is left to the base class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Bundle bundle)
    {
        super.onCreate(savedInstanceState, bundle);
        initData(bundle);
    }

    /**
     * Acquires the player wake lock, which onStop releases, and asks the view to seek to the
     * item's stored resume time each time the screen starts.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        ISettingsService service = ARouter.getInstance().navigation(ISettingsService.class);
        service.acquireWakeLock(PLAYER_WAKE_LOCK_KEY);
        getView().seekToResumeTime(mPlayInfo.getResumeTime());
    }

    /**
     * Saves history for the current status and drops the key-monitor feedback registered in
     * onResume. It also records how far playback got for the action metric and the app collector.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        postPlayEvent(mPlayInfo, mPlayStatus, mCurrentPosition, mDuration);
        ARouter.getInstance().navigation(IKeyMonitorService.class).unRegisterFeedback();

        // 保存用户在离开播放器时的播放进度
        if (playActionMetricInfo != null && getView().getVideoView() != null)
        {
            long current = getView().getVideoView().getCurrentPosition();
            long duration = getView().getVideoView().getDuration();

            String progressPer = "";
            if (duration != -1)
            {
                // Progress is current/duration with three decimals and a forced '.' separator, so
                // the value does not depend on locale. For example, 45000 of 90000 ms gives
                // "0.500". With a duration of -1 the string stays empty.
                DecimalFormat df = new DecimalFormat("0.000");
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                df.setDecimalFormatSymbols(symbols);
                progressPer = df.format((float) current / duration);
            }
            Logger.d(TAG, "onPause current: %s, duration: %s, progressPer: %s", current, duration, progressPer);

            playActionMetricInfo.setActualPlaybackDuration(getView().getVideoView() != null ? getView().getVideoView().getActualTime() : 0);
            playActionMetricInfo.setPlayAbortedProgress(progressPer);
        }

        // The collector receives 0 as the position when the view has no video view.
        MFCAppMetricCollector.getInstance().onPause(mPlayInfo.getTtid(), getView().getVideoView() != null ? getView().getVideoView().getCurrentPosition() : 0, mDuration);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        ISettingsService service = ARouter.getInstance().navigation(ISettingsService.class);
        service.releaseWakeLock(PLAYER_WAKE_LOCK_KEY);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        clean();
    }

    /**
     * Order matters here. The startup and action metric objects are created before initIntentData
     * writes into startUpPlayInfo. initPlugins sets the callbacks that initDebugTrace and
     * startPreparePlay use. initPlayListener creates the startup listener that is called right
     * after.
     */
    private void initData(Bundle bundle)
    {
        VodTrackingImpl.tracking_startInitDataForPlay();
        startUpPlayInfo = new StartUpPlayInfo();
        playActionMetricInfo = new PlayActionMetricInfo();
        initIntentData(bundle);
        // initIntentData leaves mPlayInfo null when the play list is empty, and it has already
        // asked the view to dismiss, so the rest of setup is skipped.
        if (mPlayInfo == null)
        {
            return;
        }
        getView().initBackdropServiceEx(mPlayInfo);
        getView().showTitle(mPlayInfo);
        initPlugins();
        initSubtitle();
        initStreamProxy();
        initDebugTrace();
        getView().initPureMediaController(mPlayInfo);
        initPlayListener();
        int playerType = PlayHelper.getPlayerType();
        PlayerHelper.getInstance().setCurrentPlayerType(playerType);
        // Registers stream statistics under this presenter's hash code; clean() shuts down the
        // same key.
        NetworkStatStream.init(hashCode());
        if (pureOnPlayClickInfoListener != null)
        {
            pureOnPlayClickInfoListener.onStartUpInfo(mPlayInfo.getTtid(), startUpPlayInfo);
        }

        // 初始化 PurePlayChecker 并在新线程中运行
        mPurePlayChecker = new PurePlayChecker(mHandler, purePlayCheckerCallback);
        // The checker was built with the main-looper handler and the checker callback and runs on
        // its own thread. The handler later delivers buffering messages to it.
        new Thread(mPurePlayChecker).start();
        ARouter.getInstance().navigation(IKeyMonitorService.class).setStartMonitor(true);
        startPreparePlay();
        //自动打开详情dialog
        showDetailDialog();
    }

    /**
     * Trailers never open the film detail dialog. Failures are only logged, so a dialog problem
     * does not stop setup.
     */
    private void showDetailDialog()
    {
        try
        {
            if (!mPlayInfo.isTrailer())
            {
                PlayServer.getInstance().showFilmDetailDialog(getView().provideActivity());
            }
        }
        catch (Exception e)
        {
            Logger.e(TAG, "show detail dialog error ");
        }

    }

    /**
     * Opens the menu over the current play list and wires one listener that turns a row position
     * into a window.
     */
    private void showMenuView()
    {
        MenuDialogFragment menuDialogFragment = MenuDialogFragment.show(((FragmentActivity) getView().provideActivity())
                .getSupportFragmentManager(), new Bundle(), mPlayInfoList, mPlayInfo);
        menuDialogFragment.setShowSubtitleWindowListener(new MenuDialogFragment.ShowSubtitleWindowListener()
        {
            @Override
            public void onShowSubtitleWindow(ArrayList<PlayInfo> playInfos, int position)
            {
                // The row layout depends on admin mode and on whether the menu list has more than
                // one entry. With several entries, row 0 is the episode window and the subtitle
                // rows move down by one. In admin mode, rows 1, 2 and 3 open admin subtitles,
                // subtitle shift and local subtitles; with a single entry these are rows 0, 1 and
                // 2. Outside admin mode only the plain subtitle window exists, at row 1 or row 0.
                if (isAdminMode())
                {
                    if (playInfos.size() > 1)
                    {
                        if (position == 0)
                        {
                            showVideoViewWindow();
                        }
                        else if (position == 1)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showAdminSubViewWindow(
                                        ((FragmentActivity) getView().provideActivity()).getSupportFragmentManager(),
                                        mPlayInfo);
                            }
                        }
                        else if (position == 2)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showSubShiftWindow(((FragmentActivity) getView()
                                        .provideActivity()).getSupportFragmentManager());
                            }
                        }
                        else if (position == 3)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showLocalSubWindow(((FragmentActivity) getView()
                                        .provideActivity()).getSupportFragmentManager());
                            }
                        }
                    }
                    else
                    {
                        if (position == 0)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showAdminSubViewWindow(
                                        ((FragmentActivity) getView().provideActivity()).getSupportFragmentManager(),
                                        mPlayInfo);
                            }
                        }
                        else if (position == 1)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showSubShiftWindow(((FragmentActivity) getView()
                                        .provideActivity()).getSupportFragmentManager());
                            }
                        }
                        else if (position == 2)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showLocalSubWindow(((FragmentActivity) getView()
                                        .provideActivity()).getSupportFragmentManager());
                            }
                        }
                    }
                }
                else
                {
                    if (playInfos.size() > 1)
                    {
                        if (position == 0)
                        {
                            showVideoViewWindow();
                        }
                        else if (position == 1)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showSubViewWindow(((FragmentActivity) getView().provideActivity())
                                        .getSupportFragmentManager());
                            }
                        }
                    }
                    else
                    {
                        if (position == 0)
                        {
                            if (mVodSubImpl != null)
                            {
                                mVodSubImpl.showSubViewWindow(((FragmentActivity) getView().provideActivity())
                                        .getSupportFragmentManager());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Installs the player picker and the metric init and starts the size lookup. It then builds
     * every listener that the event handlers call later.
     */
    private void initPlayListener()
    {

        // The picker holds the presenter weakly, so PlayerHelper's reference does not keep a
        // destroyed presenter alive.
        PlayerHelper.getInstance().setPlayerPickerManager(new MyPlayerPickerManager(BasePlayPresenter.this));
        MFCAppMetricCollector.getInstance()
                .onInit(mPlayInfo.getTtid(), mPlayInfo.getSeason(), mPlayInfo.getEpisode(),
                        mPlayInfo.isAutoStart(), mPlayInfo.isTrailer(), mPlayInfo.isHandleMore(),
                        mPlayInfo.isPreload());
        // A non-empty extra1 holds the JSON of the chosen cloud source. Only in that case is the
        // file size looked up in the background.
        if (!TextUtils.isEmpty(mPlayInfo.getExtra1()))
        {
            mPlaySource = GsonUtil.getGson().fromJson(mPlayInfo.getExtra1(), CloudPlaySource.class);
            // The size lookup runs on an IO thread. Local files use the file length and others ask
            // the API. The finally block always marks the lookup finished and stores the size,
            // which stays -1 if the lookup threw, so getSize stops waiting after a failure.
            sizeDisposable = Observable.just(1).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>()
            {
                @Override
                public void accept(Integer integer) throws Exception
                {
                    long size = -1;
                    try
                    {
                        if (mPlayInfo.isLocalFile())
                        {
                            File file = new File(mPlayInfo.getUrl());
                            size = file.length();
                        }
                        else
                        {
                            size = mApi.getSize(mPlaySource, mPlayInfo.getTtid(), mPlayInfo.getSeason(),
                                    mPlayInfo.getEpisode());
                        }
                        Logger.i(TAG, "get file size:" + size + ",title:" + mPlayInfo.getTitle()
                                + ",ttid:" + mPlayInfo.getTtid() + ",season:"
                                + mPlayInfo.getSeason() + ",episode:"
                                + mPlayInfo.getEpisode());
                    }
                    catch (Throwable t)
                    {
                        try
                        {
                            Logger.i(TAG, "get file size failed, title:" + mPlayInfo.getTitle()
                                    + ",ttid:" + mPlayInfo.getTtid() + ",season:"
                                    + mPlayInfo.getSeason() + ",episode:"
                                    + mPlayInfo.getEpisode());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    finally
                    {
                        isFileSizeFinished = true;
                        mPlayInfo.setSize(size);
                        if (sizeDisposable != null && !sizeDisposable.isDisposed())
                        {
                            sizeDisposable.dispose();
                            sizeDisposable = null;
                        }
                    }

                    MFCAppMetricCollector.getInstance().onSizeGot(mPlayInfo.getTtid(), size);
                }
            });
        }
        else
        {
            // Without a cloud source, the size is reset to -1 unless the item is engine- or
            // CDN-cached. The lookup then counts as finished at once.
            if (!mPlayInfo.isEngineCached() && !mPlayInfo.isCDNCached())
            {
                mPlayInfo.setSize(-1);
            }
            isFileSizeFinished = true;
            mPlaySource = null;
        }

        mPureOnPlayStartListener = new PureOnPlayStartListener()
        {
            @Override
            public void onPlayStart(long duration, long position)
            {
                mDuration = duration;
                MFCAppMetricCollector.getInstance().onStart(mPlayInfo.getTtid(), duration, position);
            }
        };

        // Completion records the full duration as the position, the duration and the stop point.
        // It then asks playNext to move on as an automatic advance.
        mPureOnCompletionListener = new PureOnCompletionListener()
        {
            @Override
            public void onCompletion(IMediaPlayer mp, PlayInfo playInfo)
            {
                mPlayStatus = PlayVideoEvent.PlayStatus.COMPLETED;
                mCurrentPosition = mp.getDuration();
                mDuration = mp.getDuration();
                mPlayStopPosMillis = mp.getDuration();

                MFCAppMetricCollector.getInstance().onCompletion(playInfo.getTtid(), mDuration, mDuration);

                playNext(mPlayInfoIndex, mPlayInfoList, true, null);
            }
        };

        mPureOnNetworkUpdateListener = new PureOnNetworkUpdateListener()
        {
            @Override
            public void onNetworkUpdate(int bandwidthKB, long duration, long position)
            {
                mNetworkSpeedCumulate += bandwidthKB;
                mNetworkSpeedCount += 1;

                // Reports the running mean of all bandwidth samples times 1000. For samples 500
                // and 700, the sum 1200 over 2 samples gives 600000.
                MFCAppMetricCollector.getInstance()
                        .onBwUpdate(mPlayInfo.getTtid(), (int) (mNetworkSpeedCumulate * 1000 / mNetworkSpeedCount));

                // Bandwidth updates also act as history checkpoints through playHist's two-minute
                // filter.
                playHist(mPlayInfo, PlayVideoEvent.PlayStatus.PLAYING, (int) position, (int) duration);
            }
        };

        mPureOnPlayerBufferStartListener = new PureOnPlayerBufferStartListener()
        {
            @Override
            public void onBufferStart(PlayInfo playInfo, long duration, long position)
            {
                MFCAppMetricCollector.getInstance().onBufferStart(playInfo.getTtid());
                playHist(playInfo, PlayVideoEvent.PlayStatus.PLAYING, (int) position, (int) duration);
            }
        };

        mPureOnPlayerBufferEndListener = new PureOnPlayerBufferEndListener()
        {
            @Override
            public void onBufferEnd(PlayInfo playInfo, long duration, long position)
            {
                MFCAppMetricCollector.getInstance().onBufferStop(playInfo.getTtid());
                playHist(playInfo, PlayVideoEvent.PlayStatus.PLAYING, (int) position, (int) duration);
            }
        };

        mPureOnPreloadCacheUpdateListener = new PureOnPreloadCacheUpdateListener()
        {
            @Override
            public void onCacheUpdate(PlayInfo playInfo, int percent)
            {
                // Start and end are each stamped only once: the first 0% while the start is unset
                // sets it, and the first 100% while the end is unset sets it.
                if (mPreloadStartTime == 0 && percent == 0)
                {
                    mPreloadStartTime = System.currentTimeMillis();
                    Logger.i(TAG, "Preload cache started");
                }
                else if (mPreloadEndTime == 0 && percent == 100)
                {
                    mPreloadEndTime = System.currentTimeMillis();
                    Logger.i(TAG, "Preload cache ended");
                }

                MFCAppMetricCollector.getInstance().onPreloadUpdate(playInfo.getTtid(), percent);
            }
        };

        mPureOnVideoSelectedListener = new PureOnVideoSelectedListener()
        {
            @Override
            public void onSelected(int index)
            {
                // Selecting the episode already playing does nothing.
                if (index == mPlayInfoIndex)
                {
                    return;
                }
                // playNext steps one entry in play order from the index it receives, so this first
                // backs off by one. Ascending, choosing index 3 passes 2 and playNext plays 3.
                // Descending, it passes 4 and playNext plays 3. isAutoStart is false, so no
                // confirmation is asked.
                int next = index + (PlayHelper.isEpisodesSortDESC() ? 1 : -1);
                exitPlayReason = 4;
                playNext(next, mPlayInfoList, false, null);
            }
        };

        mPureOnSeekCompleteListener = new PureOnSeekCompleteListener()
        {
            @Override
            public void onSeekComplete(PlayInfo playInfo, long duration, long position)
            {
                mPlayStatus = PlayVideoEvent.PlayStatus.PLAYING;
                mCurrentPosition = position;
                mDuration = duration;

                MFCAppMetricCollector.getInstance().onSeekCompleted(playInfo.getTtid(), position);
            }
        };

        // The stored auto-play preference is read off the main thread and overwrites the default.
        ThreadUtils.runOnIOThread(new Runnable()
        {
            @Override
            public void run()
            {
                isAutoPlayNext = CommonPreference.getInstance().getBoolean("auto_play_next", true);
            }
        });

        mPureOnAutoPlaySwitchListener = new PureOnAutoPlaySwitchListener()
        {
            @Override
            public void onSwitch(boolean isAutoPlay)
            {
                // The switch takes effect in memory at once. It is reported to tracking and then
                // saved on an IO thread under the same key that is read at setup.
                isAutoPlayNext = isAutoPlay;
                reportVideoControl("episode", "autoPlaySwitch", isAutoPlay ? "on" : "off");
                ThreadUtils.runOnIOThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        CommonPreference.getInstance().putBoolean("auto_play_next", isAutoPlay);
                    }
                });
            }
        };

        pureOnPlayClickInfoListener = new PureOnStartUpPlayInfoListener()
        {
            @Override
            public void onStartUpInfo(String ttid, StartUpPlayInfo startUpPlayInfo)
            {
                MFCAppMetricCollector.getInstance().onStartUp(ttid, startUpPlayInfo);
            }
        };

        // Forwards buffering start and end to the buffering collector, with the current item and
        // the timing captured in handleOnInfoListener.
        pureOnBufferReportListener = new PureOnBufferReportListener()
        {
            @Override
            public void onBufferingStart(IMediaPlayer mp)
            {
                PlayBufferingMetricCollector.getInstance().onBufferingStart(mPlayInfo, mp, isResume);
            }

            @Override
            public void onBufferingEnd(IMediaPlayer mp, boolean isPrepare, long bufferingStartTime, long bufferingTime, long prepareFirstBufferingTime, long seekFirstBuffingTime, long startBufferingPosition)
            {
                PlayBufferingMetricCollector.getInstance().onBufferingEnd(mPlayInfo, mp, isPrepare, bufferingStartTime, bufferingTime, prepareFirstBufferingTime, seekFirstBuffingTime, startBufferingPosition);
            }
        };
    }

    //记录播放历史
    private void playHist(PlayInfo playInfo, PlayVideoEvent.PlayStatus status, long position, long duration)
    {
        //大于2分钟保存一次
        if (mHistPosition == -1 || Math.abs(position - mHistPosition) > 2 * 60 * 1000)
        {
            // The history status changes only on the first call or when the position has moved
            // more than 120000 ms from the last saved one. For example, with 60000 saved, 150000
            // is ignored and 190000 is stored.
            mPlayStatus = status;
            mCurrentPosition = position;
            mDuration = duration;
            mHistPosition = position;
        }
    }

    /**
     * 播放下一集 isAutoStart:是否自动开始的，从而判定是否是自动播放下一集行为
     */
    private void playNext(int currentIndex, final List<PlayInfo> playInfos, final boolean isAutoStart,
                          final Action action1)
    {
        //已经是未开启自动播放下一集
        if (isAutoStart && !isAutoPlayNext)
        {
            // An automatic advance with auto-play switched off just closes the screen. A manual
            // choice still goes through.
            getView().dismiss();
            return;
        }
        // A list with fewer than two items has no next episode to play.
        if (playInfos == null || playInfos.size() < 2)
        {
            getView().dismiss();
            return;
        }

        // The remaining guards need a live activity for their dialogs. Each failed guard closes
        // the player.
        final Activity activity = ScreenManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing())
        {
            Logger.e(TAG, "Activity is null or isFinishing or isDestroyed!!!");
            getView().dismiss();
            return;
        }

        if (!PlayServer.getInstance().isUserActivated())
        {
            getView().showUserNotActivatedDialog(activity);
            getView().dismiss();
            return;
        }

        if (PlayServer.getInstance().isServiceExpired())
        {
            getView().showServiceExpiredDialog(activity);
            getView().dismiss();
            return;
        }

        // The end of the list depends on sort order: descending plays toward index 0, ascending
        // toward the last index. With five items, index 4 is the end when ascending and index 0 is
        // the end when descending.
        boolean isReachTheEnd = false;
        if (PlayHelper.isEpisodesSortDESC())
        {
            isReachTheEnd = currentIndex <= 0;
        }
        else
        {
            isReachTheEnd = currentIndex >= playInfos.size() - 1;
        }

        //已经是最后一集
        if (isReachTheEnd)
        {
            ToastUtils.showToast(ContextProvider.getContext(),
                    ContextProvider.getContext().getString(R.string.player_tip_play_episode_completed),
                    R.drawable.play_toast_smile);
            getView().dismiss();
            return;
        }

        // The next index in play order is one lower when sorted descending and one higher
        // otherwise.
        final int playIndex = currentIndex + (PlayHelper.isEpisodesSortDESC() ? -1 : 1);
        final PlayInfo playInfo = playInfos.get(playIndex);

        // Only automatic advances can need confirmation. isNeedToAskToPlayNext runs just for them
        // and updates the static counter as a side effect.
        boolean isToConfirmPlayNext = false;
        if (isAutoStart)
        {
            isToConfirmPlayNext = isNeedToAskToPlayNext(playInfo);
        }
        if (isToConfirmPlayNext)
        {
            Logger.i(TAG, "show next episode dialog.");
            // The title names the next episode, such as "(Title - S2E5)" after the prompt text. It
            // is formatted with an English locale so the digits look the same everywhere.
            String dialogTitle = String.format(
                    Locale.ENGLISH,
                    "%s (%s - S%dE%d)",
                    getString(R.string.player_next_confirm),
                    playInfo.getTitle(),
                    playInfo.getSeason(),
                    playInfo.getEpisode());
            AlertDialog.Builder builder = new AlertDialog.Builder(getView().provideActivity(), R.style.transparent_dialog);
            // The positive button is quit and the negative button is continue. All three exits
            // clear the consecutive counter, so after a continue the count for that season starts
            // again at one.
            builder.setMessage(dialogTitle)
                    .setPositiveButton(getString(R.string.player_next_quit),
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {

                                    CONTINUOUS_PLAY_CNT.clear();

                                    try
                                    {
                                        dialog.dismiss();
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    getView().dismiss();
                                }
                            });
            builder.setNegativeButton(getString(R.string.player_next_continue),
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            CONTINUOUS_PLAY_CNT.clear();
                            doPlayNext(playInfos, isAutoStart, action1, playIndex);

                            try
                            {
                                dialog.dismiss();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            getView().dismiss();
                        }
                    });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {

                    CONTINUOUS_PLAY_CNT.clear();

                    try
                    {
                        dialog.dismiss();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    getView().dismiss();
                }
            });
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.show();

            // Countdown on the quit button. intervalRange emits 0 to 59 one second apart, mapped
            // to 60 down to 1, and takeWhile stops early once the dialog is gone. If the sequence
            // completes with the dialog still open, the quit button is clicked, so an unanswered
            // prompt closes the player after about 60 seconds.
            Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .map(new Function<Long, Long>()
                    {
                        public Long apply(Long aLong)
                        {
                            return 60 - aLong;
                        }
                    })
                    .takeWhile(new Predicate<Long>()
                    {
                        @Override
                        public boolean test(Long aLong)
                        {
                            return dialog.isShowing();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>()
                    {
                        @Override
                        public void accept(Long aLong) throws Exception
                        {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(
                                    getString(R.string.player_next_quit) + "(" + aLong + ")");
                        }
                    })
                    .doOnComplete(() ->
                    {
                        if (dialog.isShowing())
                        {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                        }
                    })
                    .subscribe();
        }
        else
        {
            // Without confirmation, the next item is resolved and this screen is closed right
            // away. The work in doPlayNext continues on an IO thread.
            doPlayNext(playInfos, isAutoStart, action1, playIndex);
            getView().dismiss();
        }
    }

    //开始播放下一集
    private void play(List<PlayInfo> playVideoInfos, int playIndex, final Action action1)
    {
        // Launches a fresh PlayActivity for the chosen index. The list goes through PlayHelper's
        // shared list and only the index goes through the intent, which is why initIntentData
        // falls back to PlayHelper when the bundle has no PLAY_LIST.
        final PlayInfo playInfo = playVideoInfos.get(playIndex);
        try
        {
            VodTrackingImpl.tracking_startPlayNext();
            PlayHelper.setPlayVideoInfos(playVideoInfos);
            Bundle bundle = new Bundle();
            bundle.putInt("PLAY_INDEX", playIndex);

            Intent intent = new Intent(ContextProvider.getContext(), PlayActivity.class);
            // NEW_TASK is set because the activity is started from the context returned by
            // ContextProvider rather than from the current activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);

            // The optional action runs before the new activity is started.
            if (action1 != null)
            {
                action1.call(null);
            }
            ContextProvider.getContext().startActivity(intent);
        }
        catch (Throwable throwable)
        {
            // On failure, a toast runs on the main thread and playNext advances from this index,
            // skipping the episode that could not start.
            VodTrackingImpl.tracking_startPlayNextFailed();
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>()
            {
                @Override
                public void accept(Integer integer) throws Exception
                {
                    String tipMsg = String.format(
                            Locale.ENGLISH,
                            "S%dE%d, %s",
                            playInfo.getSeason(),
                            playInfo.getEpisode(),
                            ContextProvider.getContext().getString(R.string.player_tip_play_episode_failed));

                    ToastUtils.showToast(ContextProvider.getContext(), tipMsg, R.drawable.c_ui_toast_err);
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                }
            });
            Logger.e(TAG, "play playInfo failed, playInfo:" + playInfo);
            playNext(playIndex, playVideoInfos, true, null);
        }
    }

    /**
     * Resolves a playable source for the next item and then calls play. Items with download
     * information skip the network. Others fetch media sources and pick a cloud source matching
     * the current item's audio language and resolution. Empty results and general errors skip
     * ahead with playNext.
     */
    private void doPlayNext(final List<PlayInfo> playVideoInfos, final boolean isAutoStart, final Action action1,
                            final int playIndex)
    {
        final Activity activity = ScreenManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing())
        {
            Logger.e(TAG, "Activity is null or isFinishing or isDestroyed");
            return;
        }

        PlayInfo playInfo = playVideoInfos.get(playIndex);

        String tipMsg = String.format("%s S%dE%d", getString(R.string.player_tip_play_episode), playInfo.getSeason(),
                playInfo.getEpisode());
        ProgressManager.showProgressDialog(getView().provideActivity(), tipMsg);

        // The source lookup starts on an IO thread. The progress dialog shown above is closed on
        // each path before playing or skipping.
        Observable.just(1).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>()
        {
            @Override
            public void accept(Integer integer) throws Exception
            {
                // A true result from fillWithDownloadInfo means the item plays without a source
                // lookup. The thread closes the dialog and sleeps 500 ms before calling play.
                if (PlayHelper.fillWithDownloadInfo(playInfo))
                {
                    ProgressManager.closeProgressDialog(true);
                    playInfo.setAutoStart(isAutoStart);
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    play(playVideoInfos, playIndex, action1);
                    return;
                }

                mApi.getMediaPlaySource(PlayServer.getInstance().getAudioLanguage(), DeviceUtils.getLocaleString(),
                        PlayServer.getInstance().getResolution(), playInfo.getVideoId(),
                        playInfo.getSeason(), playInfo.getEpisode(), playInfo.getDisplayMode())
                        .subscribe(new Consumer<ResponseDataList<MediaPlaySource>>()
                        {
                            @Override
                            public void accept(ResponseDataList<MediaPlaySource> result) throws Exception
                            {
                                ProgressManager.closeProgressDialog(true);

                                // An empty answer counts as a failure for this episode and moves
                                // to the one after it as an automatic advance.
                                if (result == null || result.getResult() == null || result.getResult().isEmpty())
                                {
                                    String tipMsg = String.format("S%dE%d, %s", playInfo.getSeason(),
                                            playInfo.getEpisode(),
                                            ContextProvider.getContext().getString(R.string.player_tip_play_episode_failed));
                                    ToastUtils.showToast(ContextProvider.getContext(),
                                            tipMsg, R.drawable.c_ui_toast_err);
                                    playNext(playIndex, playVideoInfos, true, null);
                                    return;
                                }

                                List<MediaPlaySource> mediaPlaySources = result.getResults();
                                mMediaPlaySourceDoList = mediaPlaySources;
                                // Language and resolution preferences come from the item now
                                // playing, not from the next one.
                                final String audioLang = mPlayInfo.getAudioLanguage();
                                final String resolution = mPlayInfo.getResolution();
                                PlayHelper.getCloudByLanguageResolution(mediaPlaySources, audioLang, resolution,
                                        new PlayHelper.ICloudSourceCallback()
                                        {
                                            @Override
                                            public void onCloudSource(String audioLang, String resolution,
                                                                      CloudPlaySource playSource)
                                            {
                                                if (null == playSource)
                                                {
                                                    String tipMsg = String.format("S%dE%d, %s", playInfo.getSeason(),
                                                            playInfo.getEpisode(),
                                                            ContextProvider.getContext().getString(R.string.player_tip_play_episode_failed));
                                                    ToastUtils.showToast(ContextProvider.getContext(), tipMsg,
                                                            R.drawable.c_ui_toast_err);
                                                    playNext(playIndex, playVideoInfos, true, null);
                                                    return;
                                                }
                                                // The chosen source is stored as JSON in extra1, the
                                                // same field that initPlayListener parses when the
                                                // next presenter starts.
                                                playInfo.setExtra1(GsonUtil.getGson()
                                                        .toJson(playSource));
                                                playInfo.setAutoStart(isAutoStart);
                                                playInfo.setResourceSite(playSource.getSite());
                                                playInfo.setAudioLanguage(audioLang);
                                                playInfo.setResolution(resolution);
                                                play(playVideoInfos, playIndex, action1);
                                            }
                                        });
                            }
                        }, new Consumer<Throwable>()
                        {
                            @Override
                            public void accept(Throwable exception) throws Exception
                            {
                                // Errors that arrive after the view has detached are dropped.
                                if (!isAttachedView())
                                {
                                    return;
                                }
                                ProgressManager.closeProgressDialog(true);
                                int errCode = ExceptionUtils.getServerErrorCode(exception);
                                // Server error 800 shows the service-expired dialog, and 805 or
                                // 903 shows the not-activated dialog; both clear the activity
                                // stack through ScreenManager. Any other error shows a toast and
                                // skips to the following episode.
                                if (errCode == 800)
                                {
                                    PromptStringUtils.getServiceExpiredWhenPlayPrompt(ContextProvider.getContext());
                                    getView().showServiceExpiredDialog(activity);
                                    ScreenManager.getInstance().clear();
                                }
                                else if (errCode == 805 || errCode == 903)
                                {
                                    getView().showUserNotActivatedDialog(activity);
                                    ScreenManager.getInstance().clear();
                                }
                                else
                                {
                                    ExceptionUtils.showExceptionToast(exception, ContextProvider.getContext());
                                    playNext(playIndex, playVideoInfos, true, null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Counts consecutive automatic advances per title and season. The key is the ttid followed by
     * the season, so ttid "tt1" with season 2 gives "tt12". An unseen key clears all counts first,
     * so moving to another season or title restarts counting. The first advance stores 1, the
     * second 2 and the third 3, and only a value above 2 asks for confirmation.
     */
    private boolean isNeedToAskToPlayNext(PlayInfo playInfo)
    {
        String key = String.format(
                Locale.ENGLISH,
                "%s%d",
                playInfo.getTtid(),
                playInfo.getSeason());

        Integer playCnt = CONTINUOUS_PLAY_CNT.get(key);
        int start = 1; // is first time.
        if (playCnt == null)
        {
            // 从其他季，切换至当前季数，清空前面季的播放计数
            CONTINUOUS_PLAY_CNT.clear();
        }
        else
        {
            start = playCnt + 1;
        }
        CONTINUOUS_PLAY_CNT.put(key, start);

        // 连续播放3集及以上，需要弹确认框
        return start > 2;
    }

    /**
     * The before-prepare function runs on an IO thread to build the player configuration, and the
     * result is stored on the main thread. startPlay runs only from onComplete, after the
     * configuration is set. An error closes the player instead. initPlugins installs a function
     * returning a config with the USER_AGENT constant.
     */
    private void startPreparePlay()
    {
        if (onBeforePrepareCallback != null)
        {
            Observable.just(mPlayInfo).subscribeOn(Schedulers.io()).flatMap(onBeforePrepareCallback).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayerConfig>()
            {
                @Override
                public void accept(PlayerConfig playerConfig) throws Exception
                {
                    mPlayerConfig = playerConfig;
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    Logger.e(TAG, "Error in beforePrepareCallback. Stopped and exit");
                    getView().dismiss();
                }
            }, new io.reactivex.functions.Action()
            {
                @Override
                public void run() throws Exception
                {
                    Logger.d(TAG, "start play 1");
                    startPlay();
                }
            });
        }
        else
        {
            Logger.d(TAG, "start play 2");
            startPlay();
        }
    }

    private boolean isAdminMode()
    {
        return PlayServer.getInstance().isAdminMode();
    }

    /**
     * Starts a proxy session for the current source and gives the view the proxied URL. The outer
     * Observable only moves the work onto an IO thread, and the proxy result is observed on the
     * main thread. switchResource calls this again after resetting the player.
     */
    public void startPlay()
    {
        Logger.i(TAG, "startPlay");
        VodTrackingImpl.tracking_startPreparePlay();
        // Whether buffering pauses the video follows the item's flag, read fresh on each start.
        isBufferingEnable = mPlayInfo.isBufferingEnable();
        MFCAppMetricCollector.getInstance().onStartPlay(mPlayInfo.getTtid(), mPlaySource);
        PlayBufferingMetricCollector.getInstance().onInit(mPlayInfo, mPlaySource);
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>()
                {
                    @Override
                    public void accept(Integer integer) throws Exception
                    {
                        // 获取播放源信息
                        mVodProxyImpl
                                .startProxyForPlay(mPlaySource, mPlayInfo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>()
                                {
                                    @Override
                                    public void accept(String proxiedUrl) throws Exception
                                    {
                                        if (mVodTrackingImpl != null && mVodTrackingImpl.getVodTrackingListener() != null)
                                        {
                                            mVodTrackingImpl.getVodTrackingListener().onTracking_setVideoUrlToPlayer();
                                        }
                                        // 获取播放源成功后的回调
                                        getView().setVideoViewUrl(mPlayInfo, proxiedUrl, playerTypeCallback);
                                    }
                                }, new Consumer<Throwable>()
                                {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception
                                    {
                                        // A proxy failure sets exit reason 1, shows a connection
                                        // toast and sends the PLAYSOURCE_ERROR event and the
                                        // collector exception. It then closes the player.
                                        exitPlayReason = 1;
                                        VodTrackingImpl.tracking_startProxyServiceError();
                                        // 代理获取播放源信息失败处理
                                        ToastUtils.showToast(getView().provideActivity(),
                                                getString(R.string.pure_play_state_error_connect));
                                        Logger.e(TAG, "start proxy error!!!, ttid[%s]", mPlayInfo.getTtid());
                                        throwable.printStackTrace();
                                        postExceptionMetric(throwable, mPlayInfo);
                                        MFCAppMetricCollector.getInstance().onException(mPlayInfo.getTtid(), throwable.getMessage());
                                        getView().dismiss();
                                    }
                                });
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends a PLAYSOURCE_ERROR event describing the failed item. The resource name and resolution
     * come from the cloud source when one is set, otherwise from the play item. Any exception
     * while building the event is only printed.
     */
    private void postExceptionMetric(Throwable throwable, PlayInfo playInfo)
    {
        try
        {
            HashMap<String, Object> events = new HashMap<>();
            events.put("metaId", playInfo.getTtid());
            events.put("mMorePlayUrl", TextUtils.isEmpty(playInfo.getUrl()) ? "" : playInfo.getUrl());
            events.put("error", throwable.getMessage());
            events.put("season", playInfo.getSeason());
            events.put("episode", playInfo.getEpisode());
            events.put("resumeName", mPlaySource != null ? mPlaySource.getResName() : mPlayInfo.getResourceName());
            events.put("soVersion", JniApiImpl.getInstance().getVersion());
            events.put("resolution", mPlaySource != null ? mPlaySource.getResolution() : mPlayInfo.getResolution());
            MetricAgentManager.postEvents("PLAYSOURCE_ERROR", events);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading bar, marks buffering, and pauses the video only when it is playing and the
     * item allows buffering. The return value says whether it paused; PureHandlerCallback stores
     * it in mPlayerNeedResumeAfterBuffering.
     */
    private boolean onLowLevelPlayerBufferingStart()
    {
        getView().showLoadingBar(mPlayInfo, purePlayCheckerCallback);

        boolean needResume = false;
        mPlayerInBuffering = true;
        if (getView().getVideoView().isPlaying() &&
                isBufferingEnable)
        {
            getView().getVideoView().pause();
            needResume = true;
        }
        if (mPureOnPlayerBufferStartListener != null)
        {
            mPureOnPlayerBufferStartListener.onBufferStart(mPlayInfo, getView().getVideoView().getDuration(),
                    getView().getVideoView()
                            .getCurrentPosition());
        }

        return needResume;
    }

    private void onMediaInfoFound(final String info)
    {
        mVideoFormat = info;
    }

    /**
     * Can be reached from proxy callbacks, so the toast and the dismissal run on the UI thread.
     * The extra info is appended to the message only in admin mode and only when it is non-empty.
     */
    private void finishOnNotStream(final String info)
    {
        getView().provideActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Logger.e(TAG,
                        "finishOnNotStream Play failed, ttid:" + mPlayInfo.getTtid() + "," + "title:" + mPlayInfo.getTitle() + ",info:" + info);
                String msg = getString(R.string.pure_video_view_error_text_invalid_progressive_playback);
                if (isAdminMode() && !TextUtils.isEmpty(info))
                {
                    msg = msg + "\n" + info;
                }
                ToastUtils.showToast(getView().provideActivity(), msg);
                getView().dismiss();
            }
        });
    }

    /**
     * Reads startup timing and entry values from the bundle. It builds the play list from the
     * wrapped Parcels list or, when that is missing or empty, from PlayHelper's shared list.
     * FIRST_CLICK_PLAY_TIME defaults to the current elapsed-realtime value.
     */
    private void initIntentData(Bundle bundle)
    {
        mPlayInfoIndex = bundle.getInt("PLAY_INDEX", 0);
        mGenre = bundle.getString("PLAY_GENRE", "");
        mPlayOpenPath = bundle.getString("PLAY_OPEN_PATH", "");
        firstClickPlayTime = bundle.getLong("FIRST_CLICK_PLAY_TIME", SystemClock.elapsedRealtime());
        startUpPlayInfo.mStartPlayTime = bundle.getLong("PLAY_START_TIME", 0);
        startUpPlayInfo.mFirstClickPlayTime = firstClickPlayTime;
        startUpPlayInfo.mGetPlaySourceTime = bundle.getLong("GET_PLAY_SOURCE_START_TIME", 0);
        startUpPlayInfo.mGetPlaySourceEndTime = bundle.getLong("GET_PLAY_SOURCE_END_TIME", 0);
        startUpPlayInfo.mPlayEntrance = bundle.getInt("PLAY_ENTRANCE", -1);

        final ArrayList<Parcelable> wrappedList = bundle.getParcelableArrayList(INTENT_KEY_PLAY_LIST);
        mPlayInfoList = new ArrayList<>();
        if (wrappedList != null && wrappedList.size() > 0)
        {
            for (Parcelable parcelable : wrappedList)
            {
                PlayInfo playInfo = Parcels.unwrap(parcelable);
                mPlayInfoList.add(playInfo);
            }
        }
        else
        {
            mPlayInfoList.addAll(PlayHelper.getPlayVideoInfos());
        }

        // With no list at all, it shows a toast, dismisses the view and returns with mPlayInfo
        // still null, which initData checks.
        if (mPlayInfoList.size() == 0)
        {
            ToastUtils.showToast(PlayServer.getInstance().getContext(), getString(R.string.get_playlist_failed));
            getView().dismiss();
            return;
        }

        // The index is clamped into range: 7 with five items becomes 4, and a negative index
        // becomes 0.
        if (mPlayInfoIndex >= mPlayInfoList.size())
        {
            Logger.e(TAG, "Error:Play index is larger than size. Ignore and get last item, index:" + mPlayInfoIndex + ",size:" + mPlayInfoList.size());
            mPlayInfoIndex = mPlayInfoList.size() - 1;
        }
        else if (mPlayInfoIndex < 0)
        {
            mPlayInfoIndex = 0;
        }
        mPlayInfo = mPlayInfoList.get(mPlayInfoIndex);
        if (mPlayInfo == null)
        {
            Logger.e(TAG, "Error:PlayInfo is empty object");
            getView().dismiss();
        }

        // The cache type for startup metrics is set from the chosen item before any player setup.
        setPlayCacheType(mPlayInfo);
    }

    /**
     * Both plugins come from private factories: a before-prepare function and the debug trace
     * observable.
     */
    private void initPlugins()
    {
        onBeforePrepareCallback = getBeforePrepareCallback();
        mDebugTraceMsgObservable = getDebugTraceMsgObservable();
    }

    /**
     * Connects the subtitle component to the view and the player. The listener gives it read
     * access to playback state, position and size, and lets it play, pause, report and show focus.
     * initSubtitle on the component is called only after the listener is set.
     */
    private void initSubtitle()
    {
        if (mVodSubImpl == null)
        {
            return;
        }

        mVodSubImpl.setVodSubListener(new VodSubListener()
        {
            @Override
            public void onSubText(Spanned spannedText)
            {
                getView().updateSubtitleText(mPlayInfo, mPurePlayChecker
                        .isPlaying(), mVodSubImpl.getSubtitleInShifting(), spannedText);
            }

            @Override
            public void onSubTextStat(SpannableString spannableString)
            {
                getView().updateSubtitleTextStat(spannableString);
            }

            @Override
            public void onSubTextSize(int sizePos)
            {
                getView().updateSubtitleTextSize(sizePos);
            }

            @Override
            public void onSubTextColor(int colorPos)
            {
                getView().updateSubtitleTextColor(colorPos);
            }

            @Override
            public void onSubTextBackgroundColor(int colorPos)
            {
                getView().updateSubtitleTextBackgroundColor(colorPos);
            }

            @Override
            public void onLoadSubSucess(long subKey)
            {
                getView().updateLoadExtralView(mPlayInfo, subKey, true);
            }

            @Override
            public void onLoadSubFail(long subKey)
            {
                getView().updateLoadExtralView(mPlayInfo, subKey, false);
            }

            @Override
            public void hideSubtitleView()
            {
                getView().hideSubtitleView();
            }

            @Override
            public long getSize()
            {
                // Delegates to the blocking getSize, which can wait up to 15 seconds for the
                // background size lookup.
                return BasePlayPresenter.this.getSize();
            }

            @Override
            public boolean isInPlaybackState()
            {
                // Reports false instead of throwing when the video view is missing or its call
                // fails.
                try
                {
                    if (getView().getVideoView() == null)
                    {
                        return false;
                    }
                    return getView().getVideoView().isInPlaybackState();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public int getCurrentPlayPosition()
            {
                if (getView().getVideoView() != null)
                {
                    return getView().getVideoView().getCurrentPosition();
                }
                else
                {
                    return 0;
                }
            }

            @Override
            public void onFocusEventType(FocusEventType type)
            {
                getView().showFocusBox(type);
            }

            @Override
            public void play()
            {
                // play and pause act only when the state differs, so a call in the current state
                // does nothing.
                if (!getView().getVideoView().isPlaying())
                {
                    getView().getVideoView().startPlay();
                }
            }

            @Override
            public void pause()
            {
                if (getView().getVideoView().isPlaying())
                {
                    getView().getVideoView().pause();
                }
            }

            @Override
            public void onShowReportDialog()
            {
                if (reportListener != null)
                {
                    reportListener.onReport(false);
                }
            }

            @Override
            public Activity provideActivity()
            {
                return getView().provideActivity();
            }

            @Override
            public PlayInfo getPlayInfo()
            {
                return mPlayInfo;
            }

            @Override
            public void onReportVideoControlMenu()
            {
                reportVideoControlMenuView("subtitles");
            }
        });

        mVodSubImpl.initSubtitle(mPlayInfo);
    }

    /**
     * Builds the two listeners the proxy reports through: low-level proxy info and the
     * VodProxyListener. It registers them together with a player info listener and calls initData
     * on the proxy only after all of them are in place.
     */
    private void initStreamProxy()
    {
        mOnProxyInfoListener = new OnProxyInfoListener()
        {
            private final List<ProxyInfoRefreshable> refreshables = new ArrayList<>();

            @Override
            public void onProxyInfo(int what, int sessionId, long extra, long extra2, String info)
            {
                // Dispatches on the event code. 7 and 8 report the play URL request and response
                // to the collector, 110 passes the info text as the player format, and 9 ends
                // playback as unavailable. 10 sets a timeout on the checker, 17 with extra 170 or
                // 171 resets the shown network speed to 0, and 5 ends playback as not streamable.
                // Other codes are ignored.
                if (what == 7)
                {
                    MFCAppMetricCollector.getInstance().onPlayUrlRequest(mPlayInfo.getTtid(), sessionId);
                }
                else if (what == 8)
                {
                    MFCAppMetricCollector.getInstance().onPlayUrlResponse(mPlayInfo.getTtid(), sessionId);
                }
                else if (what == 110)
                {
                    getView().setPlayerTypeFormat(info);
                }
                else if (what == 9)
                {
                    Logger.e(TAG,
                            "finishOnUnavailable Play failed, ttid:" + mPlayInfo.getTtid() + "," + "title:" + mPlayInfo.getTitle() + ",info:" + info);
                    getView().finishOnUnavailable(info);
                }
                else if (what == 10)
                {
                    // After the timeout is recorded on the checker, a timeout within 11000 ms of
                    // the proxy's last request is treated as buffering instead, on the UI thread.
                    // For example, a request made 4000 ms earlier turns the timeout into a
                    // buffering start.
                    mPurePlayChecker.setTimeout(extra, info);
                    // 存在新请求时忽略超时，改为进入缓冲状态
                    if (mVodProxyImpl != null && mVodProxyImpl.getStreamProxy() != null && SystemClock.elapsedRealtime() - mVodProxyImpl.getStreamProxy().getLastRequestTime() < 11000)
                    {
                        Logger.i("time out is ignored, new request exists: %s", info);
                        getView().provideActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                onLowLevelPlayerBufferingStart();
                            }
                        });
                    }
                }
                else if (what == 17)
                {
                    if (extra == 170)
                    {
                        getView().provideActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (mVodProxyImpl != null)
                                {
                                    mVodProxyImpl.updateNetworkSpeed(0);
                                }
                            }
                        });
                    }
                    else if (extra == 171)
                    {
                        getView().provideActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (mVodProxyImpl != null)
                                {
                                    mVodProxyImpl.updateNetworkSpeed(0);
                                }
                            }
                        });
                    }
                }
                else if (what == 5)
                {
                    finishOnNotStream(info);
                }
            }

            @Override
            public void addRefreshable(ProxyInfoRefreshable refreshable)
            {
                // Add, remove and clear on the refreshables list all hold the list's own lock.
                synchronized (refreshables)
                {
                    refreshables.add(refreshable);
                }
            }

            @Override
            public void removeRefreshable(ProxyInfoRefreshable refreshable)
            {
                synchronized (refreshables)
                {
                    refreshables.remove(refreshable);
                }
            }

            @Override
            public void removeAllRefreshable()
            {
                synchronized (refreshables)
                {
                    refreshables.clear();
                }
            }

            @Override
            public void refresh()
            {
                // Iterating a copy lets a refreshable add or remove entries from onRefresh without
                // disturbing the loop.
                for (ProxyInfoRefreshable refreshable : new ArrayList<>(refreshables))
                {
                    refreshable.onRefresh();
                }
            }
        };

        onInfoListener = new IMediaPlayer.OnInfoListener()
        {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra, String info)
            {
                // Events from the proxy's player listener carry no position, so 0 is passed as
                // currentPosition. Each event is reported as handled.
                handleOnInfoListener(mp, 0, what, extra, info);
                return true;
            }
        };
        mVodProxyImpl.setOnInfoListener(onInfoListener);
        mVodProxyImpl.setOnProxyInfoListener(mOnProxyInfoListener);

        vodProxyListener = new VodProxyListener()
        {
            @Override
            public void onBufferingState(String text, int speed, long displaySpeed)
            {
                getView().updatePurePlayerNetworkSpeed(mPlayInfo, text, speed, displaySpeed);
            }

            @Override
            public void onLoadingPercent(int percent)
            {
                // The loading text appends the percent in parentheses, such as " (42%)".
                String loadRateViewText = ContextProvider.getContext().getString(R.string.pure_download_state_prepare)
                        + " (" + percent + "%)";
                getView().updateLoadRateView(loadRateViewText);
            }

            @Override
            public void onDisplayAspectRatio(double ratio, int width, int height)
            {
                getView().setVideoAspectRatio((float) ratio, width, height);
            }

            @Override
            public void onUnstreamable()
            {
                finishOnNotStream("");
            }

            @Override
            public PlayInfo getPlayInfo()
            {
                return mPlayInfo;
            }

            @Override
            public void onGetPlayUrlEnd(String firstPlayMode, String playMode, String playUrl, String serverId)
            {
                if (mPlayInfo != null)
                {
                    MFCAppMetricCollector.getInstance().onGetPlayUrlEnd(mPlayInfo.getTtid(),
                            firstPlayMode, playMode, playUrl, serverId, startUpPlayInfo);
                    PlayBufferingMetricCollector.getInstance().onProtocol(mPlayInfo, playMode);
                }
            }

            @Override
            public void onPreloadUpdate(int percent)
            {
                if (mPureOnPreloadCacheUpdateListener != null)
                {
                    mPureOnPreloadCacheUpdateListener.onCacheUpdate(mPlayInfo, percent);
                }

                // At 100% preload, the backdrop and the pause ad are hidden.
                if (percent == 100)
                {
                    getView().hideBackdrop(mPurePlayChecker);
                    getView().hidePauseAd(mPurePlayChecker);
                }
            }

            @Override
            public StartUpPlayInfo getStartUpPlayInfo()
            {
                return startUpPlayInfo;
            }

            @Override
            public void onStartUpInfo()
            {
                if (pureOnPlayClickInfoListener != null)
                {
                    pureOnPlayClickInfoListener.onStartUpInfo(mPlayInfo.getTtid(), startUpPlayInfo);
                }
            }

            @Override
            public void onBlockTime(ConcurrentHashMap<String, Map<String, String>> blockStatTimes)
            {
                PlayBufferingMetricCollector.getInstance()
                        .onBlockTime(mPlayInfo, blockStatTimes);
            }

            @Override
            public void onTsTime(long requestDataTime, long pushDataEndTime, boolean isExceptionTs)
            {
                PlayBufferingMetricCollector.getInstance()
                        .onTsTime(mPlayInfo, requestDataTime, pushDataEndTime, isExceptionTs);
            }

            @Override
            public void onTsName(String tsName)
            {
                PlayBufferingMetricCollector.getInstance()
                        .onTsName(mPlayInfo, tsName);
            }

            @Override
            public PurePlayChecker getPurePlayChecker()
            {
                return mPurePlayChecker;
            }

            @Override
            public void updateMptStatView(String state)
            {
                BasePlayPresenter.this.getView().updateMptStatView(state);
            }

            @Override
            public VodTrackingListener getVodTrackingListener()
            {
                if (mVodTrackingImpl != null)
                {
                    return mVodTrackingImpl.getVodTrackingListener();
                }
                return null;
            }

            @Override
            public int getPlayerCacheTime()
            {
                try
                {
                    if (getView().getVideoView() == null)
                    {
                        return 0;
                    }
                    return getView().getVideoView().getPlayerCacheTime();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return 0;
                }
            }
        };
        mVodProxyImpl.setVodProxyListener(vodProxyListener);
        mVodProxyImpl.initData();
    }

    /**
     * throttleLast keeps only the latest trace message of each 2-second window, so the stat view
     * updates at most once per window. An error shows its message prefixed with "Error:".
     */
    private void initDebugTrace()
    {
        if (mDebugTraceMsgObservable != null)
        {
            mDebugTraceMsgDisposable = mDebugTraceMsgObservable.subscribeOn(Schedulers.io())
                    .throttleLast(2, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>()
                    {
                        @Override
                        public void accept(String traceMsg) throws Exception
                        {
                            mDebugTradeMsg = traceMsg;
                            updateStatView();
                        }
                    }, new Consumer<Throwable>()
                    {
                        @Override
                        public void accept(Throwable throwable) throws Exception
                        {
                            mDebugTradeMsg = "Error:" + throwable.getMessage();
                            updateStatView();
                        }
                    });
        }
    }

    /**
     * Callbacks the PurePlayChecker uses to drive the view. The checker was built with this object
     * in initData, and the presenter also hands it to the view for the loading, buffering and
     * seeking screens.
     */
    private PurePlayCheckerCallback purePlayCheckerCallback = new PurePlayCheckerCallback()
    {
        @Override
        public void onUpdateStatView()
        {
            updateStatView();
        }

        @Override
        public void onUpdateNetworkSpeed(int speed)
        {
            if (mVodProxyImpl != null)
            {
                mVodProxyImpl.updateNetworkSpeed(speed);
            }
        }

        @Override
        public void onShowPlayStatus()
        {
            getView().showPlayStatus(mPurePlayChecker);
        }

        @Override
        public void onShowPauseStatus()
        {
            getView().showPauseStatus(hideBackdropWhenPause);
            //关闭网络状态 dialog，有可能此时 dialog 弹出
            if (mPurePlayChecker != null)
            {
                mPurePlayChecker.closeNetworkStatusDialog();
            }
        }

        @Override
        public void onShowBufferingStatus()
        {
            getView().showBufferingStatus(mPlayInfo, mPurePlayChecker, purePlayCheckerCallback);
        }

        @Override
        public void onShowErrorView(int errorCode, boolean stopPlay)
        {
            // The stopPlay flag from the checker is not forwarded. showErrorView is called with
            // true, so the player is dismissed before the dialog appears.
            showErrorView(errorCode, true);
        }

        @Override
        public void onShowNetworkCheckStatus()
        {
            getView().showNetworkCheckStatus(mPurePlayChecker);
        }

        @Override
        public void onShowSeekingStatus()
        {
            getView().showSeekingStatus(mPlayInfo, mPurePlayChecker, purePlayCheckerCallback);
        }

        @Override
        public VodMediaPlayer getVideoView()
        {
            return getView().getVideoView();
        }

        @Override
        public Activity provideActivity()
        {
            return getView().provideActivity();
        }
    };

    /**
     * Feedback is registered on each resume and unregistered in onPause.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        registerFeedback();
    }

    // 注册用户反馈功能
    private void registerFeedback()
    {
        // Key-monitor feedback is registered only in admin mode. Its callback opens the subtitle
        // component's feedback dialog for the current item.
        if (!isAdminMode())
        {
            return;
        }

        IKeyMonitorService monitorService = ARouter.getInstance().navigation(
                IKeyMonitorService.class);
        monitorService.registerFeedback(new IStrategyCallback()
        {
            @Override
            public void callback()
            {
                Logger.i(TAG, "register feedback callback");
                if (mVodSubImpl != null)
                {
                    mVodSubImpl.showFeedBackDialog(mPlayInfo);
                }
            }
        });
    }

    protected boolean handleMessageSafe(Message msg)
    {
        return false;
    }


    /**
     * Maps a method name sent by the view to a callback that runs the matching handler. Names must
     * match exactly, and an unknown name returns null. Callbacks that take a HashMap cast values
     * by key, so the view must store each value under the expected key with the exact boxed type,
     * or the cast throws.
     */
    protected ICallBack mapViewMethod(String methodName)
    {
        switch (methodName)
        {
            case "notifyHandleDragEvent":
                return new ICallBack<Integer>()
                {
                    @Override
                    public void call(Integer currentState)
                    {
                        handleDragEvent(currentState);
                    }
                };
            case "notifyHandlePlayerController":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        handlePlayerController();
                    }
                };
            case "notifyHandlePressUpEvent":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        // Press-up and banner hide set hideBackdropWhenPause, and
                        // handlePlayerController clears it. The flag is read when the checker
                        // shows the pause state.
                        hideBackdropWhenPause = true;
                    }
                };
            case "notifyShowMenuView":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        showMenuView();
                    }
                };
            case "notifyUpdateStatView":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        updateStatView();
                    }
                };
            case "notifyRefreshProxyInfo":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        // The field is copied to a local first because clean() sets it to null.
                        OnProxyInfoListener listener = mOnProxyInfoListener;
                        if (listener != null)
                        {
                            listener.refresh();
                            ToastUtils.showToast(getView().provideActivity(), "refresh mrt info");
                        }
                    }
                };
            case "notifyShowDetailDialog":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        showDetailDialog();
                    }
                };
            case "notifySwithSubStut":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        if (mVodSubImpl != null)
                        {
                            // Shows the new subtitle switch state returned by statSwitch.
                            getView().swithSubStut(mVodSubImpl.statSwitch());
                        }
                    }
                };
            case "notifyOnShownListener":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        getView().showMediaController(mPlayInfo, mPurePlayChecker);
                    }
                };
            case "notifyOnSeekListener":
                return new ICallBack<Long>()
                {
                    @Override
                    public void call(Long position)
                    {
                        handleOnSeekListener(position);
                    }
                };
            case "notifyOnEpisodeListener":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        showVideoViewWindow();
                    }
                };
            case "notifyOnSubtitlesListener":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        if (isAdminMode())
                        {
                            if (mVodSubImpl == null)
                            {
                                return;
                            }
                            mVodSubImpl.showAdminSubViewWindow(
                                    ((FragmentActivity) getView().provideActivity()).getSupportFragmentManager(),
                                    mPlayInfo);
                        }
                        else
                        {
                            if (mVodSubImpl == null)
                            {
                                return;
                            }
                            mVodSubImpl.showSubViewWindow(
                                    ((FragmentActivity) getView().provideActivity()).getSupportFragmentManager());
                        }
                    }
                };
            case "notifyOnHideBannerListener":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        getView().hideBanner();
                        hideBackdropWhenPause = true;
                    }
                };
            case "notifyOnPreparedListener":
                return new ICallBack<Long>()
                {
                    @Override
                    public void call(Long duration)
                    {
                        handleOnPreparedListener(duration);
                    }
                };
            case "notifyOnInfoListener":
                return new ICallBack<HashMap<String, Object>>()
                {
                    @Override
                    public void call(HashMap<String, Object> map)
                    {
                        // Expected keys are mediaPlayer, currentPosition as a Long, what and extra
                        // as Integers, and info as a String.
                        IMediaPlayer mp = (IMediaPlayer) map.get("mediaPlayer");
                        long currentPosition = (long) map.get("currentPosition");
                        int what = (int) map.get("what");
                        int extra = (int) map.get("extra");
                        String info = (String) map.get("info");

                        handleOnInfoListener(mp, currentPosition, what, extra, info);
                    }
                };
            case "notifyOnBufferingUpdateListener":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        handleOnBufferingUpdate();
                    }
                };
            case "notifyOnCompletionListener":
                return new ICallBack<IMediaPlayer>()
                {
                    @Override
                    public void call(IMediaPlayer mp)
                    {
                        handleOnCompletion(mp);
                    }
                };
            case "notifyOnSeekCompleteListener":
                return new ICallBack<HashMap<String, Object>>()
                {
                    @Override
                    public void call(HashMap<String, Object> map)
                    {
                        handleOnSeekComplete(map);
                    }
                };
            case "notifyPureOnAbortListenerOnAbort":
                return new ICallBack<HashMap<String, Object>>()
                {
                    @Override
                    public void call(HashMap<String, Object> map)
                    {
                        handleOnAbort(map);
                    }
                };
            case "notifyNetworkUpdate":
                return new ICallBack<HashMap<String, Object>>()
                {
                    @Override
                    public void call(HashMap<String, Object> map)
                    {
                        if (map == null || mPureOnNetworkUpdateListener == null)
                        {
                            return;
                        }

                        // speed and currentPosition must be Integers and duration a Long. The
                        // listener then averages the bandwidth and records history.
                        int speed = (int) map.get("speed");
                        long duration = (long) map.get("duration");
                        int currentPosition = (int) map.get("currentPosition");

                        mPureOnNetworkUpdateListener.onNetworkUpdate(speed, duration, currentPosition);
                    }
                };
            case "notifyOnResourceListener":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        showPlaySourceListDialog();
                    }
                };
            case "notifyPlayFromBeginingListener":
                return new ICallBack<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        // Play from the beginning drops the resume flag, tags the action and seeks
                        // the view to zero.
                        isResume = false;
                        actionDetail = ACTION_DETAIL_FROM_BEGIN;
                        getView().seekToResumeTime(0);
                    }
                };
            case "notifyReportAudioTrackBlockMetric":
                return new ICallBack<Integer>()
                {
                    @Override
                    public void call(Integer errorCode)
                    {
                        reportAudioTrackBlockMetric(errorCode);
                    }
                };
            case "notifyReportCodecNameMetric":
                return new ICallBack<String>()
                {
                    @Override
                    public void call(String codecName)
                    {
                        reportCodecNameMetric(codecName);
                    }
                };
            default:
                return null;
        }
    }

    /**
     * Clears manual seeking and starts the seek-to-first-buffering timer. If playback resumed
     * while still marked as buffering, the buffering state ends here and the buffer-end listener
     * fires. The checker's seeking flag is cleared last.
     */
    private void handleOnSeekComplete(HashMap<String, Object> map)
    {
        long duration = (long) map.get("duration");
        long currentPosition = (long) map.get("currentPosition");
        boolean isPlaying = (boolean) map.get("isPlaying");

        isManualSeeking = false;
        hasSeeking = true;
        seekCompleteTime = SystemClock.elapsedRealtime();
        if (isPlaying)
        {
            if (mPlayerInBuffering)
            {
                mPlayerInBuffering = false;
                if (mPureOnPlayerBufferEndListener != null)
                {
                    mPureOnPlayerBufferEndListener.onBufferEnd(mPlayInfo, duration, currentPosition);
                }
                Logger.i(TAG, "Exited buffering status in onSeekComplete");
            }
        }

        if (mPureOnSeekCompleteListener != null)
        {
            mPureOnSeekCompleteListener.onSeekComplete(mPlayInfo, duration, currentPosition);
        }
        mPurePlayChecker.setSeeking(false);
        Logger.i(TAG, "+++SeekComplete!!!");
    }

    /**
     * Sets exit reason 3. Without a completion listener the screen just closes.
     */
    private void handleOnCompletion(IMediaPlayer mp)
    {
        Logger.i(TAG, "onCompletion");
        exitPlayReason = 3;
        if (mPureOnCompletionListener != null)
        {
            mPureOnCompletionListener.onCompletion(mp, mPlayInfo);
        }
        else
        {
            getView().dismiss();
        }
    }

    /**
     * A buffering progress update refreshes the subtitle stat and the stat view.
     */
    private void handleOnBufferingUpdate()
    {
        if (mVodSubImpl != null)
        {
            mVodSubImpl.updateSubStat();
        }
        updateStatView();
    }

    /**
     * Central handler for player info events from both the view callback and the proxy's info
     * listener. Every event except 703 is logged.
     */
    private void handleOnInfoListener(IMediaPlayer mp, long currentPosition, int what, int extra, String info)
    {
        if (what != 703)
        {
            Logger.i(TAG, "OnInfoListener what:%s, extra: %s, info: %s", what, extra, info);
        }
        switch (what)
        {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The first buffering after the first prepare records its delay from prepareTime.
                // The first buffering after each seek completion records its delay from
                // seekCompleteTime, and clearing hasSeeking stops further records until the next
                // seek.
                if (isPrepare && !hasFirstPrepareBuffering)
                {
                    hasFirstPrepareBuffering = true;
                    prepareFirstBufferingTime = SystemClock.elapsedRealtime() - prepareTime;
                }
                if (hasSeeking)
                {
                    hasSeeking = false;
                    seekFirstBuffingTime = SystemClock.elapsedRealtime() - seekCompleteTime;
                }
                startBufferingPosition = currentPosition;
                bufferingStartTime = SystemClock.elapsedRealtime();

                Logger.d(TAG, "OnInfoListener MEDIA_INFO_BUFFERING_START");
                // The message goes through the handler so the checker sees the buffering start
                // before onLowLevelPlayerBufferingStart pauses the video.
                mHandler.sendEmptyMessage(what);
                getView().updateBufferingView(bufferingCount, bufferingTime, bufferingTotalTime);
                // Buffering caused by a manual seek is flagged and is neither counted nor reported
                // to the buffering collector.
                if (isManualSeeking)
                {
                    isBufferingBySeek = true;
                }
                else
                {
                    isBufferingBySeek = false;
                    bufferingCount++;
                    if (pureOnBufferReportListener != null)
                    {
                        pureOnBufferReportListener.onBufferingStart(mp);
                    }
                }
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Logger.d(TAG, "OnInfoListener MEDIA_INFO_VIDEO_RENDERING_START");
                // First rendered frame. Once every preload has ended, the loading bar and backdrop
                // are hidden, and a buffering-end message is posted so the checker receives it.
                NetworkStatStream.preloadEndAll(new Action<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        getView().hideLoadingBar();
                        getView().hideBackdrop(mPurePlayChecker);
                    }
                });
                mHandler.sendEmptyMessage(IMediaPlayer.MEDIA_INFO_BUFFERING_END);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferingEndTime = SystemClock.elapsedRealtime();
                Logger.d(TAG, "OnInfoListener MEDIA_INFO_BUFFERING_END");
                Logger.d(TAG, "onLowLevelPlayerBufferingEnd is called by MediaPlayer.MEDIA_INFO_BUFFERING_END");
                mHandler.sendEmptyMessage(what);
                // The length of this buffering is measured from its own start: start 1000 and end
                // 3500 give 2500. That value is sent to tracking and added to the total.
                bufferingTime = bufferingEndTime - bufferingStartTime;

                MfcTracking mfcTracking = TrackingService.get(MfcTracking.class);
                mfcTracking.track_6001005(false, String.valueOf(bufferingTime));

                bufferingTotalTime += bufferingTime;
                getView().updateBufferingView(bufferingCount, bufferingTime, bufferingTotalTime);
                mPurePlayChecker.setSeeking(false);
                // Only non-seek buffering is reported, to the native layer with the channel id,
                // count and duration and to the buffering collector. Both reports need a stream
                // proxy.
                if (!isBufferingBySeek)
                {
                    if (mVodProxyImpl != null && mVodProxyImpl.getStreamProxy() != null)
                    {
                        StreamProxy streamProxy = mVodProxyImpl.getStreamProxy();
                        if (streamProxy != null)
                        {
                            int channelId = streamProxy.getChannelId();
                            JniApiImpl.getInstance().notifyBuffering(channelId, bufferingCount, (int) bufferingTime);
                        }
                        if (pureOnBufferReportListener != null)
                        {
                            pureOnBufferReportListener.onBufferingEnd(mp, isPrepare, bufferingStartTime, bufferingTime, prepareFirstBufferingTime, seekFirstBuffingTime, startBufferingPosition);
                        }
                    }
                }
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                Logger.d(TAG, "OnInfoListener MEDIA_INFO_VIDEO_TRACK_LAGGING, value:" + extra);
                break;
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                // A bandwidth update refreshes the shown speed and lets subtitles try to reload.
                if (mVodProxyImpl != null)
                {
                    mVodProxyImpl.updateNetworkSpeed(extra);
                }
                if (mVodSubImpl != null)
                {
                    mVodSubImpl.tryReloadSubtitles();
                }
                break;
            case 902:
                // Remembers this stream id so that a later 903 for a different stream is ignored.
                mStatStreamId = extra;
                if (mVodProxyImpl != null)
                {
                    mVodProxyImpl.updateItem("StatNetworkStreaming", true);
                    mVodProxyImpl.updateNetworkSpeed(0);
                }
                if (mVodSubImpl != null)
                {
                    mVodSubImpl.tryReloadSubtitles();
                }
                break;
            case 903:
                if (mStatStreamId == extra)
                {
                    Logger.d(TAG, "OnInfoListener NETWORK_STAT_DISCONNECTED stream id:" + extra);
                    if (mVodProxyImpl != null)
                    {
                        mVodProxyImpl.updateItem("StatNetworkStreaming", false);
                        mVodProxyImpl.updateNetworkSpeed(0);
                    }
                }
                else
                {
                    Logger.d(TAG, "OnInfoListener NETWORK_STAT_DISCONNECTED ignored. stream id:" + extra + ",cur stream id:" + mStatStreamId);
                }
                break;
            // Passes the player type name for extra to the collector.
            case 1000001:
                if (mPlayInfo != null)
                {
                    MFCAppMetricCollector.getInstance()
                            .onPlayerType(mPlayInfo.getTtid(), PlayerHelper.getPlayerTypeName(extra));
                }
                break;
            default:
                Logger.d(TAG, "OnInfoListener message what:" + what + ",extra:" + extra);
                break;
        }
    }

    /**
     * Reason 0 is treated as a user stop, and any other reason is stored as completed. The
     * position is recorded only if it is beyond the last stop point, so an abort never moves the
     * saved position backwards.
     */
    private void handleOnAbort(HashMap<String, Object> map)
    {
        long duration = (long) map.get("duration");
        int position = (int) map.get("position");
        int reason = (int) map.get("reason");

        Logger.i(TAG, "onAbort, reason:" + reason);

        PlayVideoEvent.PlayStatus status = reason == 0 ? PlayVideoEvent.PlayStatus.USER_STOPPED :
                PlayVideoEvent.PlayStatus.COMPLETED;

        //保存最后的播放位置点
        if (position > mPlayStopPosMillis)
        {
            mPlayStopPosMillis = position;
            mPlayStatus = status;
            mCurrentPosition = position;
            mDuration = duration;
        }
        // A user stop clears the activity stack. Reason -1 changes nothing more. Any other reason
        // reports an error and advances with playNext as an automatic play-next.
        if (status == PlayVideoEvent.PlayStatus.USER_STOPPED)
        {
            exitPlayReason = 0;
            ScreenManager.getInstance().clear();
        }
        else if (reason != -1)
        {
            //如果是这个状态，由于播放界面已经finish，重新启动播放
            exitPlayReason = 2;
            MFCAppMetricCollector.getInstance().onError(mPlayInfo.getTtid(), position, reason, mDuration);
            playNext(mPlayInfoIndex, mPlayInfoList, true, null);
        }
    }

    /**
     * Runs on every prepare but does the start work only once per source, guarded by isCalled.
     * Startup timing and the startup listener update on every call, while prepareTime is taken
     * only at the first call.
     */
    private void handleOnPreparedListener(long duration)
    {
        Logger.i(TAG, "onPrepared");
        if (mVodTrackingImpl != null && mVodTrackingImpl.getVodTrackingListener() != null)
        {
            mVodTrackingImpl.getVodTrackingListener().onTracking_startPlaybackEnd();
        }
        if (!isPrepare)
        {
            prepareTime = SystemClock.elapsedRealtime();
        }
        mDuration = duration;
        isPrepare = true;
        exitPlayReason = 5;
        startUpPlayInfo.mEndPlayTime = SystemClock.elapsedRealtime();
        startUpPlayInfo.isPrepared = true;
        if (pureOnPlayClickInfoListener != null)
        {
            pureOnPlayClickInfoListener.onStartUpInfo(mPlayInfo.getTtid(), startUpPlayInfo);
        }
        if (isCalled)
        {
            Logger.e(TAG, "onPrepared has been called before, ignored");
            return;
        }
        isCalled = true;
        // One percent of the duration: 3600000 ms gives 36000.
        mMinUnitBufferingTimeMs = (long) (duration * 0.01f);
        Logger.i(TAG, "mMinUnitBufferingTimeMs:" + mMinUnitBufferingTimeMs);
        if (mPlayInfo != null)
        {
            MFCAppMetricCollector.getInstance().onPrepared(mPlayInfo.getTtid(), duration);
        }

        getView().hideTitle();
        long resumeTime = mPlayInfo.getResumeTime();
        // A resume position past 99% of the duration restarts from 0: with duration 100000, a
        // resume time of 99500 gives 0.995 and is reset. Negative times and times beyond the
        // duration also reset to 0.
        if ((resumeTime * 1.0 / duration) > 0.99)
        {
            resumeTime = 0;
        }
        else if (resumeTime < 0 || resumeTime > duration)
        {
            //恢复时间数据出错
            Logger.e(TAG, "resume time error, resumeTime[%s], duration[%s]", resumeTime, duration);
            resumeTime = 0;
        }
        mPlayInfo.setResumeTime(resumeTime);
        // After a resource switch, the saved position is used but isResume and actionDetail keep
        // their old values. Otherwise, a positive resume time marks a resume and zero marks a
        // fresh start, and both set mPlayStartTime.
        if (isSwitchRes)
        {
            isSwitchRes = false;
            getView().handleStart(mPurePlayChecker, mVodSubImpl, mPlayInfo.getResumeTime(), false, mPureOnPlayStartListener);
        }
        else
        {
            if (mPlayInfo.getResumeTime() > 0)
            {
                isResume = true;
                mPlayStartTime = SystemClock.elapsedRealtime();
                actionDetail = ACTION_DETAIL_RESUME;
                getView().handleStart(mPurePlayChecker, mVodSubImpl, mPlayInfo.getResumeTime(), true, mPureOnPlayStartListener);
            }
            else
            {
                mPlayStartTime = SystemClock.elapsedRealtime();
                actionDetail = ACTION_DETAIL_BEGIN;
                getView().handleStart(mPurePlayChecker, mVodSubImpl, 0, false, mPureOnPlayStartListener);
            }
        }
    }

    /**
     * A seek from the controller refreshes the checker's position and seek timestamps, clears its
     * timeout flag and marks it seeking. isManualSeeking keeps the buffering that follows out of
     * the counts.
     */
    private void handleOnSeekListener(long position)
    {
        Logger.i(TAG, "on click seek position:" + position);
        mPurePlayChecker.lastPlayPositionModifyTime = System.currentTimeMillis();
        mPurePlayChecker.isTimeout = false;
        mPurePlayChecker.lastSeekTime = System.currentTimeMillis();
        mPurePlayChecker.setSeeking(true);
        isManualSeeking = true;
        Logger.i(TAG, "++++MediaControllerOnSeekListener.onSeek");
    }

    /**
     * Any drag state other than 330 marks the checker as seeking. In a playback state, any pending
     * buffering-start message is removed and a new one is posted 800 ms later, so a run of drag
     * events yields one message 800 ms after the last.
     */
    private void handleDragEvent(int currentState)
    {
        // 状态不是 330 时标记为正在 seek
        if (currentState != 330)
        {
            mPurePlayChecker.setSeeking(true);
        }

        // should always check playbackState before show buffering spinner
        Logger.i(TAG, "MEDIA_INFO_BUFFERING");
        if (getView().getVideoView().isInPlaybackState())
        {
            Logger.i(TAG, "MEDIA_INFO_BUFFERING sendMessage:" + IMediaPlayer.MEDIA_INFO_BUFFERING_START);
            mHandler.removeMessages(IMediaPlayer.MEDIA_INFO_BUFFERING_START);
            mHandler.sendEmptyMessageDelayed(IMediaPlayer.MEDIA_INFO_BUFFERING_START, 800);
        }
    }

    protected void onArgs(boolean isInit, ArgumentsMap args)
    {
    }

    /**
     * Blocks the calling thread on a latch until the callback delivers a size. When the lookup has
     * finished, the callback runs synchronously before await, so await returns at once. Otherwise
     * a background poll waits up to 15 seconds. An interrupted wait returns -1 if no size has
     * arrived.
     */
    private long getSize()
    {
        final long[] size = {-1};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        long beginTime = SystemClock.elapsedRealtime();
        getSize(new Action<Long>()
        {
            @Override
            public void call(Long aLong)
            {
                size[0] = aLong;
                countDownLatch.countDown();
            }
        });
        try
        {
            countDownLatch.await();
        }
        catch (Exception e)
        {

        }
        Logger.i(TAG, "get file size:" + size[0] + "," + (SystemClock.elapsedRealtime() - beginTime));
        return size[0];
    }

    /**
     * If the lookup has not finished, an IO thread checks the flag every 200 ms for at most 15000
     * ms (75 checks). It then reports whatever size the item holds at that moment.
     */
    private void getSize(final Action<Long> callBack)
    {
        if (isFileSizeFinished)
        {
            try
            {
                callBack.call(mPlayInfo.getSize());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            Observable.just(1).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>()
            {
                @Override
                public void accept(Integer integer) throws Exception
                {
                    int wait = 15000;
                    while (!isFileSizeFinished && wait > 0)
                    {
                        try
                        {
                            Thread.sleep(200);
                            wait -= 200;
                        }
                        catch (Exception e)
                        {
                        }
                    }

                    try
                    {
                        callBack.call(mPlayInfo.getSize());
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    //获取backdrop图片
    private Function<PlayInfo, Observable<String>> getBackDropsCallback()
    {
        // Starts an artwork fetch for the item and shows the backdrop URLs through the view. On
        // error the view gets an empty list and the collector a count of -1. Results arrive
        // through the listener, and the function itself returns null.
        return new Function<PlayInfo, Observable<String>>()
        {
            @Override
            public Observable<String> apply(final PlayInfo playInfo) throws Exception
            {
                MFCAppMetricCollector.getInstance().onBackdropBegin(playInfo.getTtid());

                mApi.fetchArtwork(playInfo.getVideoId(), EMetaSource.IMDB, playInfo.getTtid(),
                        new APIDataListener<ResponseDataList<Artwork>>()
                        {
                            @Override
                            public void onSuccess(ResponseDataList<Artwork> result)
                            {
                                ArrayList<String> backdrops = PlayHelper.getBackDropImageUrls(result.getResults());
                                getView().showBackdrops(playInfo, backdrops);

                                MFCAppMetricCollector.getInstance().onBackdropEnd(playInfo.getTtid(), backdrops.size());
                            }

                            @Override
                            public void onError(Throwable exception)
                            {
                                //show no backdrops UI
                                if (getView() != null)
                                {
                                    getView().showBackdrops(playInfo, new ArrayList<String>());
                                }

                                MFCAppMetricCollector.getInstance().onBackdropEnd(playInfo.getTtid(), -1);
                            }
                        });
                return null;
            }
        };
    }

    /**
     * Builds a PlayerConfig with the USER_AGENT constant. startPreparePlay stores it in
     * mPlayerConfig before starting playback.
     */
    private Function<PlayInfo, Observable<PlayerConfig>> getBeforePrepareCallback()
    {
        return new Function<PlayInfo, Observable<PlayerConfig>>()
        {
            @Override
            public Observable<PlayerConfig> apply(PlayInfo playInfo) throws Exception
            {
                PlayerConfig playerConfig = new PlayerConfig();
                playerConfig.setUserAgent(USER_AGENT);
                return Observable.just(playerConfig);
            }
        };
    }

    /**
     * Captures the emitter in mDebugTraceSubscriber so trace messages can be pushed into it.
     * Disposing completes the emitter and clears the field, and isDisposed reports true exactly
     * when the field is null.
     */
    private Observable<String> getDebugTraceMsgObservable()
    {
        return Observable.create(new ObservableOnSubscribe<String>()
        {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception
            {
                mDebugTraceSubscriber = emitter;
                emitter.setDisposable(new Disposable()
                {
                    @Override
                    public void dispose()
                    {
                        emitter.onComplete();
                        mDebugTraceSubscriber = null;
                    }

                    @Override
                    public boolean isDisposed()
                    {
                        return mDebugTraceSubscriber == null;
                    }
                });
            }
        });
    }

    //显示剧集选择窗口
    private void showVideoViewWindow()
    {
        // The episode window gets the list, the current index and the auto-play state, plus the
        // selection and switch listeners built in initPlayListener.
        reportVideoControlMenuView("episode");
        EpisodeDialog fragment = EpisodeDialog
                .show(((FragmentActivity) getView().provideActivity()).getSupportFragmentManager(), new Bundle(),
                        mPlayInfoList, mPlayInfoIndex, isAutoPlayNext);
        fragment.setPureOnVideoSelectedListener(mPureOnVideoSelectedListener);
        fragment.setPureOnAutoPlaySwitchListener(mPureOnAutoPlaySwitchListener);
        fragment.setOnFocusEventTypeListener(new OnFocusEventTypeListener()
        {
            @Override
            public void onFocusEventType(FocusEventType type)
            {
                getView().showFocusBox(type);
            }
        });
    }

    /**
     * Resource dialog hook: choosing a source calls switchResource with the source and its audio
     * language.
     */
    private PlaySourceAction playSourceChooserAction = new PlaySourceAction()
    {
        @Override
        public PlayInfo getPlayInfo()
        {
            return mPlayInfo;
        }

        @Override
        public void accept(String lauguage, CloudPlaySource playerSource)
        {
            switchResource(lauguage, playerSource);
        }

        @Override
        public void onResDialogDismiss()
        {

        }
    };

    //显示播放资源网盘对话框
    private void showPlaySourceListDialog()
    {
        // The dialog opens immediately with the cached source list. Only when that list is null or
        // empty is the server queried, and the result fills both the cache and the dialog. The
        // subscription is kept in mCompositeDisposable so clean() disposes it.
        reportVideoControlMenuView("resources");
        Bundle bundle = new Bundle();
        bundle.putString("audio_language_key", mPlayInfo.getAudioLanguage());
        bundle.putString("resolution_key", mPlayInfo.getResolution());
        final ResourceDialog resourceDialog = ResourceDialog
                .show(((FragmentActivity) getView().provideActivity()).getSupportFragmentManager(), bundle,
                        mMediaPlaySourceDoList);
        resourceDialog.setOnItemClickAciton(playSourceChooserAction);

        Logger.i(TAG, "userSetLang: " + PlayServer.getInstance().getAudioLanguage() + "\nsystemLang: " + DeviceUtils
                .getLocaleString() + "\nresolution: " + PlayServer.getInstance().getResolution() + "\n");

        if (mMediaPlaySourceDoList == null || mMediaPlaySourceDoList.size() <= 0)
        {
            Disposable disposable = mApi.getMediaPlaySource(PlayServer.getInstance().getAudioLanguage(),
                    DeviceUtils.getLocaleString(), PlayServer.getInstance().getResolution(), mPlayInfo.getVideoId(),
                    mPlayInfo.getSeason(), mPlayInfo.getEpisode(), mPlayInfo.getDisplayMode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseDataList<MediaPlaySource>>()
                            {
                                @Override
                                public void accept(ResponseDataList<MediaPlaySource> result) throws Exception
                                {
                                    resourceDialog.hideProgressBar();

                                    if (result == null || result.getResult() == null || result.getResult().isEmpty())
                                    {
                                        resourceDialog.dismiss();
                                        ToastUtils.showToast(ContextProvider.getContext(),
                                                getString(R.string.play_source_not_exits), R.drawable.c_ui_toast_err);
                                        return;
                                    }

                                    List<MediaPlaySource> mediaPlaySourceList = result.getResult();
                                    mMediaPlaySourceDoList = mediaPlaySourceList;
                                    resourceDialog.updateSourceList(mediaPlaySourceList);
                                }
                            },
                            new Consumer<Throwable>()
                            {
                                @Override
                                public void accept(Throwable throwable) throws Exception
                                {
                                    resourceDialog.hideProgressBar();
                                    resourceDialog.dismiss();
                                    ToastUtils.showToast(ContextProvider.getContext(), throwable.getMessage(),
                                            R.drawable.c_ui_toast_err);
                                    throwable.printStackTrace();
                                }
                            }
                    );

            mCompositeDisposable.add(disposable);
        }
    }

    //切换资源
    private void switchResource(final String lauguage, final CloudPlaySource playSource)
    {
        // A source's identity is its site, account and resource id joined together, and choosing
        // the source already playing does nothing. The old identity comes from the current cloud
        // source, or from the item's own fields when there is none.
        String oldId = mPlaySource != null ?
                mPlaySource.getSite() + mPlaySource.getAcct() + mPlaySource.getResId() :
                mPlayInfo.getResourceSite() + mPlayInfo.getResourceAccount() + mPlayInfo.getResourceId();

        String newId = playSource.getSite() + playSource.getAcct() + playSource.getResId();
        if (oldId.equals(newId))
        {
            return;
        }

        Observable.just(1).subscribeOn(Schedulers.io()).map(new Function<Integer, PlayInfo>()
        {
            @Override
            public PlayInfo apply(@androidx.annotation.NonNull Integer integer) throws Exception
            {
                // The item is rewritten for the new source. Cache and local flags are cleared and
                // the URL and save path are emptied. The resume time is set to the current
                // position so playback continues there.
                mPlayInfo.setExtra1(GsonUtil.getGson().toJson(playSource));
                mPlayInfo.setResolution(playSource.getResolution());
                mPlayInfo.setAudioLanguage(lauguage);
                mPlayInfo.setDecodeKey(playSource.getResKey());
                mPlayInfo.setSize(playSource.getResLength());
                mPlayInfo.setResourceId(playSource.getResId());
                mPlayInfo.setResourceAccount(playSource.getAcct());
                mPlayInfo.setResourceName(playSource.getResName());
                mPlayInfo.setResourceSite(playSource.getSite());

                mPlayInfo.setLocalFile(false);
                mPlayInfo.setEngineCached(false);
                mPlayInfo.setCDNCached(false);

                mPlayInfo.setHandleMore(true);
                mPlayInfo.setUrl(null);
                mPlayInfo.setSavePath(null);
                if (getView().getVideoView() != null)
                {
                    mPlayInfo.setResumeTime(getView().getVideoView().getCurrentPosition());
                }

                mPlaySource = playSource;
                return mPlayInfo;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayInfo>()
        {
            @Override
            public void accept(PlayInfo playInfo) throws Exception
            {
                // Resets the one-time prepare guard and the per-source 997/998 report flags and
                // puts the checker in an unknown state. It then resets the player and starts a new
                // proxy session for the updated item.
                isCalled = false;
                isSwitchRes = true;

                hasReport997 = false;
                hasReport998 = false;

                if (mPurePlayChecker != null)
                {
                    mPurePlayChecker.setCheckerStatus(CheckerStatus.UNKNOWN, 1122833);
                }
                getView().showLoadingBar();
                MFCAppMetricCollector.getInstance().onSwitchResolution(playInfo.getTtid(), mDuration);
                getView().resetPlayer();
                startPlay();
            }
        }, new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                Logger.e(TAG, "switch resource error!!!");
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Closes the progress dialog and metrics, stops the checker, disposes the debug trace, and
     * cleans the proxy and subtitles. Pending handler messages are then dropped so none reaches
     * the closed checker. Finally it shuts down stream stats under this presenter's hash code and
     * disposes all collected subscriptions.
     */
    private void clean()
    {
        Logger.i(TAG, "clean player");
        ProgressManager.closeProgressDialog(true);
        MFCAppMetricCollector.getInstance().onExit(mPlayInfo);
        PlayBufferingMetricCollector.getInstance().onExit(mPlayInfo);
        if (mPurePlayChecker != null)
        {
            mPurePlayChecker.close();
        }

        if (mDebugTraceMsgDisposable != null && !mDebugTraceMsgDisposable.isDisposed())
        {
            mDebugTraceMsgDisposable.dispose();
            mDebugTraceMsgDisposable = null;
        }

        if (mVodProxyImpl != null)
        {
            mVodProxyImpl.clean();
        }
        if (mVodSubImpl != null)
        {
            mVodSubImpl.clean();
        }

        mHandler.removeCallbacksAndMessages(null);
        NetworkStatStream.shutdown(hashCode());
        mOnProxyInfoListener = null;
        mCompositeDisposable.dispose();
        Logger.i(TAG, "clean complete");
    }

    /**
     * The order of choice: a user-set type wins, trailers default to type 0, and without device
     * info the default is returned. Without picker rules, the last saved type is used. Trailers
     * take the first rule whose format is "trailer"; other items take the first rule matching the
     * device and format, and that type is saved. No match returns the default.
     */
    public int getPlayerType(String format, int defaultPlayerType)
    {
        if (PlayServer.getInstance().getUserPlayerType() != -1)
        {
            return PlayServer.getInstance().getUserPlayerType();
        }

        if (mPlayInfo.isTrailer())
        {
            defaultPlayerType = 0;
        }
        DeviceInfo deviceInfo = HardwareManager.getInstance().getDeviceInfo();
        if (deviceInfo == null)
        {
            Logger.e(TAG, "can't get device info!");
            return defaultPlayerType;
        }

        List<PlayerPicker> playerPickerList = WebConfigManager.getInstance().getPlayerPickerList();
        if (null == playerPickerList || 0 == playerPickerList.size())
        {
            Logger.e(TAG, "playerPickerList is null!");
            return CommonPreference.getInstance().getInt("key_last_player_type", defaultPlayerType);
        }

        for (PlayerPicker playerPicker : playerPickerList)
        {
            if (mPlayInfo.isTrailer())
            {
                if (TextUtils.equals(playerPicker.getFormat(), "trailer"))
                {
                    return playerPicker.getPlayerType();
                }
                continue;
            }

            if (playerPicker.isMatch(deviceInfo.getProductBrand(), deviceInfo.getProductModel(),
                    deviceInfo.getHardware(),
                    deviceInfo.getProductDevice(), deviceInfo.getCpuHardware(), deviceInfo.getSdk(), format))
            {

                int playerType = playerPicker.getPlayerType();
                CommonPreference.getInstance().putInt("key_last_player_type", playerType);
                return playerPicker.getPlayerType();
            }
        }

        return defaultPlayerType;
    }

    /**
     * PlayerHelper holds this picker. Once the presenter has been collected, the default type is
     * returned.
     */
    public static class MyPlayerPickerManager implements PlayerPickerManager
    {
        WeakReference<BasePlayPresenter> weakReference = null;

        public MyPlayerPickerManager(BasePlayPresenter basePlayPresenter)
        {
            weakReference = new WeakReference<>(basePlayPresenter);
        }

        @Override
        public int getPlayerType(String format, int defaultPlayerType)
        {
            if (weakReference == null || weakReference.get() == null)
            {
                return defaultPlayerType;
            }
            else
            {
                return weakReference.get().getPlayerType(format, defaultPlayerType);
            }
        }
    }

    static class BackDropDelegate
    {
    }

    /**
     * Writes a history entry on an IO thread, skipping an unknown duration (-1) and trailers. If
     * the position exceeds the duration, the two are swapped, so 5000 with 4000 is stored as 4000
     * of 5000. The item's resume time is set to the stored position, and the resource ids come
     * from the cloud source when one is set.
     */
    private void postPlayEvent(PlayInfo playInfo, PlayVideoEvent.PlayStatus status, long position, long duration)
    {
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>()
                {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Integer integer) throws Exception
                    {
                        Logger.i(TAG, "postPlayEvent Current player videoId: %s, time: %s, duration: %s, isTrailer: %s",
                                playInfo.getVideoId(), position, duration, playInfo.isTrailer());
                        if (duration == -1 || playInfo.isTrailer())
                        {
                            return;
                        }

                        long collectionTime, durationTime;
                        if (!(position > duration))
                        {
                            collectionTime = position;
                            durationTime = duration;
                        }
                        else
                        {
                            collectionTime = duration;
                            durationTime = position;
                        }

                        try
                        {
                            playInfo.setResumeTime(collectionTime);
                            Logger.i(TAG, "postPlayEvent, playStatus[%s], collectionTime[%s], durationTime[%s], rating"
                                    + "[%s]", status, collectionTime, (int) durationTime, mPlayInfo.getRating());
                            PlayServer.getInstance()
                                    .addHistory(playInfo.getVideoId(), playInfo.getPosterUrl(),
                                            playInfo.getMasterBackDrop(), playInfo.getTitle(),
                                            playInfo.isLinked() ? 1 : 0, playInfo.getVideoType(),
                                            playInfo.getSeason(), playInfo.getEpisode(),
                                            (int) collectionTime, (int) durationTime,
                                            mPlaySource != null ?
                                                    mPlaySource.getResId() : playInfo.getResourceId(),
                                            mPlaySource != null ?
                                                    mPlaySource.getCid() : 0,
                                            mPlayInfo.getRating());
                        }
                        catch (Exception e)
                        {
                            Logger.e(TAG, "error in postPlayEvent");
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        Logger.e(TAG, "post play event exception!!!");
                    }
                });
    }

    /**
     * Encodes the cache source for startup metrics. Engine cache gives 0 for MPT and 2 for MPQ;
     * CDN cache gives 1 for MPT CDN and 3 for MPQ CDN. Any other protocol gives -2, and no cache
     * gives -1. Nothing is set before startUpPlayInfo exists.
     */
    public void setPlayCacheType(PlayInfo playInfo)
    {
        if (playInfo == null)
        {
            return;
        }
        if (startUpPlayInfo != null)
        {
            if (playInfo.isEngineCached())
            {
                if (MediaPlayTypeUtils.isMPTMode(playInfo.getProtocol()))
                {
                    startUpPlayInfo.setCachedType(0);
                }
                else if (MediaPlayTypeUtils.isMPQMode(playInfo.getProtocol()))
                {
                    startUpPlayInfo.setCachedType(2);
                }
                else
                {
                    startUpPlayInfo.setCachedType(-2);
                }
            }
            else if (playInfo.isCDNCached())
            {
                if (MediaPlayTypeUtils.isMPTCDNMode(playInfo.getProtocol()))
                {
                    startUpPlayInfo.setCachedType(1);
                }
                else if (MediaPlayTypeUtils.isMPQCDNMode(playInfo.getProtocol()))
                {
                    startUpPlayInfo.setCachedType(3);
                }
                else
                {
                    startUpPlayInfo.setCachedType(-2);
                }
            }
            else
            {
                startUpPlayInfo.setCachedType(-1);
            }
        }
    }

    /**
     * Each message is first passed to the checker, and only BUFFERING_START then pauses the video.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private class PureHandlerCallback implements Handler.Callback
    {
        @Override
        public boolean handleMessage(@NonNull Message msg)
        {
            if (mPurePlayChecker != null)
            {
                mPurePlayChecker.handleMessage(msg);
            }
            switch (msg.what)
            {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.i(TAG, "MEDIA_INFO_BUFFERING_START");
                    mPlayerNeedResumeAfterBuffering = onLowLevelPlayerBufferingStart();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.i(TAG, "MEDIA_INFO_BUFFERING_END");
                    break;
            }
            return false;
        }
    }

    /**
     * Gathers the stat sources into one view update. It is called by the checker, by buffering
     * updates and by debug trace messages.
     */
    private void updateStatView()
    {
        getView().updateStat(mPlayInfo, mVodProxyImpl.getStatInfoManager(), startUpPlayInfo, mDebugTradeMsg,
                mVideoFormat, mVodSubImpl, mPlayerBufferingTimeMinMs, mMinUnitBufferingTimeMs, mPlayerInBuffering);
    }

    /**
     * Only one error dialog is kept, and an error that arrives while it is showing is ignored.
     * Codes 1404, 1405 and 1406 map to string resources and any other code to "Unknown error". The
     * code is appended to the message, and OK closes the player.
     */
    private void showErrorView(int errorCode, boolean stopPlay)
    {
        if (stopPlay)
        {
            getView().dismiss();
        }

        if (playErrorDialog == null)
        {
            playErrorDialog = new PlayErrorDialog();
        }

        if (playErrorDialog.isShowing())
        {
            return;
        }

        String message = "";
        switch (errorCode)
        {
            case 1404:
                message = getString(R.string.cloud_password_error);
                break;
            case 1405:
                message = getString(R.string.kick_off);
                break;
            case 1406:
                message = getString(R.string.cloud_authinfo_error);
                break;
            default:
                message = "Unknown error";
                break;
        }

        playErrorDialog.showWithOK((FragmentActivity) getView().provideActivity(), String.format("%s%s",
                message, errorCode), new Func<Boolean>()
        {
            @Override
            public Boolean call()
            {
                getView().dismiss();
                return true;
            }
        });
    }

    /**
     * Controller interaction passes through to the checker and clears hideBackdropWhenPause.
     */
    private void handlePlayerController()
    {
        if (mPurePlayChecker != null)
        {
            mPurePlayChecker.handlePlayerController();
        }
        hideBackdropWhenPause = false;
    }

    /**
     * Sends a metric on an IO thread under the given action name, with item, device, region,
     * language, app, user and entry fields. Failures are only logged.
     */
    public void updateMetricData(final String action)
    {
        Observable.just(1).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>()
        {
            @Override
            public void accept(Integer integer) throws Exception
            {
                MetricManager.getInstance().put(action,
                        new MetricData.Builder()
                                .put("genre", (mGenre))
                                .put("videoType", (mPlayInfo.getVideoType()))
                                .put("ttid", (mPlayInfo.getTtid()))
                                .put("videoId", (mPlayInfo.getVideoId()))
                                .put("channel", ("gtv"))
                                .put("deviceType", ("box"))
                                .put("device", (Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL))
                                .put("region", (GeoIPManager.getInstance().getCountryCode()))
                                .put("language", (DeviceUtils.getLocaleString()))
                                .put("appVersion", (PlayServer.getInstance().getAppVersionCode()))
                                .put("uid", (PlayServer.getInstance().getUserId()))
                                .put("playEntrance", (mPlayOpenPath))
                                .put("playTime", (System.currentTimeMillis()))
                                .build()
                );
            }
        }, new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                Logger.e(TAG, "update metric data failed!!!");
            }
        });
    }

    // 剧集/字幕/资源菜单-0506
    protected void reportVideoControlMenuView(String controlType)
    {
        // Tracking event for opening the episode, subtitle or resource menu. Errors are only
        // logged.
        try
        {
            MfcTracking mfcTracking = TrackingService.get(MfcTracking.class);
            mfcTracking.track_0506(mPlayInfo.getTtid(), mPlayInfo.getSeason(), mPlayInfo.getEpisode(),
                    mPlayInfo.getTitle(), mPlayInfo.getVideoType(), controlType);
        }
        catch (Exception e)
        {
            Logger.e(TAG, "report video control menu view failed!!!");
            e.printStackTrace();
        }
    }

    // 视频控制-0504
    private void reportVideoControl(String controlType, String controlName, String controlAttribute)
    {
        // Video control tracking event. A change of the auto-play switch reports "episode",
        // "autoPlaySwitch" and "on" or "off".
        try
        {
            MfcTracking mfcTracking = TrackingService.get(MfcTracking.class);
            mfcTracking.track_0504(mPlayInfo.getTtid(), mPlayInfo.getSeason(), mPlayInfo.getEpisode(),
                    mPlayInfo.getTitle(), mPlayInfo.getVideoType(), "videoPlayback", controlType, controlName,
                    controlAttribute);
        }
        catch (Exception e)
        {
            Logger.e(TAG, "report video control menu view failed!!!");
            e.printStackTrace();
        }
    }

    /**
     * Per-source guards for codes 997 and 998 on player type 0. switchResource clears them.
     */
    private volatile boolean hasReport997 = false;
    private volatile boolean hasReport998 = false;

    /**
     * Skipped when there is no video view or the player type is -1. For player type 0, codes 997
     * and 998 are each reported once per source; other codes and other player types are reported
     * every time. The event carries device tags and playback fields.
     */
    private void reportAudioTrackBlockMetric(int errorCode)
    {
        try
        {
            if (getView().getVideoView() == null)
            {
                return;
            }

            long currentPosition = getView().getVideoView().getCurrentPosition();
            long duration = getView().getVideoView().getDuration();
            int currentPlayerState = getView().getVideoView().getCurrentPlayerState();
            String codecName = getView().getVideoView().getCodecName();
            int playerType = getView().getVideoView().getCurrentPlayerType();
            if (playerType == -1)
            {
                return;
            }

            // playerType 为 0 时，一个视频只上报一次 997 和 998
            if (playerType == 0)
            {
                if (errorCode == 997)
                {
                    if (hasReport997)
                    {
                        return;
                    }
                    hasReport997 = true;
                }
                else if (errorCode == 998)
                {
                    if (hasReport998)
                    {
                        return;
                    }
                    hasReport998 = true;
                }
            }

            String name = "gtv_app_audio_track_block";

            Map<String, String> tagMap = new LinkedHashMap<>();
            tagMap.put("mac", NetworkManager.getInstance().getMac());
            tagMap.put("wifiMac", HardwareManager.getInstance().getDeviceInfo().getWifiMac());
            tagMap.put("region", GeoIPManager.getInstance().getCountryCode());
            tagMap.put("hardware", HardwareManager.getInstance().getDeviceInfo().getHardware());
            tagMap.put("cpuHardware", HardwareManager.getInstance().getDeviceInfo().getCpuHardware());
            tagMap.put("flavorPlatform", "gtv");
            tagMap.put("vodChannel", "SETBOX");
            tagMap.put("model", HardwareManager.getInstance().getDeviceInfo().getProductModel());
            tagMap.put("brand", HardwareManager.getInstance().getDeviceInfo().getProductBrand());
            tagMap.put("device", HardwareManager.getInstance().getDeviceInfo().getProductDevice());
            tagMap.put("systemVersion", HardwareManager.getInstance().getDeviceInfo().getAndroidVersion());
            tagMap.put("soVersion", JniApiImpl.getInstance().getVersion());
            tagMap.put("appVersion", AppUtils.getVersionCode() + "");
            tagMap.put("appVersionName", AppUtils.getVersion());
            tagMap.put("appType", AppUtils.getReleaseType());
            tagMap.put("sdk", HardwareManager.getInstance().getDeviceInfo().getSdk() + "");
            tagMap.put("fingerprint", HardwareManager.getInstance().getDeviceInfo().getBuildFingerprint());

            Map<String, Object> fieldMap = new LinkedHashMap<>();
            fieldMap.put("playerType", PlayerHelper.getPlayerTypeName(playerType));
            fieldMap.put("ttid", mPlayInfo.getTtid());
            fieldMap.put("season", mPlayInfo.getSeason());
            fieldMap.put("episode", mPlayInfo.getEpisode());
            fieldMap.put("playMode", mPlayInfo.getProtocol());
            fieldMap.put("resId", mPlaySource != null ? mPlaySource.getResId() : mPlayInfo.getResourceId());
            fieldMap.put("resName", mPlaySource != null ? mPlaySource.getResName() : mPlayInfo.getResourceName());
            fieldMap.put("resolution", mPlaySource != null ? mPlaySource.getResolution() : mPlayInfo.getResolution());
            fieldMap.put("errorCode", errorCode);
            fieldMap.put("currentPosition", currentPosition);
            fieldMap.put("duration", duration);
            fieldMap.put("currentPlayerState", currentPlayerState);
            fieldMap.put("codecName", codecName);

            MetricAgentManager.postEvents(name, tagMap, fieldMap);
        }
        catch (Exception e)
        {
            Logger.e(TAG, "audio track block metric report failed!!!");
            e.printStackTrace();
        }
    }

    /**
     * Forwards the codec name only when an item is loaded.
     */
    private void reportCodecNameMetric(String codecName)
    {
        if (mPlayInfo != null)
        {
            MFCAppMetricCollector.getInstance().onCodec(mPlayInfo.getTtid(), codecName);
        }
    }
}
