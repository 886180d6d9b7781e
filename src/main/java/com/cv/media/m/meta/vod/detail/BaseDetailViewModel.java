/*
 * Loads one title's metadata, chooses a season and episode, finds a cloud play source and
 * publishes each result to the view through LiveData fields. initData stores the ids and calls
 * requestDetailInfo. Its responder fills detailMediaMetaLiveData, the season list, the episode
 * list and mAlbum. A play action then runs preparePlay and play, which hand a downloaded item
 * straight to playInfoLiveData; any other item goes through getPlaySourceList and
 * filterPlaySource, which ends either in the source dialog or in an automatic choice. Network
 * calls use RxJava, subscribing on the io scheduler and mostly delivering on the main thread,
 * while fetchSeasonEpisode pages episodes inside a ThreadUtils task and blocks on one latch per
 * page. The mAutoPlay flag runs through most paths: when it is set, setLoading is skipped,
 * autoLoading is toggled instead and failures post finishVodDetail.
 */
package com.cv.media.m.meta.vod.detail;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.enums.EnumDataType;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.c.meta.model.Cast;
import com.cv.media.c.meta.model.CastParcelable;
import com.cv.media.c.meta.model.MediaAward;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.meta.model.ParentsGuide;
import com.cv.media.c.meta.model.ResponseData;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.meta.model.SynopsisMeta;
import com.cv.media.c.meta.model.Trailer;
import com.cv.media.c.meta.model.UserReviewMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.c.server.exception.ServerException;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaRez;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.model.PlayMetricInfo;
import com.cv.media.c.server.model.ProfileInfo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.c.server.response.ResponseSubStatus;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.common_utils.utils.JsonUtil;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.m.external.profile.ProfileManager;
import com.cv.media.m.meta.vod.app.MetaDataUtils;
import com.cv.media.m.meta.vod.detail.livedata.EpisodeLiveData;
import com.cv.media.m.meta.vod.detail.livedata.PlayInfoLiveData;
import com.cv.media.m.meta.vod.detail.livedata.PlaySourceDialogLiveData;
import com.cv.media.m.meta.vod.detail.playsource.PlaySourceDialog;
import com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder;
import com.cv.media.m.meta.vod.utils.MetaDataReporting;
import com.cv.media.m.meta.vod.utils.MetaUtils;
import com.cv.media.m.meta.vod.utils.SLA;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Callbacks read the instance fields at the moment they fire, not when they were scheduled: for
 * example the anonymous consumers in play() read mDisplayMode, playMetricInfo and mAutoPlay
 * through the enclosing instance, and the panel LiveData fields are reassigned by their request
 * methods. Calling initData again overwrites the ids through saveData, while mAlbum, the
 * play-source cache and the LiveData values keep what they held.
 */
public class BaseDetailViewModel extends BaseViewModel {

    /**
     * Holds the resolved MediaMeta once a detail response arrives; it is set on the main thread
     * before processDetailMediaData runs. saveEpisodeLiveData, tryToPlayReport and
     * onUserCacheCheckedClick call getValue() and dereference it without a check, so they may only
     * run after this value exists.
     */
    public MutableLiveData<MediaMeta> detailMediaMetaLiveData;
    /**
     * Season list after MetaDataUtils.toLocalSeasonDOs. It stays unset when the metadata yields no
     * seasons, and then getLatestSeasonDo, getFirstSeasonDo and getSeasonMetaWithSeason all return
     * null, so no play can start.
     */
    public MutableLiveData<List<SeasonMeta>> mSeasonListLiveData;
    /**
     * Episode list of the season in focus; play() builds its PlayInfo list from getEpisodes() and
     * getPlayIndex searches it. The integer posted after an update depends on the path that
     * produced it: 0 or 2 after a successful fetchSeasonEpisode (chosen by
     * DetailHelper.isAdminEnable), 3 after a failed one, 1 after requestEpisodeList loads a page,
     * and 2 after the subtitle-status path.
     */
    public EpisodeLiveData mEpisodeLiveData;
    /**
     * Receives the language and resolution maps, the PlayInfo and the chooser when
     * filterPlaySource ends with autoPlayForPlaySource false, so the view can offer a choice
     * instead of a source being picked automatically.
     */
    public PlaySourceDialogLiveData showPlaySourceDialogInfo;
    /**
     * Posted 1 by the play() chooser when the picked cloud source has an empty account key; that
     * attempt stops there.
     */
    public MutableLiveData<Integer> showDialogType;
    /**
     * Outcome of clickRatingsBtn: true only when both retCode and errCode of the response are 0.
     */
    public MutableLiveData<Boolean> ratingStatus;
    /**
     * Favorite flag for the view. addFavorite posts true on success and false on any failure;
     * removeFavorite posts true only when removal fails, which restores the flag.
     */
    public MutableLiveData<Boolean> favStatus;
    /**
     * Watch-list flag with the same rule as favStatus: adding posts true or false by outcome, and
     * removing posts true only on failure.
     */
    public MutableLiveData<Boolean> watchListStatus;
    /**
     * Error text for the view. It is filled with a fixed full-list message, with the server
     * message carried by a ServerException, or with the message of a failed rating response.
     */
    public MutableLiveData<String> errToastString;
    /**
     * Confirmation text posted after a successful favorite or watch-list change.
     */
    public MutableLiveData<String> smileToastString;
    /**
     * Posted true when the screen cannot continue: on every onResponseError call, and in auto-play
     * mode on most failures along the automatic play chain.
     */
    public MutableLiveData<Boolean> finishVodDetail;
    /**
     * Auto-play progress flag. It is set to true when requestDetailInfo starts with mAutoPlay set,
     * and to false once play info is handed over or the chain fails.
     */
    public MutableLiveData<Boolean> autoLoading;

    /**
     * Profile data for this video from fetchProfileInfo; it is left untouched when the response or
     * its result is null.
     */
    public MutableLiveData<ProfileInfo> profileInfoLiveData;
    /**
     * Playback record from fetchHistoryInfo. Its season number steers the season choice, its
     * season and episode numbers steer the episode choice, and its resId and cid steer the source
     * choice in playSrcWithAudioLangFromSetting; each of these treats a null value as no history.
     */
    public MutableLiveData<HistoryAlbum> historyInfoLiveData;
    /**
     * Download state of a single title, set by fetchCacheInfo through DetailHelper.isCache.
     */
    public MutableLiveData<Boolean> singleIsCacheLiveData;
    /**
     * Download state of a series: true when the cache service reports any download for mImdbId.
     */
    public MutableLiveData<Boolean> tvIsCacheLiveData;

    /**
     * The panel LiveData fields (reviews, awards, synopsis, guide, similar titles, trailers, cast)
     * start out null. Each one is created by its own request method on first use, and it is
     * created again whenever it still holds no value.
     */
    MutableLiveData<List<UserReviewMeta>> userReviewLiveData;
    MutableLiveData<List<MediaAward>> awardLiveData;
    MutableLiveData<String> synopsisLiveData;
    MutableLiveData<List<ParentsGuide>> guideLiveData;
    public MutableLiveData<List<BaseMeta>> moreLikeLiveData;
    public MutableLiveData<List<Trailer>> trailerLiveData;
    public MutableLiveData<CastParcelable> castLiveData;
    /**
     * Hand-off to the player. play() fills the list, index, display mode, metric info and meta
     * through setters and only then posts 1, which is the signal observers react to.
     */
    public PlayInfoLiveData playInfoLiveData;

    private static final String TAG = "BaseDetailViewModel";

    /**
     * Album built from the detail meta for profile actions and the play-button text. It is created
     * by processDetailMediaData or, if still null, inside the clickProfileBtn task. Once it is
     * set, later detail responses only refresh its linked flag and nav type.
     */
    private Album mAlbum;

    /**
     * Season in focus. processDetailMediaData picks it with getLatestSeasonDo, preparePlay()
     * replaces it with getFirstSeasonDo, and createAlbum uses its number when no episode is known.
     */
    private SeasonMeta mCurrentSeason;
    /**
     * True after MOVIE, DOCUMENTARY and SHORT responses and false after SERIES and VIDEO.
     * preparePlay() plays singles without fetching episodes, and tryToPlayReport sends empty
     * season and episode values for them.
     */
    private boolean isSingle = true;

    /**
     * Id of the title on screen. -1 means none was passed in; fetchHistoryInfo does nothing while
     * it holds -1, and the detail responder replaces it with the server's metaId.
     */
    private long mVideoId;
    private String mImdbId;
    private String mDisplayMode;

    /**
     * Set by initData. When true, play starts as soon as details arrive, autoLoading replaces
     * setLoading, and failures in the chain post finishVodDetail.
     */
    private boolean mAutoPlay;
    /**
     * Chooses how filterPlaySource ends. True (set by clickPlayBtn) picks a source through
     * playSrcWithAudioLangFromSetting; false (set by clickChangeSrc and onUserCacheCheckedClick)
     * fills showPlaySourceDialogInfo instead. It also decides whether actionOnChoose in play()
     * starts the SLA measurement itself.
     */
    boolean autoPlayForPlaySource = true;

    /**
     * Rating copied from the detail response, 0 before that. It is written onto PlayInfo items and
     * sent with favorite and watch-list additions.
     */
    private double rating = 0;

    /**
     * Timing and entrance data gathered along the play flow: the click time, the source request
     * start and end, and the entrance value set by play() or filterPlaySource. The same object is
     * passed to playInfoLiveData.
     */
    private PlayMetricInfo playMetricInfo = new PlayMetricInfo();

    // cache the play sources
    private Map<String, List<MediaPlaySource>> mPlaySourceCache = new HashMap<>();
    /**
     * Sources grouped under the key LANGUAGE_REZ, both parts upper-cased: audio name "en" with rez
     * name "hd" gives key "EN_HD". The LinkedHashMap keeps first-seen order, and filterPlaySource
     * clears and refills it for each item, so it only describes the latest lookup.
     */
    private LinkedHashMap<String, List<CloudPlaySource>> mPlaySourceMap = new LinkedHashMap<>();
    /**
     * Upper-cased audio name mapped to the distinct rez names seen for it, in first-seen order,
     * e.g. "EN" -> ["hd", "sd"]. It is rebuilt together with mPlaySourceMap.
     */
    private LinkedHashMap<String, List<String>> mPlayResolutionMap = new LinkedHashMap<>();

    private final String PLAY_SOURCE_OTHER = "OTHER";

    /**
     * mAutoPlay must be set before requestDetailInfo, which reads it at once to choose between
     * setLoading and autoLoading. ttid is kept as mImdbId and later sent to the guide, trailer,
     * similar-title and series cache lookups.
     */
    public void initData(long videoID, String ttid, String displayMode, boolean autoPlay) {
        Logger.i("BaseDetail", "------>mViewModel.initData().videoID = " + videoID);
        Logger.i("BaseDetail", "------>mViewModel.initData().imdbId = " + ttid);
        mAutoPlay = autoPlay;

        saveData(videoID, ttid, displayMode);

        requestDetailInfo(videoID, ttid);
    }

    /**
     * The detail responders also call this with the ids the server returned, so the values from
     * initData only last until the first response; mDisplayMode is passed back unchanged there.
     */
    private void saveData(long videoID, String ttid, String displayMode) {
        mVideoId = videoID;
        mImdbId = ttid;
        mDisplayMode = displayMode;
    }

