/*
 * Backs the caching screen for a video. It holds the ids and display mode set by initCacheData and
 * toggles a whole movie in or out of a ProfileChecker. For a series episode it fetches play
 * sources, groups them by audio and resolution, and hands them with a chooser to the play-source
 * dialog LiveData, whose choice calls DetailHelper.addCache. Play sources are fetched once per
 * video, season and episode key and then reused from memory. Season episode lists are loaded page
 * by page on a worker thread that blocks on each response before posting to mEpisodeLiveData. The
 * requests read mDisplayMode and mSeriesId, so initCacheData has to run before them.
 */
package com.cv.media.m.meta.vod.detail;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaRez;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.m.meta.vod.app.MetaDataUtils;
import com.cv.media.m.meta.vod.detail.livedata.EpisodeLiveData;
import com.cv.media.m.meta.vod.detail.livedata.PlaySourceDialogLiveData;
import com.cv.media.m.meta.vod.detail.playsource.PlaySourceDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class VodCacheViewModel extends BaseViewModel {
    private static final String TAG = "VodCache";
    private long mVideoId;
    /**
     * Starts equal to the video id and is the series id used when paging episodes; setSeriesId can
     * replace it.
     */
    private long mSeriesId;
    private String mImdbId;
    private String mDisplayMode;
    /**
     * Built lazily on the first cache call and reused for every later toggle, even if the current
     * media meta changes afterwards.
     */
    private Album mAlbum;
    private double rating = 0.0;
    /**
     * Page size for episode requests; pages keep being requested until the running count reaches
     * the server's total.
     */
    private final int PAGE_SIZE_ALL = 300;
    private final String PLAY_SOURCE_OTHER = "OTHER";

    public EpisodeLiveData mEpisodeLiveData = new EpisodeLiveData();

    /**
     * Raw play sources per key of the form videoId_season_episode. Only server responses fill it,
     * and nothing here clears it.
     */
    private Map<String, List<MediaPlaySource>> mPlaySourceCache = new HashMap<>();

    /**
     * Cloud sources grouped under AUDIO_REZ keys with both parts upper-cased. It is cleared and
     * rebuilt on each filter pass, and this same map object is handed to the dialog LiveData.
     */
    private HashMap<String, List<CloudPlaySource>> mPlaySourceMap = new HashMap<>();
    /**
     * Resolution names per upper-cased audio name, in first-seen order without duplicates; rebuilt
     * alongside mPlaySourceMap.
     */
    private HashMap<String, List<String>> mPlayResolutionMap = new HashMap<>();

    /**
     * Receives the grouped maps, the raw list and the chooser once grouping ends: true flags on
     * completion, false flags on error.
     */
    public PlaySourceDialogLiveData showPlaySourceDialogInfo = new PlaySourceDialogLiveData();
    public MutableLiveData<Integer> showDialogType = new MutableLiveData<>();


    public VodCacheViewModel(@NonNull Application application) {
        super(application);
    }


    public long getVideoId() {
        return mVideoId;
    }

    public long getSeriesId() {
        return mSeriesId;
    }

    public void setSeriesId(long mSeriesId) {
        this.mSeriesId = mSeriesId;
    }

    public String getImdbId() {
        return mImdbId;
    }

    public String getDisplayMode() {
        return mDisplayMode;
    }

    /**
     * rate is unboxed into the double field, so a null rate throws here.
     */
    public void initCacheData(long videoID, String imdbId, String displayMode, Double rate) {
        saveData(videoID, imdbId, displayMode, rate);
    }

    private void saveData(long videoID, String imdbId, String displayMode, Double rate) {
        mVideoId = videoID;
        mImdbId = imdbId;
        mDisplayMode = displayMode;
        rating = rate;
        // The series id defaults to the video id until setSeriesId overrides it.
        mSeriesId = videoID;
    }

    /**
     * 电影（非剧集）缓存
     */
    public void cache(ProfileChecker checker) {
        // The work is handed to ThreadUtils.execute; any exception is caught and only logged, so
        // the caller gets neither a result nor an error.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAlbum == null) {
                        mAlbum = createAlbum(MfcDetailHelper.getCurMediaMeta());
                    }

                    // An album the checker has not added is marked checked and added; otherwise it
                    // is unchecked and removed.
                    boolean add = !checker.hasAdd(mAlbum);
                    checker.setIsCheck(mAlbum, add);
                    if (add) {
                        checker.onAdd(mAlbum);
                    } else {
                        checker.onRemove(mAlbum);
                    }
                } catch (Exception e) {
                    Logger.e("detailModel", " : " + e.getMessage());
                }
            }
        });
    }

    private Album createAlbum(MediaMeta mMediaMeta) {
        if (mMediaMeta == null)
            return null;

        // A negative id falls back to the helper's current video id, and the corrected id is kept
        // in the field.
        if (mVideoId < 0)
            mVideoId = MfcDetailHelper.getVideoId();

        // Both stay null, so every ternary below takes its movie branch: episode id and season id
        // are the video id, and the episode number is 1.
        VideoMeta episodeDO = null;
        SeasonMeta mCurrentSeason = null;

        // The IMDb id fills both of the first two id slots. The season number is taken from the
        // last entry of the current season list, or 1 when that list is null or empty; for seasons
        // listed 1, 2, 3 it is 3.
        return DetailHelper.createAlbum(
                mVideoId,
                mMediaMeta.getImdbId(),
                mMediaMeta.getImdbId(),
                mMediaMeta.getMetaId2(),
                mMediaMeta.getPoster(),
                mMediaMeta.getTitle(),
                MetaDataUtils.getENavType(mMediaMeta.getMetaType().name()),
                mMediaMeta.getMetaType().name(),
                episodeDO == null ? mVideoId : episodeDO.getMetaId(),
                episodeDO == null ? 1L : episodeDO.getEpisode(),
                episodeDO == null ? mVideoId : episodeDO.getSeasonId(),
                episodeDO == null ? (long) (mCurrentSeason != null ? mCurrentSeason.getSeasonNo() :
                        (MfcDetailHelper.getCurSeasonMetaList() == null || MfcDetailHelper.getCurSeasonMetaList()
                                .size() == 0 ? 1 : MfcDetailHelper.getCurSeasonMetaList().get(MfcDetailHelper.getCurSeasonMetaList()
                                .size() - 1).getSeasonNo())) : episodeDO.getSeason(),
                "",
                mMediaMeta.getBackdrop(),
                mMediaMeta.getLinked());
    }

    /**
     * 剧集缓存点击
     */
    public void onUserCacheClick(VideoMeta episode, ProfileChecker checker) {
        // name is always empty here, so desc ends up as the episode title, or empty when the
        // episode has none.
        String name = "";
        String desc = "";

        if (!TextUtils.isEmpty(episode.getTitle())) {
            name = TextUtils.isEmpty(name) ? "" : name + "-";
            desc = name + episode.getTitle();
        }
        String video_detail_tags = "";
        // Genres are sent in their toString form, or as an empty string when there are none.
        if (null != episode && null != episode.getGenres() && episode.getGenres().size() > 0) {
            video_detail_tags = episode.getGenres().toString();
        }

        MediaMeta curMediaMeta = MfcDetailHelper.getCurMediaMeta();
        // Without current media meta nothing is fetched and no dialog appears.
        if (null == curMediaMeta) return;
        // The episode number fills two PlayInfo slots, and the linked flag is true only when
        // getLinked returns 1.
        getPlaySourceListCache(new PlayInfo(
                curMediaMeta.getMetaId2()
                , episode.getSeriesId()
                , curMediaMeta.getMetaType().name()
                , episode.getEpisode()
                , desc // 标题
                , episode.getEpisode()
                , episode.getSeason()
                , episode.getLinked() == 1
                , 0L
                , curMediaMeta.getPoster()
                , video_detail_tags
                , new ArrayList<>()), new PlaySourceDialog.PlaySourceChooser() {
            @Override
            public boolean isAvailable(CloudPlaySource mediaPlaySource) {
                // Choosing a source requires a login; otherwise a toast is shown and the choice is
                // refused.
                if (!DetailHelper.isLogged()) {
                    ToastUtils.showToast(getApplication(), R.string.vod_userstate_no_login, R.drawable.c_ui_toast_err);
                    return false;
                }
                return true;
            }

            @Override
            public void actionOnChoose(CloudPlaySource cloudPlaySource) {
                // The description is the title, plus season and episode numbers for multi-episode
                // titles: season 2, episode 5 gives "Title S2E5".
                String des = curMediaMeta.getTitle();
                if (curMediaMeta.getNumberOfEpisodes() > 1) {
                    des += " S" + episode.getSeason() + "E" + episode.getEpisode();
                }

                // The poster URL falls back to the backdrop when the poster is empty.
                String posterUrl = null;
                if (!TextUtils.isEmpty(curMediaMeta.getPoster())) {
                    posterUrl = curMediaMeta.getPoster();
                } else {
                    posterUrl = curMediaMeta.getBackdrop();
                }

                // Records the cache entry with the chosen source's resolution, the episode
                // language and the stored rating; the checker is passed through.
                DetailHelper.addCache(cloudPlaySource
                        , curMediaMeta.getMetaId2()
                        , curMediaMeta.getMetaId()
                        , curMediaMeta.getMetaType().name()
                        , mDisplayMode
                        , episode.getSeason()
                        , episode.getEpisode()
                        , curMediaMeta.getNumberOfEpisodes()
                        , des
                        , posterUrl
                        , 0L
                        , cloudPlaySource.getResolution()
                        , episode.getLanguage()
                        , rating
                        , checker);
            }
        });
    }

    /**
     * Returns whatever DetailHelper.removeCache reports for this episode and display mode.
     */
    public boolean onUserCacheUncheckedClick(VideoMeta episode) {
        return DetailHelper.removeCache(episode, mDisplayMode);
    }


    /**
     * 获取播放资源
     */
    private void getPlaySourceListCache(final PlayInfo playInfo, final PlaySourceDialog.PlaySourceChooser chooser) {
        // When play is forbidden the request ends silently, with no loading state and no toast.
        if (DetailHelper.isForbiddenPlay(getApplication())) {
            return;
        }

        // The key joins video id, season and episode, so video 42, season 1, episode 3 gives
        // 42_1_3.
        String playInfoKey = "" + playInfo.getVideoId() + "_" + playInfo.getSeason() + "_" + playInfo.getEpisode();
        Logger.i("VodCacheActivity", "------>playInfoKey = " + playInfoKey);
        List<MediaPlaySource> playSources = mPlaySourceCache.get(playInfoKey);
        // An empty cached list counts as a miss and is fetched again.
        if (playSources != null && !playSources.isEmpty()) {
            filterPlaySourceCache(playInfo, playSources, chooser);
        } else {
            getPlaySourceFromServerCache(playInfo, playInfoKey, chooser);
        }
    }

    private void getPlaySourceFromServerCache(final PlayInfo playInfo,
                                              final String playInfoKey,
                                              final PlaySourceDialog.PlaySourceChooser chooser) {
        // Loading is switched off again in both the result callback and the error callback.
        setLoading(true);
        Logger.i("VodCacheActivity", "------>playInfo.getVideoId() = " + playInfo.getVideoId());
        // The request runs on the IO scheduler and its callbacks run on the main thread, which is
        // where the cache map is written.
        MetaManager.getMediaPlaySource(null, null, null, playInfo.getVideoId(), playInfo.getSeason(), playInfo.getEpisode(), mDisplayMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDataList<MediaPlaySource>>() {
                    @Override
                    public void accept(ResponseDataList<MediaPlaySource> dataList) throws Exception {
                        setLoading(false);
                        // Only a non-null result is cached. A null response shows the not-found
                        // toast and caches nothing.
                        if (dataList != null && dataList.getResult() != null) {
                            mPlaySourceCache.put(playInfoKey, dataList.getResult());
                            filterPlaySourceCache(playInfo, dataList.getResult(), chooser);
                        } else {
                            ToastUtils.showToast(getApplication(), R.string.vod_play_source_no_foud, R.drawable.c_ui_toast_err);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoading(false);
                        ToastUtils.showToast(getApplication(), ExceptionTranslator.getErrorMessage(throwable, getApplication()));
                    }
                });
    }

    private void filterPlaySourceCache(final PlayInfo playInfo,
                                       final List<MediaPlaySource> playSources,
                                       final PlaySourceDialog.PlaySourceChooser chooser) {
        if (playSources != null && !playSources.isEmpty()) {
            // Both grouping maps are emptied before each pass, so the dialog sees only the sources
            // of this request.
            mPlaySourceMap.clear();
            mPlayResolutionMap.clear();
            // Grouping runs on the IO scheduler. The per-item value is discarded; only the
            // completion or error signal matters.
            Observable.fromIterable(playSources)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<MediaPlaySource, Object>() {
                        @Override
                        public Object apply(MediaPlaySource mediaPlaySource) throws Exception {
                            // Sources without an audio name or a resolution list are skipped.
                            if (TextUtils.isEmpty(mediaPlaySource.getAudioName()) || null == mediaPlaySource.getRezList()) {
                                return "";
                            }
                            String audio = mediaPlaySource.getAudioName();
                            for (MediaRez rezDO : mediaPlaySource.getRezList()) {
                                // Resolutions with no name or no cloud list are skipped, so they
                                // appear in neither map.
                                if (null == rezDO || TextUtils.isEmpty(rezDO.getName()) || null == rezDO.getClouds()) {
                                    continue;
                                }
                                // Audio "en" with resolution "1080p" adds "1080p" under EN and its
                                // clouds under EN_1080P; the resolution name in the list keeps its
                                // original case.
                                updatePlayResolutionMap(audio.toUpperCase(), rezDO.getName());
                                for (CloudPlaySource source : rezDO.getClouds()) {
                                    updatePlaySourceMap(audio.toUpperCase() + "_" + rezDO.getName().toUpperCase(), source);
                                }
                            }
                            return "";
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An error during grouping still publishes the partly built maps, with
                            // both flags false.
                            showPlaySourceDialogInfo.setData(false, false, playInfo, mPlaySourceMap, mPlayResolutionMap, playSources, chooser);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // On completion both flags are true and the filled maps are published
                            // together with the chooser.
                            showPlaySourceDialogInfo.setData(true, true, playInfo, mPlaySourceMap, mPlayResolutionMap, playSources, chooser);
                        }
                    });
        } else {
            // A null or empty list shows the not-found toast instead of a dialog.
            ToastUtils.showToast(getApplication(), R.string.vod_play_source_no_foud, R.drawable.c_ui_toast_err);
        }
    }

    /**
     * Appends the source to the list under key, creating the list on first use; a source equal to
     * one already in the list is not added twice.
     */
    private void updatePlaySourceMap(String key, CloudPlaySource CloudPlaySource) {
        if (mPlaySourceMap.get(key) == null) {
            List<CloudPlaySource> list = new ArrayList<>();
            list.add(CloudPlaySource);
            mPlaySourceMap.put(key, list);
        } else {
            if (!mPlaySourceMap.get(key).contains(CloudPlaySource)) {
                mPlaySourceMap.get(key).add(CloudPlaySource);
            }
        }
    }

    /**
     * Uses the same append-without-duplicates rule, for resolution names under an audio key.
     */
    private void updatePlayResolutionMap(String key, String CloudPlaySource) {
        if (mPlayResolutionMap.get(key) == null) {
            List<String> list = new ArrayList<>();
            list.add(CloudPlaySource);
            mPlayResolutionMap.put(key, list);
        } else {
            if (!mPlayResolutionMap.get(key).contains(CloudPlaySource)) {
                mPlayResolutionMap.get(key).add(CloudPlaySource);
            }
        }
    }

    /**
     * 获取剧集所有数据
     */
    public void fetchSeasonEpisode(final SeasonMeta season) {
        // On success the season is stored on mEpisodeLiveData and 1 is posted. No failure callback
        // is given, so an error only shows the toast.
        fetchSeasonEpisode(season, new Runnable() {
                    @Override
                    public void run() {
                        mEpisodeLiveData.setSeasonMeta(season);
                        mEpisodeLiveData.postValue(1);
                    }
                },
                null);
    }

    private void fetchSeasonEpisode(SeasonMeta season, Runnable success, Runnable failure) {
        // Loading stays on until every page is fetched or an error ends the loop.
        setLoading(true);
        ThreadUtils.execute(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                // Single-element arrays let the response callbacks, which run on the main thread,
                // change state that this worker loop reads after each wait.
                List<VideoMeta> episodes = new ArrayList<>();
                int[] totalCount = {0};
                int [] pageIndex = {1};
                boolean[] isFinished = {false};
                Throwable[] error = {null};

                // One request per pass; the worker blocks on a fresh latch until that page's
                // callback fires.
                while (!isFinished[0]) {
                    final CountDownLatch latch = new CountDownLatch(1);
                    Logger.i("VodCache", "------>getSeriesId() = " + getSeriesId());
                    Logger.i("VodCache", "------>season.getMetaId() = " + season.getMetaId());
                    Logger.i("VodCache", "------>getVideoId() = " + getVideoId());
                    // Pages start at 1 and the index is post-incremented. Each request sends the
                    // series id, the season's meta id and the sort order from MetaDataUtils.
                    MetaManager.getEpisodes(
                            getSeriesId(),
                            season.getMetaId(),
                            (MetaDataUtils.isEpisodesSortDESC() ? "DESC" : "ASC"),
                            pageIndex[0]++,
                            PAGE_SIZE_ALL)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseDataList<VideoMeta>>() {
                                @Override
                                public void accept(ResponseDataList<VideoMeta> metaDOResponseDataList) throws Exception {
                                    episodes.addAll(metaDOResponseDataList.getResults());
                                    totalCount[0] = metaDOResponseDataList.getTotalCount();
                                    // Paging stops once the collected count reaches the total, or
                                    // when the last collected episode number is 1 or less. With a
                                    // total of 650 and 300 per page, the third page brings the
                                    // count to 650 and ends the loop.
                                    if (episodes.size() >= totalCount[0] ||
                                            episodes.get(episodes.size() - 1).getEpisode() <= 1) {
                                        isFinished[0] = true;
                                    }
                                    latch.countDown();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // An error ends paging and keeps the throwable for reporting
                                    // after the loop.
                                    isFinished[0] = true;
                                    error[0] = throwable;
                                    latch.countDown();
                                }
                            });
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // An interrupt while waiting ends paging and is reported the same way as a
                        // request error.
                        isFinished[0] = true;
                        error[0] = e;
                    }
                }

                // Episodes are set on the season only when no error occurred; on error the partial
                // list is dropped.
                if (error[0] == null) {
                    season.setEpidodes(episodes);
                    if (success != null) {
                        success.run();
                    }
                } else {
                    ToastUtils.showToast(getApplication(), ExceptionTranslator.getErrorMessage(error[0], getApplication()));

                    if (failure != null) {
                        failure.run();
                    }
                }

                // Cleared after either outcome, from the worker thread.
                setLoading(false);
            }
        });
    }
}