    /**
     * Only the LiveData fields that are always present are created here; the panel fields stay
     * null until their request methods run.
     */
    public BaseDetailViewModel(@NonNull Application application) {
        super(application);

        detailMediaMetaLiveData = new MutableLiveData<>();
        mSeasonListLiveData = new MutableLiveData<>();
        mEpisodeLiveData = new EpisodeLiveData();

        showPlaySourceDialogInfo = new PlaySourceDialogLiveData();
        showDialogType = new MutableLiveData<>();

        ratingStatus = new MutableLiveData<>();
        favStatus = new MutableLiveData<>();
        watchListStatus = new MutableLiveData<>();
        errToastString = new MutableLiveData<>();
        smileToastString = new MutableLiveData<>();
        finishVodDetail = new MutableLiveData<>();
        autoLoading = new MutableLiveData<>();

        profileInfoLiveData = new MutableLiveData<>();
        historyInfoLiveData = new MutableLiveData<>();
        singleIsCacheLiveData = new MutableLiveData<>();
        tvIsCacheLiveData = new MutableLiveData<>();

        playInfoLiveData = new PlayInfoLiveData();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isSingle() {
        return isSingle;
    }

    public long getVideoId() {
        return mVideoId;
    }

    public String getImdbId() {
        return mImdbId;
    }

    /**
     * Boxes the double rating; it is 0 until a detail response has been processed.
     */
    public Double getRate() {
        return rating;
    }

    public String getDisplayMode() {
        return mDisplayMode;
    }

    public Album getAlbum() {
        return mAlbum;
    }

    public void setCurrentSeason(SeasonMeta mCurrentSeason) {
        this.mCurrentSeason = mCurrentSeason;
    }

    /**
     * Starts the detail load and routes the result through the responder below. Every callback
     * runs on the main thread, because getVideoDetailDataFromServer observes there.
     */
    private void requestDetailInfo(long videoID, String ttid) {
        if (!mAutoPlay) {
            setLoading(true);
        }
        if (mAutoPlay) {
            autoLoading.postValue(true);
        }

        getVideoDetailDataFromServer(videoID, ttid, new SLA_MetaBrowse_VideoDetailResponder(
                new VideoDetailResponder() {

                    @Override
                    public void onResponseSingle(MediaMeta mediaMetaDo) {
                        // The server ids replace the ones from initData. When a season or episode
                        // was redirected to its series, the rest of the screen therefore works
                        // with the series id.
                        saveData(mediaMetaDo.getMetaId(), mediaMetaDo.getImdbId(), mDisplayMode);
                        // fetchHistoryInfo is triggered here only for an entry id of -1. Because
                        // saveData ran first, it queries with the resolved id instead of stopping
                        // at its -1 guard.
                        if (-1 == videoID) {
                            fetchHistoryInfo();
                        }

                        isSingle = true;

                        // Published before processDetailMediaData and before clickPlayBtn, because
                        // the play path passes this value to DetailHelper.episodesToPlayInfo and
                        // saveEpisodeLiveData reads its title and id.
                        detailMediaMetaLiveData.setValue(mediaMetaDo);
                        processDetailMediaData(mediaMetaDo, true);

                        rating = mediaMetaDo.getRating();

                        // In auto-play mode the play flow starts immediately and the loading state
                        // is left to autoLoading. Otherwise the loading started in
                        // requestDetailInfo ends here.
                        if (mAutoPlay) {
                            clickPlayBtn();
                        } else {
                            setLoading(false);
                        }
                    }

                    @Override
                    public void onResponseMulti(MediaMeta mediaMetaDo) {
                        saveData(mediaMetaDo.getMetaId(), mediaMetaDo.getImdbId(), mDisplayMode);
                        if (-1 == videoID) {
                            fetchHistoryInfo();
                        }

                        isSingle = false;

                        detailMediaMetaLiveData.setValue(mediaMetaDo);
                        // false selects the server's own season list instead of the seasons
                        // derived for a single title.
                        processDetailMediaData(mediaMetaDo, false);

                        rating = mediaMetaDo.getRating();

                        if (mAutoPlay) {
                            clickPlayBtn();
                        } else {
                            setLoading(false);
                        }
                    }

                    // A null or empty result only shows the no-video toast and returns. A
                    // non-empty list ends loading when not in auto-play mode, and this method
                    // publishes none of its entries.
                    @Override
                    public void onResponseSimilar(
                            ResponseDataList<BaseMeta> videoBaseDOResponseDataList) {
                        if (videoBaseDOResponseDataList == null
                                || videoBaseDOResponseDataList.getResults() == null
                                || videoBaseDOResponseDataList.getResults().isEmpty()) {
                            ToastUtils.showToast(
                                    getApplication(),
                                    R.string.vod_no_video,
                                    R.drawable.c_ui_toast_err);
                            return;
                        }

                        if (!mAutoPlay) {
                            setLoading(false);
                        }
                    }

                    // Both modes end by posting finishVodDetail; in auto-play mode autoLoading is
                    // cleared first. The toast text comes from the caller, e.g. vod_detail_no_info
                    // or a message translated from a network error.
                    @Override
                    public void onResponseError(Throwable throwable, String error) {
                        if (!mAutoPlay) {
                            setLoading(false);
                        }
                        if (mAutoPlay) {
                            Logger.i("BaseDetail", "------>mAutoPlay error 0, errMsg is " + error);
                            autoLoading.postValue(false);
                            finishVodDetail.postValue(true);
                        }
                        ToastUtils.showToast(getApplication(), error);
                        if (!mAutoPlay) {
                            finishVodDetail.postValue(true);
                        }
                    }
                }));
    }

    /**
     * Fills the season list, picks the current season, publishes its sorted episodes and creates
     * or refreshes mAlbum. Singles get seasons built by MetaDataUtils.getSeasonMetas from the meta
     * itself; series use getSeasons().
     */
    private void processDetailMediaData(MediaMeta mediaMetaDo, boolean isSingle) {
        List<SeasonMeta> seasonMetaList = null;
        if (isSingle) {
            seasonMetaList = MetaDataUtils.getSeasonMetas(mediaMetaDo);
        } else {
            seasonMetaList = mediaMetaDo.getSeasons();
        }

        if (null != seasonMetaList && seasonMetaList.size() > 0) {
            // The conversion runs twice, once for the LiveData and once for MfcDetailHelper, which
            // also receives the meta. None of this happens for a null or empty list, so earlier
            // values stay in place.
            mSeasonListLiveData.setValue(MetaDataUtils.toLocalSeasonDOs(seasonMetaList));

            MfcDetailHelper.setCurSeasonMetaList(MetaDataUtils.toLocalSeasonDOs(seasonMetaList));
            MfcDetailHelper.setCurMediaMeta(mediaMetaDo);
        }
        // getLatestSeasonDo prefers the history season, then the first linked season, then the
        // first season.
        mCurrentSeason = getLatestSeasonDo();

        // With no season the method stops before episodes and mAlbum are set. mAlbum can then
        // remain null, and getPlayBtnText falls back to the plain label.
        if (mCurrentSeason == null) {
            ToastUtils.showToast(
                    getApplication(), R.string.vod_detail_no_info, R.drawable.c_ui_toast_err);
            return;
        }

        // 获取影片群集信息
        mEpisodeLiveData.setEpisodes(DetailHelper.getSortEpisodeList(mCurrentSeason));

        // The album is built once. A later response changes only its linked flag and nav type, and
        // only when the linked value differs.
        if (null == mAlbum) {
            mAlbum = createAlbum(mediaMetaDo);
        } else if (mAlbum.getLinked() != mediaMetaDo.getLinked()) {
            mAlbum.setLinked(mediaMetaDo.getLinked());
            mAlbum.setNavType(MetaDataUtils.getENavType(mediaMetaDo.getMetaType().name()));
        }
    }

    /**
     * Starts the SLA play measurement, selects automatic source choice and stamps the first-click
     * time. It then plays the season from getFirstSeasonDo at the position given by getPlayIndex.
     */
    public void clickPlayBtn() {
        SLA.startPlay_SLA();
        autoPlayForPlaySource = true;
        if (null != playMetricInfo) {
            playMetricInfo.setFirstClickPlayTime(SystemClock.elapsedRealtime());
        }
        preparePlay();
    }

    /**
     * Same as clickPlayBtn() but targets a season number and a position. play() uses episode as an
     * index into the episode list, not as an episode number.
     */
    public void clickPlayBtn(long season, int episode) {
        SLA.startPlay_SLA();
        autoPlayForPlaySource = true;
        if (null != playMetricInfo) {
            playMetricInfo.setFirstClickPlayTime(SystemClock.elapsedRealtime());
        }
        preparePlay(season, episode);
    }

    /**
     * Same flow as clickPlayBtn() without the SLA start or the click stamp. With
     * autoPlayForPlaySource false, filterPlaySource shows the source dialog, and the chooser in
     * play() stamps the time and starts SLA only after a source is picked.
     */
    public void clickChangeSrc() {
        autoPlayForPlaySource = false;
        preparePlay();
    }

    public void clickChangeSrc(long season, int episode) {
        autoPlayForPlaySource = false;
        preparePlay(season, episode);
    }

    /**
     * Resolves the season by number, loads its episodes if none are held, then plays the given
     * position. Forbidden playback and an unknown season end the SLA measurement and return
     * without posting finishVodDetail, even in auto-play mode.
     */
    private void preparePlay(final long season, final int episode) {
        if (DetailHelper.isForbiddenPlay(getApplication())) {
            SLA.endPlay_Forbidden_SLA();
            return;
        }

        final SeasonMeta mSelectSeasonMeta = getSeasonMetaWithSeason(season);
        if (null == mSelectSeasonMeta) {
            SLA.endPlay_ErrorMeta_SLA();
            return;
        }

        if (mSelectSeasonMeta.getEpidodes() == null
                || mSelectSeasonMeta.getEpidodes().isEmpty()) { // No season episode information
            // The success runnable runs from the fetchSeasonEpisode task after all pages have
            // arrived; it republishes the sorted episodes as the play-page list and then plays.
            // The failure runnable is null, so a failed fetch only toasts.
            fetchSeasonEpisode(
                    mSelectSeasonMeta,
                    new Runnable() {
                        @Override
                        public void run() {
                            saveEpisodeLiveData(
                                    DetailHelper.getSortEpisodeList(mSelectSeasonMeta),
                                    mSelectSeasonMeta,
                                    true);
                            play(episode);
                        }
                    },
                    null);
        } else {
            // The size check only guards the linked lookup. A position at or past the end still
            // reaches play(), which rejects it against the PlayInfo list size and shows the select
            // tip.
            if (episode < mSelectSeasonMeta.getEpidodes().size()) {
                if (null != mSelectSeasonMeta.getEpidodes().get(episode)) {
                    // An episode with linked 0 is refused with the not-connected toast before any
                    // source lookup.
                    if (mSelectSeasonMeta.getEpidodes().get(episode).getLinked() == 0) {
                        ToastUtils.showToast(
                                getApplication(),
                                R.string.vod_no_connected,
                                R.drawable.c_ui_toast_err);
                        SLA.endPlay_NotConnected_SLA();
                        return;
                    }
                }
            }

            // play() indexes the episodes held by mEpisodeLiveData, not mSelectSeasonMeta's list,
            // so the position refers to whichever season that LiveData currently holds.
            play(episode);
        }
    }

    /**
     * Picks the season for a requested number. Example with seasons [1, 2, 3]: with mAlbum set,
     * season 2 gives season 2, and season 0 or 5 gives season 1 through the fallback. With mAlbum
     * null the result is season 3, the last, whatever was asked. A null list gives null, and so
     * does an empty one.
     */
    private SeasonMeta getSeasonMetaWithSeason(long season) {
        SeasonMeta mSelectSeasonMeta = null;
        if (mSeasonListLiveData.getValue() == null) {
            return null;
        } else if (mAlbum == null || mSeasonListLiveData.getValue().size() == 0) {
            if (mSeasonListLiveData.getValue().size() > 0) {
                mSelectSeasonMeta =
                        mSeasonListLiveData
                                .getValue()
                                .get(mSeasonListLiveData.getValue().size() - 1);
            }
        } else {
            if (season > 0) {
                for (SeasonMeta mSeasonDO : mSeasonListLiveData.getValue()) {
                    if (mSeasonDO.getSeasonNo() == season) {
                        mSelectSeasonMeta = mSeasonDO;
                        break;
                    }
                }
            }
            if (mSelectSeasonMeta == null) mSelectSeasonMeta = mSeasonListLiveData.getValue().get(0);
        }
        return mSelectSeasonMeta;
    }

    /**
     * Entry for clickPlayBtn() and clickChangeSrc(). It refuses forbidden playback and replaces
     * mCurrentSeason with getFirstSeasonDo (history season, else the last linked one, else the
     * last). For series it loads that season's episodes when they are missing, then plays the
     * position from getPlayIndex.
     */
    private void preparePlay() {
        boolean isForbiddenPlay = DetailHelper.isForbiddenPlay(getApplication());
        Logger.i("BaseDetail", "------>isForbiddenPlay = " + isForbiddenPlay);
        if (isForbiddenPlay) {
            Logger.i("BaseDetail", "------>mAutoPlay = " + mAutoPlay);
            // Only auto-play mode turns a refusal into closing the screen; an interactive click
            // just returns.
            if (mAutoPlay) {
                Logger.i("BaseDetail", "------>mAutoPlay error 1");
                autoLoading.postValue(false);
                finishVodDetail.postValue(true);
            }
            return;
        }

        mCurrentSeason = getFirstSeasonDo();
        if (mCurrentSeason == null) {
            if (mAutoPlay) {
                Logger.i("BaseDetail", "------>mAutoPlay error 2");
                autoLoading.postValue(false);
                finishVodDetail.postValue(true);
            }
            return;
        }

        if (isSingle()) {
            play();
        } else {
            // Singles go straight to play() with the episodes already held. For series an empty
            // season first triggers the full paged fetch, whose success runnable republishes the
            // episodes and then plays.
            if (mCurrentSeason.getEpidodes() == null || mCurrentSeason.getEpidodes().isEmpty()) {
                fetchSeasonEpisode(
                        mCurrentSeason,
                        new Runnable() {
                            @Override
                            public void run() {
                                saveEpisodeLiveData(
                                        DetailHelper.getSortEpisodeList(mCurrentSeason),
                                        mCurrentSeason,
                                        true);
                                play();
                            }
                        },
                        null);
            } else {
                play();
            }
        }
    }

    /**
     * Toggles the album through the given ProfileChecker inside a ThreadUtils task; dataType is
     * only used in the log line. An album that is not yet added is marked checked and added, and
     * an added one is unchecked and removed. Any exception, including one caused by a null album
     * when no details have arrived, is only logged.
     */
    public void clickProfileBtn(final EnumDataType dataType, final ProfileChecker checker) {
        ThreadUtils.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (null == mAlbum) {
                                mAlbum = createAlbum();
                            }

                            boolean needAdd = !checker.hasAdd(mAlbum);
                            checker.setIsCheck(mAlbum, needAdd);
                            if (needAdd) {
                                checker.onAdd(mAlbum);
                            } else {
                                checker.onRemove(mAlbum);
                            }
                        } catch (Exception e) {
                            Logger.e("detailModel", dataType + " : " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Plays the episode chosen by getPlayIndex: the history episode when it lies in the same
     * season as the default pick, else the first linked episode, else the first one.
     */
    @SuppressLint("CheckResult")
    private void play() {
        int playIndex = getPlayIndex();
        play(playIndex);
    }

    /**
     * Turns the episode list into PlayInfo items and hands the chosen one on. Three guards end the
     * SLA measurement: a negative index and an index past the list show the select tip, and an
     * empty list stops without a message. In auto-play mode each guard also closes the screen.
     */
    @SuppressLint("CheckResult")
    private void play(int playIndex) {
        if (playIndex < 0) {
            ToastUtils.showToast(
                    getApplication(), R.string.vod_detail_select_tip, R.drawable.meta_toast_smile);

            if (mAutoPlay) {
                Logger.i("BaseDetail", "------>mAutoPlay error 3");
                autoLoading.postValue(false);
                finishVodDetail.postValue(true);
            }

            SLA.endPlay_ErrorMeta_SLA();
            return;
        }

        // Built from the episodes, seasons, meta and rating as they are now. Every later step
        // works on this list, so changes to the episodes after this point do not affect the
        // current attempt.
        final ArrayList<PlayInfo> playInfoList =
                DetailHelper.episodesToPlayInfo(
                        mEpisodeLiveData.getEpisodes(),
                        mSeasonListLiveData.getValue(),
                        detailMediaMetaLiveData.getValue(),
                        rating);
        if (playInfoList.isEmpty()) {
            if (mAutoPlay) {
                Logger.i("BaseDetail", "------>mAutoPlay error 4");
                autoLoading.postValue(false);
                finishVodDetail.postValue(true);
            }
            SLA.endPlay_ErrorMeta_SLA();
            return;
        }
        if (playIndex >= playInfoList.size()) {
            ToastUtils.showToast(
                    getApplication(), R.string.vod_detail_select_tip, R.drawable.meta_toast_smile);

            if (mAutoPlay) {
                Logger.i("BaseDetail", "------>mAutoPlay error 5");
                autoLoading.postValue(false);
                finishVodDetail.postValue(true);
            }
            SLA.endPlay_ErrorMeta_SLA();
            return;
        }

        final PlayInfo curPlayInfo = playInfoList.get(playIndex);
        curPlayInfo.setRating(rating);
        // The download check runs on the io scheduler and the answer is handled on the main
        // thread. A downloaded item skips the source lookup, is published with entrance 3 and
        // clears autoLoading in auto-play mode.
        Observable.just(1)
                .map(
                        new Function<Integer, Boolean>() {
                            @Override
                            public Boolean apply(@NonNull Integer integer) throws Exception {
                                return DetailHelper.isCache(curPlayInfo, mDisplayMode);
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isCached) throws Exception {
                                if (isCached) {
                                    playMetricInfo.setPlayEntrance(3);
                                    if (mAutoPlay) {
                                        Logger.i("BaseDetail", "------>mAutoPlay error 6");
                                        autoLoading.postValue(false);
                                    }
                                    if (null != playInfoLiveData) {
                                        playInfoLiveData.setPlayInfoList(playInfoList);
                                        playInfoLiveData.setPlayIndex(playIndex);
                                        playInfoLiveData.setDisplayMode(mDisplayMode);
                                        playInfoLiveData.setPlayMetricInfo(playMetricInfo);
                                        playInfoLiveData.setMediaMeta(
                                                detailMediaMetaLiveData.getValue());
                                        // postValue(1) is the signal, so the setters above must
                                        // stay before it for observers to find a complete
                                        // hand-off.
                                        playInfoLiveData.postValue(1);
                                    }

                                } else {
                                    // The item is not downloaded, so cloud sources are looked up.
                                    // This chooser accepts any source, and actionOnChoose receives
                                    // the source picked automatically or from the dialog.
                                    getPlaySourceList(
                                            curPlayInfo,
                                            new PlaySourceDialog.PlaySourceChooser() {
                                                @Override
                                                public boolean isAvailable(
                                                        CloudPlaySource playSource) {
                                                    // 不需要区分是否登录
                                                    return true;
                                                }

                                                @Override
                                                public void actionOnChoose(
                                                        final CloudPlaySource cloudPlaySource) {
                                                    // A null source ends the SLA measurement without a
                                                    // message. A source without an account key asks the
                                                    // view for dialog type 1 instead of playing.
                                                    if (null == cloudPlaySource) {
                                                        SLA.endPlay_NoCloudSource_SLA();
                                                    } else if (TextUtils.isEmpty(
                                                            cloudPlaySource.getAcctKey())) {
                                                        SLA.endPlay_NoCloudSourceAcctKey_SLA();
                                                        showDialogType.postValue(1);
                                                    } else {
                                                        if (null != playMetricInfo) {
                                                            playMetricInfo.setFirstClickPlayTime(
                                                                    SystemClock.elapsedRealtime());
                                                        }
                                                        // The chosen item's audio language is copied to
                                                        // every item, so the following episodes in the list
                                                        // keep the same language;
                                                        // playSrcWithAudioLangFromSetting writes that
                                                        // language before it calls this chooser.
                                                        String currLang =
                                                                playInfoList
                                                                        .get(playIndex)
                                                                        .getAudioLanguage();
                                                        for (PlayInfo info : playInfoList) {
                                                            info.setAudioLanguage(currLang);
                                                        }
                                                        if (mAutoPlay) {
                                                            Logger.i(
                                                                    "BaseDetail",
                                                                    "------>mAutoPlay startPlayActivity");
                                                            autoLoading.postValue(false);
                                                        }
                                                        // The try-to-play event is sent before the hand-off,
                                                        // using the chosen item's season, episode, audio and
                                                        // rate.
                                                        tryToPlayReport(playInfoList, playIndex);
                                                        // clickPlayBtn has already started the SLA
                                                        // measurement. On the dialog path
                                                        // (autoPlayForPlaySource false) it starts only now
                                                        // that a source has been picked.
                                                        if (!autoPlayForPlaySource) {
                                                            SLA.startPlay_SLA();
                                                        }
                                                        if (null != playInfoLiveData) {
                                                            playInfoLiveData.setPlayInfoList(
                                                                    playInfoList);
                                                            playInfoLiveData.setPlayIndex(
                                                                    playIndex);
                                                            playInfoLiveData.setDisplayMode(
                                                                    mDisplayMode);
                                                            playInfoLiveData.setPlayMetricInfo(
                                                                    playMetricInfo);
                                                            playInfoLiveData.setMediaMeta(
                                                                    detailMediaMetaLiveData
                                                                            .getValue());
                                                            playInfoLiveData.postValue(1);
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        });
    }

    /**
     * Sends a try-to-play event with the meta's getMetaId2, title and type, and the audio and rate
     * that MetaUtils derives for the chosen item. Series also send that item's season and episode
     * numbers as strings, e.g. "2" and "5"; singles send empty strings for both.
     */
    private void tryToPlayReport(ArrayList<PlayInfo> playInfoList, int playIndex) {
        String ttid = detailMediaMetaLiveData.getValue().getMetaId2();

        String videoName = detailMediaMetaLiveData.getValue().getTitle();
        String videoType = detailMediaMetaLiveData.getValue().getMetaType().name();
        String videoAudio = MetaUtils.getPlaySourceAudio(playInfoList, playIndex);
        String videoRate = MetaUtils.getPlaySourceRate(playInfoList, playIndex);

        if (!isSingle()) {
            MetaDataReporting.tryToPlay(
                    ttid,
                    String.valueOf(playInfoList.get(playIndex).getSeason()),
                    String.valueOf(playInfoList.get(playIndex).getEpisode()),
                    videoName,
                    videoType,
                    videoAudio,
                    videoRate);
        } else {
            MetaDataReporting.tryToPlay(
                    ttid, "", "", videoName, videoType, videoAudio, videoRate);
        }
    }

    /**
     * Finds the position of getLatestPlayedEpisodeDO in the episode list by reference (==), which
     * works because that method returns an element of the same list. Returns -1 when there are no
     * episodes, and play() answers that with the select tip.
     */
    private int getPlayIndex() {
        VideoMeta latestPlayedEpisodeDO = getLatestPlayedEpisodeDO();
        if (latestPlayedEpisodeDO == null) return -1;

        for (int i = 0; i < mEpisodeLiveData.getEpisodes().size(); i++) {
            if (latestPlayedEpisodeDO == mEpisodeLiveData.getEpisodes().get(i)) return i;
        }
        return -1;
    }

    /**
     * Season for display: the history season when it is in the list, else the first season with
     * linked 1 scanning from the start, else the first season. Example with seasons 1 (linked 0),
     * 2 (linked 1) and 3 (linked 1) and no history: season 2. Returns null for an unset or empty
     * list.
     */
    public SeasonMeta getLatestSeasonDo() {
        if (mSeasonListLiveData.getValue() == null) {
            return null;
        }
        if (null != historyInfoLiveData.getValue()
                && historyInfoLiveData.getValue().getSeasonNo() > 0) {
            long season = historyInfoLiveData.getValue().getSeasonNo();
            for (SeasonMeta mSeason : mSeasonListLiveData.getValue()) {
                if (mSeason.getSeasonNo() == season) {
                    return mSeason;
                }
            }
        }

        SeasonMeta firstSeason = null;
        if (mSeasonListLiveData.getValue().size() > 0) {
            firstSeason = mSeasonListLiveData.getValue().get(0);
        }

        for (int i = 0; i < mSeasonListLiveData.getValue().size(); i++) {
            if (mSeasonListLiveData.getValue().get(i).getLinked() == 1) {
                firstSeason = mSeasonListLiveData.getValue().get(i);
                break;
            }
        }

        return firstSeason;
    }

    /**
     * Season for play. It uses the same history rule as getLatestSeasonDo, but the scan runs from
     * the end: seasons 1 (linked 0), 2 and 3 (linked 1) give season 3, and a list with nothing
     * linked gives its last season. space is the last index, -1 for an empty list, which yields
     * null.
     */
    public SeasonMeta getFirstSeasonDo() {
        if (mSeasonListLiveData.getValue() == null) {
            return null;
        }
        if (null != historyInfoLiveData.getValue()
                && historyInfoLiveData.getValue().getSeasonNo() > 0) {
            long season = historyInfoLiveData.getValue().getSeasonNo();
            for (SeasonMeta mSeason : mSeasonListLiveData.getValue()) {
                if (mSeason.getSeasonNo() == season) {
                    return mSeason;
                }
            }
        }
        int space = mSeasonListLiveData.getValue().size() - 1;
        SeasonMeta firstSeason = null;
        if (space >= 0) {
            firstSeason = mSeasonListLiveData.getValue().get(space);
        }

        for (int i = space; i >= 0; i--) {
            if (mSeasonListLiveData.getValue().get(i).getLinked() == 1) {
                firstSeason = mSeasonListLiveData.getValue().get(i);
                break;
            }
        }

        return firstSeason;
    }

    // Get the last episode of the last season that needs to be played
    private VideoMeta getLatestPlayedEpisodeDO() {
        // Select an episode that is already connected. If not, select the first episode.
        if (mEpisodeLiveData.getEpisodes() == null || mEpisodeLiveData.getEpisodes().size() == 0) {
            // With no episodes there is no default pick; getPlayIndex turns this into -1 and
            // createAlbum falls back to its defaults.
            return null;
        }
        // Default pick: the first episode with linked 1, or the first episode when none is linked.
        VideoMeta latestPlayedEpisodeDO = mEpisodeLiveData.getEpisodes().get(0);
        for (int i = 0; i < mEpisodeLiveData.getEpisodes().size(); i++) {
            if (mEpisodeLiveData.getEpisodes().get(i).getLinked() == 1) {
                latestPlayedEpisodeDO = mEpisodeLiveData.getEpisodes().get(i);
                break;
            }
        }

        // History overrides the default only when it names a season and an episode above 0 and its
        // season equals the default pick's season.
        if (historyInfoLiveData.getValue() != null
                && historyInfoLiveData.getValue().getSeasonNo() > 0
                && historyInfoLiveData.getValue().getEpisodeNo() > 0) {
            // Select the episode based on the season+episode number in the playback record.
            if (historyInfoLiveData.getValue().getSeasonNo() == latestPlayedEpisodeDO.getSeason()) {
                // Example: history S2E5 with a default pick from season 2 returns episode 5 of
                // season 2 if that episode is in the list, while history S1E5 keeps the default.
                long episode = historyInfoLiveData.getValue().getEpisodeNo();
                for (VideoMeta episodeDO : mEpisodeLiveData.getEpisodes()) {
                    if (episodeDO.getEpisode() == episode
                            && episodeDO.getSeason()
                                    == historyInfoLiveData.getValue().getSeasonNo()) {
                        return episodeDO;
                    }
                }
            }
        }
        return latestPlayedEpisodeDO;
    }

    /**
     * Fetches the meta for videoID and ttid and routes it to the responder by type. The map step
     * only logs; the call subscribes on io and delivers on the main thread, so every responder
     * callback, errors included, runs on the main thread.
     */
    @SuppressLint("CheckResult")
    private void getVideoDetailDataFromServer(
            long videoID, String ttid, final VideoDetailResponder responder) {
        MetaManager.getVideoDetail(videoID, ttid)
                .map(
                        new Function<ResponseData<MediaMeta>, ResponseData<MediaMeta>>() {
                            @Override
                            public ResponseData<MediaMeta> apply(
                                    ResponseData<MediaMeta> mediaMetaDoResponseData)
                                    throws Exception {
                                Logger.i("BaseDetail", "------>getVideoDetail().apply()");
                                return mediaMetaDoResponseData;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseData<MediaMeta>>() {
                            @Override
                            public void accept(ResponseData<MediaMeta> mediaMetaDoResponseData)
                                    throws Exception {
                                try {
                                    Logger.i("BaseDetail", "------>getVideoDetail().accept()");
                                    final MediaMeta mediaMetaDo =
                                            mediaMetaDoResponseData.getResult();
                                    // A response without a result is reported as no-info rather
                                    // than as a network error.
                                    if (null == mediaMetaDo) {
                                        responder.onResponseError(
                                                new RuntimeException(),
                                                getApplication()
                                                        .getString(R.string.vod_detail_no_info));
                                        return;
                                    }

                                    // MOVIE, DOCUMENTARY and SHORT are treated as single titles,
                                    // SERIES and VIDEO as titles with seasons. SEASON and EPISODE
                                    // are redirected to their series, and the listed list and
                                    // person types are reported as invalid. Values not named in
                                    // the switch reach default and call no responder method.
                                    switch (mediaMetaDo.getMetaType()) {
                                        case MOVIE:
                                        case DOCUMENTARY:
                                        case SHORT:
                                            responder.onResponseSingle(mediaMetaDo);
                                            break;
                                        case SERIES:
                                        case VIDEO:
                                            responder.onResponseMulti(mediaMetaDo);
                                            break;
                                        case SEASON:
                                        case EPISODE:
                                            // The series is requested with a null ttid and the
                                            // same responder, so the callbacks fire for the series
                                            // meta.
                                            if (mediaMetaDo.getSeriesId() > 0) {
                                                getVideoDetailDataFromServer(
                                                        mediaMetaDo.getSeriesId(), null, responder);
                                            } else {
                                                responder.onResponseError(
                                                        new RuntimeException(),
                                                        getApplication()
                                                                .getString(
                                                                        R.string
                                                                                .vod_detail_fetch_error));
                                            }
                                            break;
                                        case UNKNOWN:
                                        case PLAYLIST:
                                        case SEARCH_LIST:
                                        case TV_SPECIAL:
                                        case PERSON:
                                            responder.onResponseError(
                                                    new RuntimeException(),
                                                    getApplication()
                                                            .getString(
                                                                    R.string
                                                                            .vod_detail_invalid_type));
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception err) {
                                    // This catch also wraps exceptions thrown inside the responder
                                    // callbacks, e.g. in onResponseSingle. A failure while
                                    // processing a valid meta is therefore reported as a fetch
                                    // error and closes the screen.
                                    err.printStackTrace();
                                    Logger.i(TAG, "------>e = " + err.getLocalizedMessage());
                                    responder.onResponseError(
                                            new RuntimeException(),
                                            getApplication()
                                                    .getString(R.string.vod_detail_fetch_error));
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network and parsing failures keep their throwable and get their
                                // message from ExceptionTranslator.
                                responder.onResponseError(
                                        throwable,
                                        ExceptionTranslator.getErrorMessage(
                                                throwable, getApplication()));
                            }
                        });
    }

    /**
     * Wraps a season's episodes with subtitle status and publishes them. The series id is taken
     * from the first episode and applies to all of them; each status is looked up under
     * "seriesId_season_episode", e.g. "123_2_5". Any failure falls back to the plain episodes, so
     * observers get 2 either way; null or empty input returns without posting.
     */
    @SuppressLint("CheckResult")
    public void getEpisodeListWithSubtitleStatus(
            final List<VideoMeta> episodes, final SeasonMeta seasonMeta, final boolean isPlayPage) {
        if (null == episodes || episodes.size() <= 0) {
            return;
        }
        final String metaId;
        if (null != episodes && episodes.get(0) != null) {
            metaId = String.valueOf(episodes.get(0).getSeriesId());
        } else {
            return;
        }

        MetaManager.getSubtitlesStatus(metaId, seasonMeta.getSeasonNo(), null)
                .concatMap(
                        new Function<JsonObject, Observable<List<VideoMeta>>>() {
                            @Override
                            public Observable<List<VideoMeta>> apply(
                                    @NonNull JsonObject responseSubListJsonObject) throws Exception {
                                // A response without a result member throws on toString; the error
                                // consumer then catches it and publishes the plain episodes.
                                String subListObjStr =
                                        responseSubListJsonObject.get("result").toString();

                                final HashMap<String, ResponseSubStatus> map =
                                        JsonUtil.parseJsonToMap(
                                                subListObjStr,
                                                new TypeToken<
                                                        HashMap<String, ResponseSubStatus>>() {}
                                                        .getType());
                                // A null map from JsonUtil also takes the fallback path.
                                if (subListObjStr == null || map == null)
                                    throw new RuntimeException("result is null");

                                Observable<List<VideoMeta>> observable =
                                        Observable.fromIterable(episodes)
                                                .map(
                                                        new Function<VideoMeta, VideoMeta>() {
                                                            @Override
                                                            public VideoMeta apply(
                                                                    @NonNull
                                                                            VideoMeta
                                                                                    videoMetaDO)
                                                                    throws Exception {
                                                                // Each episode is wrapped in a SubtitlesMeta, which
                                                                // the Function signature shows to be a VideoMeta, so
                                                                // the resulting list can stand in for the plain
                                                                // episodes. Episodes without an entry keep the
                                                                // wrapper's default status.
                                                                SubtitlesMeta subVideoMetaDO =
                                                                        new SubtitlesMeta();

                                                                String key =
                                                                        String.valueOf(metaId)
                                                                                .concat("_")
                                                                                .concat(
                                                                                        String
                                                                                                .valueOf(
                                                                                                        videoMetaDO
                                                                                                                .getSeason()))
                                                                                .concat("_")
                                                                                .concat(
                                                                                        String
                                                                                                .valueOf(
                                                                                                        videoMetaDO
                                                                                                                .getEpisode()));
                                                                ResponseSubStatus subStatus =
                                                                        map.get(key);
                                                                if (subStatus != null) {
                                                                    subVideoMetaDO
                                                                            .setSubtitlesStatus(
                                                                                    subStatus
                                                                                            .getStatus());
                                                                }
                                                                subVideoMetaDO.setVideoMeta(
                                                                        videoMetaDO);
                                                                return subVideoMetaDO;
                                                            }
                                                        })
                                                .toList()
                                                .toObservable();
                                return observable;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<VideoMeta>>() {
                            @Override
                            public void accept(List<VideoMeta> s) throws Exception {
                                saveEpisodeLiveData(s, seasonMeta, isPlayPage);
                                mEpisodeLiveData.postValue(2);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // DO not care subtitlesMetaDo status
                                saveEpisodeLiveData(episodes, seasonMeta, isPlayPage);
                                mEpisodeLiveData.postValue(2);
                            }
                        });
    }

    /**
     * Public entry that loads all episodes of a season and then republishes the sorted list.
     * Success posts 0 when DetailHelper.isAdminEnable() is true and 2 otherwise; failure still
     * saves what arrived and posts 3. Both runnables run inside the fetch task, which is why
     * postValue is used.
     */
    public void fetchSeasonEpisode(SeasonMeta season, final boolean isPlayPage) {
        fetchSeasonEpisode(
                season,
                new Runnable() {
                    @Override
                    public void run() {
                        saveEpisodeLiveData(
                                DetailHelper.getSortEpisodeList(season), season, isPlayPage);
                        if (DetailHelper.isAdminEnable()) {
                            mEpisodeLiveData.postValue(0);
                        } else {
                            mEpisodeLiveData.postValue(2);
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        saveEpisodeLiveData(
                                DetailHelper.getSortEpisodeList(season), season, isPlayPage);
                        mEpisodeLiveData.postValue(3);
                    }
                });
    }

    /**
     * Pages through the season's episodes, 300 per request starting at page 1, in the order that
     * MetaDataUtils.isEpisodesSortDESC() selects, blocking the task on one latch per page. Paging
     * ends when the fetched count reaches totalCount, when the last fetched episode number is 1 or
     * lower, on an empty page, or on an error. The episodes are then stored in the season and
     * success or failure runs.
     */
    private void fetchSeasonEpisode(
            final SeasonMeta season, final Runnable success, final Runnable failure) {
        Logger.i(TAG, "fetchSeasonEpisode");
        if (!mAutoPlay) {
            setLoading(true);
        }

        ThreadUtils.execute(
                new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        final List<VideoMeta> episodes = new ArrayList<>();
                        // One-element arrays act as mutable cells, because the anonymous consumers
                        // may only capture effectively final locals.
                        final int[] totalCount = {0};
                        int[] pagination = {1};

                        final boolean[] isFinish = {false};
                        final Throwable[] err = {null};

                        while (!isFinish[0]) {
                            // A fresh latch for each page; a latch cannot be reset, so reusing one
                            // would let await return at once after the first countDown.
                            final CountDownLatch latch = new CountDownLatch(1);
                            // pagination[0]++ sends the current page and then advances, giving
                            // pages 1, 2, 3 on successive loops.
                            MetaManager.getEpisodes(
                                            getVideoId(),
                                            season.getMetaId(),
                                            MetaDataUtils.isEpisodesSortDESC() ? "DESC" : "ASC",
                                            pagination[0]++,
                                            300)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new Consumer<ResponseDataList<VideoMeta>>() {
                                                @Override
                                                public void accept(
                                                        ResponseDataList<VideoMeta> data)
                                                        throws Exception {
                                                    // A null results list throws inside this consumer.
                                                    // RxJava then passes the exception to the error
                                                    // consumer below, which records it and releases the
                                                    // latch.
                                                    episodes.addAll(data.getResults());
                                                    totalCount[0] = data.getTotalCount();

                                                    // Nothing at all after a page means the season has
                                                    // no episodes, which is reported as a no-info error.
                                                    if (0 == episodes.size()) {
                                                        isFinish[0] = true;
                                                        err[0] =
                                                                new Throwable(
                                                                        getApplication()
                                                                                .getString(
                                                                                        R.string
                                                                                                .vod_detail_no_info));
                                                    } else {
                                                        // Example with totalCount 650 in ascending order:
                                                        // the pages bring 300, 600 and then 650 episodes,
                                                        // and the third page stops the loop. A last fetched
                                                        // episode numbered 1 or lower also stops it, as
                                                        // happens in descending order once episode 1
                                                        // arrives.
                                                        if (episodes.size() < totalCount[0]
                                                                && episodes.get(
                                                                                        episodes
                                                                                                        .size()
                                                                                                - 1)
                                                                                .getEpisode()
                                                                        > 1) {
                                                            // Without this check, an empty page while more
                                                            // episodes are expected would keep requesting
                                                            // further pages with no progress.
                                                            if (null == data.getResults()
                                                                    || data.getResults().size()
                                                                            == 0) {
                                                                isFinish[0] = true;
                                                                Logger.w(
                                                                        TAG,
                                                                        "getEpisodes, data.getResults"
                                                                                + " is null");
                                                            }
                                                        } else {
                                                            isFinish[0] = true;
                                                        }
                                                    }

                                                    // Released on every success path, including the ones
                                                    // that finish paging.
                                                    latch.countDown();
                                                }
                                            },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable)
                                                        throws Exception {
                                                    isFinish[0] = true;
                                                    err[0] = throwable;
                                                    latch.countDown();
                                                }
                                            });

                            try {
                                // Callbacks are delivered on the main thread, so this wait can
                                // only end if the task itself is not running on the main thread.
                                latch.await();
                            } catch (InterruptedException e) {
                                // An interrupt ends paging and is passed on as the error, so
                                // failure runs.
                                isFinish[0] = true;
                                err[0] = e;
                            }
                        }

                        // Both outcomes store the episodes fetched so far. After a partial failure
                        // the season therefore holds a non-empty list, and preparePlay will not
                        // fetch it again.
                        if (err[0] == null) {
                            season.setEpidodes(episodes);
                            if (success != null) {
                                success.run();
                            }
                        } else {
                            ToastUtils.showToast(
                                    getApplication(),
                                    ExceptionTranslator.getErrorMessage(err[0], getApplication()));

                            season.setEpidodes(episodes);
                            if (failure != null) {
                                failure.run();
                            }
                        }

                        if (!mAutoPlay) {
                            setLoading(false);
                        }
                    }
                });
    }

    /**
     * Loads one page for a season of seriesId, stores it at position in the episode LiveData
     * through setData and posts 1. An empty or null page changes nothing, and a failure only logs
     * and toasts. No loading state is set and the season's own list is left as it is.
     */
    @SuppressLint("CheckResult")
    public void requestEpisodeList(
            SeasonMeta season,
            int pageId,
            int pageSize,
            long seriesId,
            final boolean isPlayPage,
            final int position) {
        MetaManager.getEpisodes(
                        seriesId,
                        season.getMetaId(),
                        MetaDataUtils.isEpisodesSortDESC() ? "DESC" : "ASC",
                        pageId,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseDataList<VideoMeta>>() {
                            @Override
                            public void accept(ResponseDataList<VideoMeta> data) throws Exception {
                                if (null != data
                                        && null != data.getResults()
                                        && data.getResults().size() > 0) {
                                    mEpisodeLiveData.setData(position, data.getResults());
                                    mEpisodeLiveData.postValue(1);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.e(TAG, "getEpisodeList failed!");
                                ToastUtils.showToast(
                                        getApplication(),
                                        "get next page data failed!",
                                        R.drawable.meta_toast_smile);
                            }
                        });
    }

    /**
     * Publishes an episode list with the meta's title and getMetaId2 and the list size as the
     * count. detailMediaMetaLiveData must hold a value and episodes must be non-null, or this
     * throws.
     */
    public void saveEpisodeLiveData(
            List<VideoMeta> episodes, SeasonMeta seasonDO, boolean isPlayPage) {
        mEpisodeLiveData.setData(
                detailMediaMetaLiveData.getValue().getTitle(),
                episodes.size(),
                detailMediaMetaLiveData.getValue().getMetaId2(),
                episodes,
                seasonDO,
                isPlayPage);
    }

    /**
     * The first call creates the LiveData, fetches the reviews and returns the new instance; later
     * calls set the held value again so observers are notified without a request. If an earlier
     * fetch failed, the value is still null, so the next call creates another LiveData and fetches
     * again. The callbacks write to the field as it is when they fire, which is the newest
     * instance.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<List<UserReviewMeta>> clickUserReviewBtn() {
        if (userReviewLiveData != null && userReviewLiveData.getValue() != null) {
            userReviewLiveData.setValue(userReviewLiveData.getValue());
        } else {
            userReviewLiveData = new MutableLiveData<>();
            if (!mAutoPlay) {
                setLoading(true);
            }
            MetaManager.getVideoUserReviews(getVideoId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseDataList<UserReviewMeta>>() {
                                @Override
                                public void accept(
                                        ResponseDataList<UserReviewMeta>
                                                userReviewMetaResponseDataList)
                                        throws Exception {

                                    // A null list is stored as an empty one, so the result counts
                                    // as loaded and is not fetched again.
                                    if (userReviewMetaResponseDataList.getResults() == null) {
                                        userReviewLiveData.setValue(new ArrayList<>());
                                    } else {
                                        userReviewLiveData.setValue(
                                                userReviewMetaResponseDataList.getResults());
                                    }
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            });
        }
        return userReviewLiveData;
    }

    /**
     * Same caching rule as clickUserReviewBtn. Awards are requested for the lower-cased device
     * locale string, and a null list is stored as an empty one.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<List<MediaAward>> clickCriticReviewsBtn() {
        if (awardLiveData != null && awardLiveData.getValue() != null) {
            awardLiveData.setValue(awardLiveData.getValue());
        } else {
            awardLiveData = new MutableLiveData<>();
            if (!mAutoPlay) {
                setLoading(true);
            }
            MetaManager.getVideosAwards(
                            getVideoId(), DeviceUtils.getLocaleString().toLowerCase())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseDataList<MediaAward>>() {
                                @Override
                                public void accept(
                                        ResponseDataList<MediaAward> mediaAwardResponseDataList)
                                        throws Exception {

                                    if (mediaAwardResponseDataList.getResults() == null) {
                                        awardLiveData.setValue(new ArrayList<>());
                                    } else {
                                        awardLiveData.setValue(
                                                mediaAwardResponseDataList.getResults());
                                    }
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            });
        }
        return awardLiveData;
    }

    /**
     * Same caching rule. A missing synopsis is stored as an empty string, which is non-null and is
     * therefore kept as loaded.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<String> clickSynopsisBtn() {
        if (null != synopsisLiveData && null != synopsisLiveData.getValue()) {
            synopsisLiveData.setValue(synopsisLiveData.getValue());
        } else {
            synopsisLiveData = new MutableLiveData<>();
            if (!mAutoPlay) {
                setLoading(true);
            }
            MetaManager.getVideoSynopsis(getVideoId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseData<SynopsisMeta>>() {
                                @Override
                                public void accept(
                                        ResponseData<SynopsisMeta> synopsisMetaResponseData)
                                        throws Exception {
                                    SynopsisMeta synopsisMetaDo =
                                            synopsisMetaResponseData.getResult();
                                    if (null != synopsisMetaDo) {
                                        synopsisLiveData.setValue(synopsisMetaDo.getSynopsis());
                                    } else {
                                        synopsisLiveData.setValue("");
                                    }
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            });
        }
        return synopsisLiveData;
    }

    /**
     * Same caching rule, requested with the video id, mImdbId and EMetaSource.IMDB. A null result
     * list is stored as null, so the next call fetches again.
     */
    public MutableLiveData<List<ParentsGuide>> clickGuideBtn() {
        if (null != guideLiveData && null != guideLiveData.getValue()) {
            guideLiveData.setValue(guideLiveData.getValue());
        } else {
            guideLiveData = new MutableLiveData<>();
            if (!mAutoPlay) {
                setLoading(true);
            }

            MetaManager.queryParentGuide(getVideoId(), getImdbId(), EMetaSource.IMDB)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseDataList<ParentsGuide>>() {
                                @Override
                                public void accept(
                                        ResponseDataList<ParentsGuide>
                                                parentsGuideResponseDataList) {
                                    guideLiveData.setValue(parentsGuideResponseDataList.getResults());
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                }
                            });
        }
        return guideLiveData;
    }

    /**
     * Adds the album's fields plus the current rating to favorites. Success needs both retCode and
     * errCode at 0; anything else posts false. A ServerException with error code 5017 gets the
     * favorites-full text, and otherwise a non-empty server message is passed through. An
     * exception while building the request, such as a null album, posts false.
     */
    public void addFavorite(Album album) {
        try {
            ProfileManager.addFavorite(
                            album.metaId,
                            album.pic,
                            album.backDrop,
                            album.title,
                            album.linked,
                            album.videoType,
                            rating)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseStatus>() {
                                @Override
                                public void accept(ResponseStatus responseStatus) {
                                    if (null != responseStatus
                                            && responseStatus.getRetCode() == 0
                                            && responseStatus.getErrCode() == 0) {
                                        Logger.i(TAG, "------>addFavorite() remote success");
                                        favStatus.postValue(true);
                                        smileToastString.postValue(
                                                getApplication()
                                                        .getString(
                                                                R.string
                                                                        .m_mate_btn_text_add_to_favorites));
                                    } else {
                                        Logger.i(TAG, "------>addFavorite() remote fail");
                                        favStatus.postValue(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logger.i(
                                            TAG,
                                            "------>addFavorite() remote fail, throwable = "
                                                    + throwable);
                                    favStatus.postValue(false);
                                    if (throwable instanceof ServerException
                                            && null
                                                    != ((ServerException) throwable)
                                                            .getResponseStatus()
                                            && 5017
                                                    == ((ServerException) throwable)
                                                            .getResponseStatus()
                                                            .getErrCode()) {
                                        errToastString.postValue(
                                                getApplication()
                                                        .getString(R.string.m_meta_toast_favorites_full));
                                    } else if (throwable instanceof ServerException
                                            && null
                                                    != ((ServerException) throwable)
                                                            .getResponseStatus()
                                            && !TextUtils.isEmpty(
                                                    ((ServerException) throwable)
                                                            .getResponseStatus()
                                                            .getMessage())) {
                                        errToastString.postValue(
                                                ((ServerException) throwable)
                                                        .getResponseStatus()
                                                        .getMessage());
                                    }
                                }
                            });
        } catch (Exception e) {
            favStatus.postValue(false);
        }
    }

    /**
     * On success only the confirmation text is posted. Any failure posts true, so the flag shows
     * the item as still a favorite, and only a non-empty server message is forwarded; there is no
     * full-list case.
     */
    public void removeFavorite(Album album) {
        try {
            ProfileManager.deleteFavorite(album.getMetaId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseStatus>() {
                                @Override
                                public void accept(ResponseStatus responseStatus) {
                                    if (null != responseStatus
                                            && responseStatus.getRetCode() == 0
                                            && responseStatus.getErrCode() == 0) {
                                        Logger.i(TAG, "------>removeFavorite() remote success");

                                        smileToastString.postValue(
                                                getApplication()
                                                        .getString(
                                                                R.string
                                                                        .m_mate_btn_text_remove_from_favorites));
                                    } else {
                                        Logger.i(TAG, "------>removeFavorite() remote fail");
                                        favStatus.postValue(true);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logger.i(
                                            TAG,
                                            "------>addFavorite() remote fail, throwable = "
                                                    + throwable);
                                    favStatus.postValue(true);
                                    if (throwable instanceof ServerException
                                            && null
                                                    != ((ServerException) throwable)
                                                            .getResponseStatus()
                                            && !TextUtils.isEmpty(
                                                    ((ServerException) throwable)
                                                            .getResponseStatus()
                                                            .getMessage())) {
                                        errToastString.postValue(
                                                ((ServerException) throwable)
                                                        .getResponseStatus()
                                                        .getMessage());
                                    }
                                }
                            });
        } catch (Exception e) {
            favStatus.postValue(true);
        }
    }

    /**
     * Same rules as addFavorite, applied to the watch list; error code 4017 gets the
     * watchlist-full text.
     */
    public void addWatchList(Album album) {
        try {
            ProfileManager.addWatchList(
                            album.metaId,
                            album.pic,
                            album.backDrop,
                            album.title,
                            album.linked,
                            album.videoType,
                            rating)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseStatus>() {
                                @Override
                                public void accept(ResponseStatus responseStatus) {
                                    if (null != responseStatus
                                            && responseStatus.getRetCode() == 0
                                            && responseStatus.getErrCode() == 0) {
                                        Logger.i(TAG, "------>addWatchList() remote success");

                                        watchListStatus.postValue(true);
                                        smileToastString.postValue(
                                                getApplication()
                                                        .getString(
                                                                R.string
                                                                        .m_mate_btn_text_added_to_watchlist));
                                    } else {
                                        Logger.i(TAG, "------>addWatchList() remote fail");
                                        watchListStatus.postValue(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logger.i(
                                            TAG,
                                            "------>addWatchList() remote fail, throwable = "
                                                    + throwable);
                                    watchListStatus.postValue(false);

                                    if (throwable instanceof ServerException
                                            && null
                                                    != ((ServerException) throwable)
                                                            .getResponseStatus()
                                            && 4017
                                                    == ((ServerException) throwable)
                                                            .getResponseStatus()
                                                            .getErrCode()) {

                                        errToastString.postValue(
                                                getApplication()
                                                        .getString(R.string.m_meta_toast_watchlist_full));
                                    } else if (throwable instanceof ServerException
                                            && null
                                                    != ((ServerException) throwable)
                                                            .getResponseStatus()
                                            && !TextUtils.isEmpty(
                                                    ((ServerException) throwable)
                                                            .getResponseStatus()
                                                            .getMessage())) {
                                        errToastString.postValue(
                                                ((ServerException) throwable)
                                                        .getResponseStatus()
                                                        .getMessage());
                                    }
                                }
                            });
        } catch (Exception e) {
            Logger.i(TAG, "------>addWatchList() remote fail, e = " + e);
            watchListStatus.postValue(false);
        }
    }

    /**
     * Same rules as removeFavorite, applied to the watch list: success posts only the confirmation
     * text, and failures post true.
     */
    public void removeWatchList(Album album) {
        try {
            ProfileManager.deleteWatchList(album.getMetaId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseStatus>() {
                                @Override
                                public void accept(ResponseStatus responseStatus) {
                                    if (null != responseStatus
                                            && responseStatus.getRetCode() == 0
                                            && responseStatus.getErrCode() == 0) {

                                        Logger.i(TAG, "------>removeWatchList() remote success");
                                        smileToastString.postValue(
                                                getApplication()
                                                        .getString(
                                                                R.string
                                                                        .m_mate_btn_text_removed_from_watchlist));
                                    } else {
                                        Logger.i(TAG, "------>removeWatchList() remote fail");
                                        watchListStatus.postValue(true);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logger.i(
                                            TAG,
                                            "------>removeWatchList() remote fail, throwable = "
                                                    + throwable);
                                    watchListStatus.postValue(true);

                                    if (throwable instanceof ServerException
                                            && null
                                                    != ((ServerException) throwable)
                                                            .getResponseStatus()
                                            && !TextUtils.isEmpty(
                                                    ((ServerException) throwable)
                                                            .getResponseStatus()
                                                            .getMessage())) {
                                        errToastString.postValue(
                                                ((ServerException) throwable)
                                                        .getResponseStatus()
                                                        .getMessage());
                                    }
                                }
                            });
        } catch (Exception e) {
            watchListStatus.postValue(true);
        }
    }

    /**
     * Sends score for mVideoId and posts true only when retCode and errCode are both 0. A non-zero
     * result posts false and forwards the response message as error text; transport errors and
     * exceptions while building the request post false without text.
     */
    public void clickRatingsBtn(final long videoId, final double score) {
        try {
            ProfileManager.addRating(score, mVideoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseStatus>() {
                                @Override
                                public void accept(ResponseStatus responseStatus) {

                                    if (null != responseStatus
                                            && responseStatus.getRetCode() == 0
                                            && responseStatus.getErrCode() == 0) {
                                        Logger.i(TAG, "------>addRating() remote success");
                                        ratingStatus.postValue(true);
                                    } else {
                                        Logger.i(TAG, "------>addRating() remote fail");
                                        ratingStatus.postValue(false);
                                        errToastString.postValue(responseStatus.getMessage());
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logger.i(
                                            TAG,
                                            "------>addRating() remote fail, throwable = "
                                                    + throwable);
                                    ratingStatus.postValue(false);
                                }
                            });
        } catch (Exception e) {
            Logger.i(TAG, "------>addRating() remote fail, exception = " + e);
            ratingStatus.postValue(false);
        }
    }

    /**
     * Same caching rule as the other panels; similar titles are looked up by the video id and
     * mImdbId. A null result list is stored as null and fetched again next time, and failures
     * toast the translated error.
     */
    public MutableLiveData<List<BaseMeta>> clickMoreLikeThisBtn() {
        if (null != moreLikeLiveData && null != moreLikeLiveData.getValue()) {
            moreLikeLiveData.setValue(moreLikeLiveData.getValue());
        } else {
            moreLikeLiveData = new MutableLiveData<>();

            if (!mAutoPlay) {
                setLoading(true);
            }

            MetaManager.getSimilarVideos(getVideoId(), null, getImdbId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseDataList<BaseMeta>>() {
                                @Override
                                public void accept(
                                        ResponseDataList<BaseMeta> baseMetaResponseDataList) {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                    moreLikeLiveData.setValue(baseMetaResponseDataList.getResults());
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                    ToastUtils.showToast(
                                            getApplication(),
                                            ExceptionTranslator.getErrorMessage(
                                                    throwable, getApplication()));
                                }
                            });
        }
        return moreLikeLiveData;
    }

    /**
     * Same caching rule, but for the given videoId and ttid rather than the stored ids. Results
     * are observed on a new thread instead of the main thread, so postValue is used and setLoading
     * is called from that thread.
     */
    public MutableLiveData<CastParcelable> queryCast(long videoId, final String ttid) {
        if (null != castLiveData && null != castLiveData.getValue()) {
            castLiveData.setValue(castLiveData.getValue());
        } else {
            castLiveData = new MutableLiveData<>();

            if (!mAutoPlay) {
                setLoading(true);
            }

            MetaManager.queryCast(videoId, EMetaSource.IMDB, ttid, 10, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(
                            new Consumer<ResponseData<Cast>>() {
                                @Override
                                public void accept(ResponseData<Cast> castResponseData) {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                    CastParcelable castParcelable =
                                            new CastParcelable(castResponseData.getResult());
                                    if (null != castParcelable) {
                                        castLiveData.postValue(castParcelable);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                    Logger.i(TAG, "------>vod detail queryCast failed");
                                }
                            });
        }
        return castLiveData;
    }

    /**
     * Loads the playback record for mVideoId and does nothing while the id is still -1. Only a
     * non-null record is posted, so an earlier record stays in place; failures are only logged.
     */
    public void fetchHistoryInfo() {
        Logger.i(TAG, "------>fetchHistoryInfo() mVideoId is %d", mVideoId);
        if (-1 == mVideoId) return;

        ProfileManager.loadHistoryById(mVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<HistoryAlbum>() {
                            @Override
                            public void accept(HistoryAlbum historyAlbum) throws Exception {
                                Logger.i("play", "\n------>historyAlbum = " + historyAlbum);
                                if (null != historyAlbum) {
                                    historyInfoLiveData.postValue(historyAlbum);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.i(
                                        "play",
                                        "------>fetchHistoryInfo() failed, throwable is "
                                                + throwable.toString());
                            }
                        });
    }

    /**
     * Queries profile info for mVideoId without a -1 guard. Only a non-null result is posted, and
     * failures are only logged.
     */
    public void fetchProfileInfo() {
        Logger.i(
                TAG,
                "------>queryVideoProfileInfo() mVideoId is %d, mDisplayMode is %s",
                mVideoId,
                mDisplayMode);
        ProfileManager.queryVideoProfileInfo(mVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseDataSingle<ProfileInfo>>() {
                            @Override
                            public void accept(ResponseDataSingle<ProfileInfo> dataSingle)
                                    throws Exception {
                                Logger.i(TAG, "------>queryVideoProfileInfo() success");
                                if (null != dataSingle && null != dataSingle.getResult()) {
                                    profileInfoLiveData.postValue(dataSingle.getResult());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.i(
                                        TAG,
                                        "------>queryVideoProfileInfo() failed, throwable is "
                                                + throwable.toString());
                            }
                        });
    }

    /**
     * Checks the download state on the io scheduler and posts the answer from the main thread.
     * Singles ask DetailHelper.isCache by mVideoId and display mode. Series ask the ICacheService
     * found through ARouter for downloads by mImdbId, where a null or empty list means not cached.
     * Errors are only logged, leaving both flags unchanged.
     */
    public void fetchCacheInfo() {
        if (isSingle()) {
            // movie is cache ?
            Observable.just(1)
                    .map(
                            new Function<Integer, Boolean>() {
                                @Override
                                public Boolean apply(@NonNull Integer integer) throws Exception {
                                    Logger.i("DetailHelper", "------>fetchIsCache().mVideoId = " + mVideoId);
                                    return DetailHelper.isCache(mVideoId, mDisplayMode);
                                }
                            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    Logger.i("DetailHelper", "------>fetchIsCache().aBoolean = " + aBoolean);
                                    singleIsCacheLiveData.postValue(aBoolean);
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logger.i(
                                            "DetailHelper",
                                            "------>fetchIsCache().mVideoId failed, " + throwable);
                                }
                            });
        } else {
            // tv is cache ?
            Observable.just(1)
                    .map(
                            new Function<Integer, List<DownloadInfo>>() {
                                @Override
                                public List<DownloadInfo> apply(@NonNull Integer integer)
                                        throws Exception {
                                    Logger.i("DetailHelper", "------>mImdbId(ttid) = " + mImdbId);
                                    return ARouter.getInstance()
                                            .navigation(ICacheService.class)
                                            .getDownloadInfoByTTid(mImdbId);
                                }
                            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<List<DownloadInfo>>() {
                                @Override
                                public void accept(List<DownloadInfo> list) throws Exception {
                                    if (null != list && list.size() > 0) {
                                        tvIsCacheLiveData.postValue(true);
                                    } else {
                                        tvIsCacheLiveData.postValue(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logger.i(
                                            "DetailHelper",
                                            "------>fetchIsCache().mVideoId failed, " + throwable);
                                }
                            });
        }
    }

    /**
     * Same caching rule; trailers are requested with the video id, mImdbId and EMetaSource.IMDB,
     * and failures toast the translated error.
     */
    public MutableLiveData<List<Trailer>> clickTrailerBtn() {
        if (null != trailerLiveData && null != trailerLiveData.getValue()) {
            trailerLiveData.setValue(trailerLiveData.getValue());
        } else {
            trailerLiveData = new MutableLiveData<>();

            if (!mAutoPlay) {
                setLoading(true);
            }
            MetaManager.queryTrailer(getVideoId(), getImdbId(), EMetaSource.IMDB)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<ResponseDataList<Trailer>>() {
                                @Override
                                public void accept(ResponseDataList<Trailer> trailerResponseDataList)
                                        throws Exception {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                    trailerLiveData.postValue(trailerResponseDataList.getResults());
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    if (!mAutoPlay) {
                                        setLoading(false);
                                    }
                                    ToastUtils.showToast(
                                            getApplication(),
                                            ExceptionTranslator.getErrorMessage(
                                                    throwable, getApplication()));
                                }
                            });
        }
        return trailerLiveData;
    }

    /**
     * Refuses forbidden playback, closing the screen only in auto-play mode. Otherwise the item's
     * sources come from mPlaySourceCache under "videoId_season_episode", e.g. "42_1_3", or from
     * the server. An empty cached list counts as absent and is fetched again.
     */
    private void getPlaySourceList(
            PlayInfo episodeSrc, final PlaySourceDialog.PlaySourceChooser playSourceChooser) {
        if (DetailHelper.isForbiddenPlay(getApplication())) {
            if (mAutoPlay) {
                Logger.i("BaseDetail", "------>mAutoPlay error 8");
                autoLoading.postValue(false);
                finishVodDetail.postValue(true);
            }
            return;
        }

        final String key =
                "" + episodeSrc.getVideoId() + "_" + episodeSrc.getSeason() + "_" + episodeSrc.getEpisode();
        List<MediaPlaySource> mediaPlaySources = mPlaySourceCache.get(key);
        if (null != mediaPlaySources && !mediaPlaySources.isEmpty()) {
            filterPlaySource(episodeSrc, mediaPlaySources, playSourceChooser);
        } else {
            getPlaySourceFromServer(episodeSrc, key, playSourceChooser);
        }
    }

    /**
     * Requests sources with the preferred audio language and resolution from ISettingsService plus
     * the device locale, stamping the request start and end in playMetricInfo. A null response or
     * result shows the no-source toast and ends the SLA measurement; otherwise the list is cached
     * under pKey and filtered.
     */
    @SuppressLint("CheckResult")
    private void getPlaySourceFromServer(
            final PlayInfo playInfo,
            final String pKey,
            final PlaySourceDialog.PlaySourceChooser playSourceChooser) {
        if (!mAutoPlay) {
            setLoading(true);
        }
        playMetricInfo.setGetPlaySourceStartTime(System.currentTimeMillis());

        String userSetLang = ARouter.getInstance().navigation(ISettingsService.class).getAudioLangString(false);
        String systemLang = DeviceUtils.getLocaleString();
        String resolution = ARouter.getInstance().navigation(ISettingsService.class).getResolution();
        Logger.i(TAG, "getPlaySourceFromServer: userSetLang = " + userSetLang
                + ", systemLang = " + systemLang
                + ", resolution = " + resolution);

        MetaManager.getMediaPlaySource(
                        userSetLang,
                        systemLang,
                        resolution,
                        playInfo.getVideoId(),
                        playInfo.getSeason(),
                        playInfo.getEpisode(),
                        mDisplayMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseDataList<MediaPlaySource>>() {
                            @Override
                            public void accept(ResponseDataList<MediaPlaySource> playSourceList)
                                    throws Exception {
                                playMetricInfo.setGetPlaySourceEndTime(System.currentTimeMillis());
                                if (!mAutoPlay) {
                                    setLoading(false);
                                }
                                if (playSourceList == null || playSourceList.getResult() == null) {
                                    if (mAutoPlay) {
                                        Logger.i("BaseDetail", "------>mAutoPlay error 9");
                                        autoLoading.postValue(false);
                                        finishVodDetail.postValue(true);
                                    }
                                    ToastUtils.showToast(
                                            getApplication(),
                                            R.string.vod_play_source_no_foud,
                                            R.drawable.c_ui_toast_err);
                                    SLA.endPlay_NoCloudSource_SLA();
                                } else {
                                    // Cached before filtering, so a later lookup for the same item
                                    // skips the network even if this one leads nowhere.
                                    mPlaySourceCache.put(pKey, playSourceList.getResult());
                                    filterPlaySource(playInfo, playSourceList.getResult(), playSourceChooser);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (!mAutoPlay) {
                                    setLoading(false);
                                }
                                if (mAutoPlay) {
                                    Logger.i("BaseDetail", "------>mAutoPlay error 10");
                                    autoLoading.postValue(false);
                                    finishVodDetail.postValue(true);
                                }
                                ToastUtils.showToast(
                                        getApplication(),
                                        ExceptionTranslator.getErrorMessage(
                                                throwable, getApplication()));
                            }
                        });
    }

    /**
     * Regroups the sources into mPlaySourceMap and mPlayResolutionMap on the io scheduler. Then,
     * on the main thread, it either picks a source automatically (entrance 0) or fills the dialog
     * LiveData (entrance 1). Per-item results are ignored; only completion or error matters. An
     * error still goes on with whatever the maps hold, passing false, false to the dialog instead
     * of true, true.
     */
    @SuppressLint("CheckResult")
    private void filterPlaySource(
            final PlayInfo episodeSrc,
            List<MediaPlaySource> playSourceList,
            final PlaySourceDialog.PlaySourceChooser playSourceChooser) {
        if (null == playSourceList || playSourceList.isEmpty()) {
            ToastUtils.showToast(
                    getApplication(), R.string.vod_play_source_no_foud, R.drawable.c_ui_toast_err);

            if (mAutoPlay) {
                Logger.i("BaseDetail", "------>mAutoPlay error 11");
                autoLoading.postValue(false);
                finishVodDetail.postValue(true);
            }
            return;
        }

        // Both maps describe only this item, so they are emptied before being refilled.
        mPlaySourceMap.clear();
        mPlayResolutionMap.clear();
        Observable.fromIterable(playSourceList)
                .subscribeOn(Schedulers.io())
                .map(
                        new Function<MediaPlaySource, Object>() {

                            @Override
                            public Object apply(MediaPlaySource playSource) throws Exception {
                                // Sources without an audio name or a rez list are skipped; inside
                                // the loop, rez entries without a name or clouds are skipped too.
                                if (TextUtils.isEmpty(playSource.getAudioName())
                                        || null == playSource.getRezList()) {
                                    return "";
                                }

                                final String lang = playSource.getAudioName();
                                for (MediaRez rez : playSource.getRezList()) {
                                    if (null == rez
                                            || TextUtils.isEmpty(rez.getName())
                                            || null == rez.getClouds()) {
                                        continue;
                                    }

                                    updatePlayResolutionMap(lang.toUpperCase(), rez.getName());

                                    for (CloudPlaySource cloud : rez.getClouds()) {
                                        // Each cloud goes under LANGUAGE_REZ, e.g. audio "en" with
                                        // rez "hd" gives "EN_HD"; updatePlaySourceMap drops
                                        // duplicates.
                                        updatePlaySourceMap(
                                                lang.toUpperCase() + "_" + rez.getName().toUpperCase(),
                                                cloud);
                                    }
                                }
                                return "";
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (autoPlayForPlaySource) {
                                    playMetricInfo.setPlayEntrance(0);
                                    playSrcWithAudioLangFromSetting(episodeSrc, playSourceChooser);
                                } else {
                                    playMetricInfo.setPlayEntrance(1);
                                    showPlaySourceDialogInfo.setData(
                                            false,
                                            false,
                                            episodeSrc,
                                            mPlaySourceMap,
                                            mPlayResolutionMap,
                                            null,
                                            playSourceChooser);
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                if (autoPlayForPlaySource) {
                                    playMetricInfo.setPlayEntrance(0);
                                    playSrcWithAudioLangFromSetting(episodeSrc, playSourceChooser);
                                } else {
                                    playMetricInfo.setPlayEntrance(1);
                                    showPlaySourceDialogInfo.setData(
                                            true,
                                            true,
                                            episodeSrc,
                                            mPlaySourceMap,
                                            mPlayResolutionMap,
                                            null,
                                            playSourceChooser);

                                }
                            }
                        });
    }

    /**
     * Picks a cloud source without asking, fills the PlayInfo with it and hands it to the chooser.
     * Entries of DetailHelper.getLanguageList over mPlaySourceMap's keys are used directly as map
     * keys. The history's resId (compared ignoring case) and cid are tried first, then the first
     * source under each key in turn, stopping at one the chooser accepts.
     */
    private void playSrcWithAudioLangFromSetting(
            final PlayInfo episodeSrc,
            final PlaySourceDialog.PlaySourceChooser playSourceChooser) {
        final List<String> languageList = DetailHelper.getLanguageList(mPlaySourceMap.keySet());
        CloudPlaySource playSource = null;
        String currLang = null;
        // first try the source recorded in the playback history
        if (null == playSource && null != historyInfoLiveData.getValue()) {
            String resId = historyInfoLiveData.getValue().getResId();
            long cid = historyInfoLiveData.getValue().getCid();
            // The history pass needs both a non-empty resId and a positive cid.
            if (!TextUtils.isEmpty(resId) && cid > 0) {
                historyLoop:
                for (String lang : languageList) {
                    currLang = lang;
                    List<CloudPlaySource> playSourceDOList = mPlaySourceMap.get(lang);
                    if (null == playSourceDOList || playSourceDOList.size() <= 0) {
                        continue;
                    }

                    for (int i = 0; i < playSourceDOList.size(); i++) {
                        if (resId.equalsIgnoreCase(playSourceDOList.get(i).getResId())
                                && cid == playSourceDOList.get(i).getCid()) {
                            playSource = playSourceDOList.get(i);
                        }

                        // Leaving both loops needs a match that the chooser accepts; currLang then
                        // names the key the match came from.
                        if (playSource != null && playSourceChooser.isAvailable(playSource)) {
                            break historyLoop;
                        }
                    }
                }
            }
        }

        // otherwise take the first source of each language in turn
        if (null == playSource) {
            // Keys with an empty list are passed over; the first key whose first source the
            // chooser accepts ends the loop.
            for (String lang : DetailHelper.getLanguageList(mPlaySourceMap.keySet())) {
                currLang = lang;
                List<CloudPlaySource> playSourceDOList = mPlaySourceMap.get(lang);
                if (null != playSourceDOList && playSourceDOList.size() > 0) {
                    playSource = playSourceDOList.get(0);
                }

                if (playSource != null && playSourceChooser.isAvailable(playSource)) {
                    break;
                }
            }
        }

        // With no source at all, the SLA measurement ends and the method returns without calling
        // the chooser.
        if (null == playSource) {
            Logger.i("play", "------>playSource == null");
            SLA.endPlay_NoCloudSource_SLA();
            return;
        }

        // Only the language part of the key is kept: "EN_HD" becomes "EN". play() then copies it
        // to every PlayInfo in its list.
        currLang = currLang.split("_")[0];
        episodeSrc.setResourceSite(playSource.getSite());
        episodeSrc.setResourceAccount(playSource.getAcct());
        episodeSrc.setResourceId(playSource.getResId());
        episodeSrc.setResourceName(playSource.getResName());
        episodeSrc.setDecodeKey(playSource.getResKey());
        // The whole source is also stored as JSON in extra1.
        episodeSrc.setExtra1(GsonUtil.getGson().toJson(playSource));
        episodeSrc.setAudioLanguage(currLang);
        episodeSrc.setResolution(playSource.getResolution());

        playSourceChooser.actionOnChoose(playSource);
    }

    /**
     * Appends cloudPlaySource to the list under clarity, creating the list on first use;
     * contains() relies on CloudPlaySource equality to drop duplicates.
     */
    private void updatePlaySourceMap(String clarity, CloudPlaySource cloudPlaySource) {
        if (null == mPlaySourceMap.get(clarity)) {
            List<CloudPlaySource> tmpS = new ArrayList<>();
            tmpS.add(cloudPlaySource);
            mPlaySourceMap.put(clarity, tmpS);
        } else if (!mPlaySourceMap.get(clarity).contains(cloudPlaySource)) {
            mPlaySourceMap.get(clarity).add(cloudPlaySource);
        }
    }

    /**
     * Same for rez names under an upper-cased language; a name that is already listed is not added
     * again.
     */
    private void updatePlayResolutionMap(String clarity, String resolution) {
        if (null == mPlayResolutionMap.get(clarity)) {
            List<String> tmpS = new ArrayList<>();
            tmpS.add(resolution);
            mPlayResolutionMap.put(clarity, tmpS);
        } else if (!mPlayResolutionMap.get(clarity).contains(resolution)) {
            mPlayResolutionMap.get(clarity).add(resolution);
        }
    }

    /**
     * Starts a download for one episode. It builds a PlayInfo for the episode and runs the source
     * lookup with autoPlayForPlaySource false, so the source dialog is offered once sources are
     * found. The chooser refuses sources while the user is not logged in; on a choice it adds the
     * cache entry through DetailHelper.addCache with the profileChecker.
     */
    public void onUserCacheCheckedClick(
            final VideoMeta episode, final ProfileChecker profileChecker) {
        autoPlayForPlaySource = false;
        String detailVideoTitle = "";
        String mTitle1 = "";
        // detailVideoTitle is empty here, so mTitle1 is just the episode title, or stays empty
        // when the episode has none.
        if (!TextUtils.isEmpty(episode.getTitle())) {
            mTitle1 =
                    (TextUtils.isEmpty(detailVideoTitle) ? "" : detailVideoTitle + "-")
                            + episode.getTitle();
        }

        getPlaySourceList(
                new PlayInfo(
                        detailMediaMetaLiveData.getValue().getMetaId2(),
                        rating,
                        mVideoId,
                        detailMediaMetaLiveData.getValue().getMetaType().name(),
                        episode.getEpisode(),
                        mTitle1,
                        episode.getEpisode(),
                        episode.getSeason(),
                        episode.getLinked() == 1,
                        0,
                        detailMediaMetaLiveData.getValue().getPoster(),
                        new ArrayList<>()),
                new PlaySourceDialog.PlaySourceChooser() {
                    @Override
                    public boolean isAvailable(CloudPlaySource cloudPlaySource) {
                        // App cache requires login
                        if (!DetailHelper.isLogged()) {
                            ToastUtils.showToast(
                                    getApplication(),
                                    R.string.vod_userstate_no_login,
                                    R.drawable.c_ui_toast_err);
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void actionOnChoose(CloudPlaySource cloudPlaySource) {
                        String itemName = detailMediaMetaLiveData.getValue().getTitle();
                        // With more than one episode in the list the name gets a season and
                        // episode tag, e.g. "Title S2E5"; a single episode keeps the plain title.
                        if (mEpisodeLiveData.getEpisodes().size() > 1) {
                            itemName +=
                                    " S" + episode.getSeason() + "E" + episode.getEpisode();
                        }

                        String posterUrl = null;
                        // The poster falls back to the backdrop when it is empty.
                        if (!TextUtils.isEmpty(detailMediaMetaLiveData.getValue().getPoster())) {
                            posterUrl = detailMediaMetaLiveData.getValue().getPoster();
                        } else {
                            posterUrl = detailMediaMetaLiveData.getValue().getBackdrop();
                        }
                        DetailHelper.addCache(
                                cloudPlaySource,
                                detailMediaMetaLiveData.getValue().getMetaId2(),
                                detailMediaMetaLiveData.getValue().getMetaId(),
                                detailMediaMetaLiveData.getValue().getMetaType().name(),
                                mDisplayMode,
                                episode.getSeason(),
                                episode.getEpisode(),
                                mEpisodeLiveData.getEpisodes().size(),
                                itemName,
                                posterUrl,
                                0,
                                cloudPlaySource.getResolution(),
                                episode.getLanguage(),
                                rating,
                                profileChecker);
                    }
                });
    }

    /**
     * Removes the episode's download for the current display mode and returns DetailHelper's
     * result.
     */
    public boolean onUserCacheUncheckedClick(VideoMeta episode) {
        return DetailHelper.removeCache(episode, mDisplayMode);
    }

    /**
     * Plain play label, extended for SERIES with the album's current season and episode, e.g. "
     * (S2E5)". Without a meta or an album only the plain label is returned.
     */
    public String getPlayBtnText() {
        MediaMeta mediaMetaDo = detailMediaMetaLiveData.getValue();
        String text = getApplication().getString(R.string.m_meta_vod_btn_play);
        if (null != mediaMetaDo && null != mAlbum) {
            if (EVideoType.SERIES.name().equals(mediaMetaDo.getMetaType().name())) {
                text +=
                        " (S"
                                + mAlbum.getCurrentPlaySeason()
                                + "E"
                                + mAlbum.getCurrentPlayEpisode()
                                + ")";
            }
            Logger.i(TAG, "------>playText = " + text);
            return text;
        }

        return text;
    }

    /**
     * Builds the album from the published meta; returns null when no meta has arrived.
     */
    private Album createAlbum() {
        return createAlbum(detailMediaMetaLiveData.getValue());
    }

    /**
     * Creates an Album from the meta and the default play episode, after replacing a negative
     * mVideoId from MfcDetailHelper. With no episode known, the episode id and season id fall back
     * to mVideoId and the episode number to 1. The season number then falls back to
     * mCurrentSeason, else the last season in the list, else 1; e.g. no episodes, no current
     * season and seasons [1, 2, 3] give season 3, episode 1.
     */
    private Album createAlbum(MediaMeta mMediaMeta) {
        if (null == mMediaMeta) {
            return null;
        }

        if (mVideoId < 0) {
            mVideoId = MfcDetailHelper.getVideoId();
        }

        VideoMeta latestPlayedEpisodeDO = getLatestPlayedEpisodeDO();

        return DetailHelper.createAlbum(
                mVideoId,
                mMediaMeta.getImdbId(),
                mMediaMeta.getImdbId(),
                mMediaMeta.getMetaId2(),
                mMediaMeta.getPoster(),
                mMediaMeta.getTitle(),
                MetaDataUtils.getENavType(mMediaMeta.getMetaType().name()),
                mMediaMeta.getMetaType().name(),
                latestPlayedEpisodeDO == null ? mVideoId : latestPlayedEpisodeDO.getMetaId(),
                latestPlayedEpisodeDO == null ? 1 : latestPlayedEpisodeDO.getEpisode(),
                latestPlayedEpisodeDO == null
                        ? mVideoId
                        : latestPlayedEpisodeDO.getSeasonId(),
                latestPlayedEpisodeDO == null
                        ? (mCurrentSeason != null
                                ? mCurrentSeason.getSeasonNo()
                                : (mSeasonListLiveData.getValue() != null
                                                && mSeasonListLiveData.getValue().size() != 0
                                        ? mSeasonListLiveData
                                                .getValue()
                                                .get(mSeasonListLiveData.getValue().size() - 1)
                                                .getSeasonNo()
                                        : 1))
                        : latestPlayedEpisodeDO.getSeason(),
                "",
                mMediaMeta.getBackdrop(),
                mMediaMeta.getLinked());
    }
}
