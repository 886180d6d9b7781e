/*
 * Shows the seasons of the current series in three leanback grids (a season column, a row of
 * episode-range tabs and a grid of episodes) and lets the user add the focused episode to the
 * cache. startActivity packs the ids into extras, and initIntent hands them to the view model.
 * initData then reads the season list from MfcDetailHelper, builds the presenters and adapters,
 * wires the listeners and fills the default season. The selection listeners keep a set of shared
 * cursor fields up to date, and clicks read those fields. A season click asks the view model for
 * that season's episodes, whose LiveData then redraws the tabs and the content grid through
 * showEpisodeContent.
 */
package com.cv.media.m.meta.vod.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.ui.drawer.MenuViewNavigator;
import com.cv.media.lib.common_utils.ntp.TrueTime;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.databinding.MMetaVodCacheBinding;
import com.cv.media.m.meta.vod.detail.playsource.PlaySourceDialog;
import com.cv.media.m.meta.vod.utils.MetaUtils;
import com.cv.media.m.meta.vod.utils.UiUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps two season cursors: the row under focus (curSelect*) and the season whose episodes are on
 * screen (curShowing*). Only a click on a season copies the first into the second.
 */
public class VodCacheActivity extends MVVMBaseActivity<VodCacheViewModel, MMetaVodCacheBinding> {

    private final static String TAG = "VodCache";
    /**
     * Episodes per range tab. A content position maps to a season-wide index as curContentBase *
     * 20 + position, so tab 2, position 3 gives episode index 43.
     */
    private static final int episodeSegment = 20;
    private FocusHighLightView mFocusHighLightView;
    private List<SeasonMeta> curSeasonMetaList;
    /**
     * Season number of the season whose episodes are displayed; set from defaultIndex at start and
     * replaced on each season click.
     */
    private int curShowingSeasonNo = 0;
    /**
     * Season number, index and meta of the focused season row, written by the season grid's
     * selection listener before any click uses them.
     */
    private int curSelectSeasonNo = 0;
    private int curSelectSeasonIndex = 0;
    private SeasonMeta curSelectSeasonMeta = null;
    private int curShowingSeasonIndex = 0;
    private SeasonMeta curShowingSeasonMeta = null;
    /**
     * Index of the chosen episode-range tab, used as the multiplier of episodeSegment when mapping
     * content positions to episodes.
     */
    private int curContentBase = 0;
    private int curContentIndex = 0;
    /**
     * Episode under focus in the content grid; onClickItem and isCache read it, and it stays null
     * until a content item is selected.
     */
    private VideoMeta curSelectVideoMeta;
    /**
     * Episode list that content positions index into; it points at a season's own list or at a
     * copy made in showEpisodeContent.
     */
    private List<VideoMeta> curContentVideoMetaList;
    private PlaySourceDialog mPlaySourceDialog;
    /**
     * Static, so one value is shared by every instance; each launch overwrites it from the
     * CACHE_DEFAULT_INDEX extra before it is read.
     */
    private static int defaultIndex = 0;
    private ArrayObjectAdapter seasonArrayObjectAdapter;
    private ArrayObjectAdapter episodeArrayObjectAdapter;
    private ArrayObjectAdapter episodeContentArrayObjectAdapter;
    private CacheSeasonPresenter seasonPresenter;
    private CacheEpisodePresenter episodePresenter;
    /**
     * Range-tab labels, rebuilt from the last episode's number through MetaUtils.getEpisodeTitle;
     * tab position n reads label n.
     */
    private List<String> curEpisodeTitle = new ArrayList<>();
    private CacheEpisodeContentPresenter episodeContentPresenter;
    /**
     * Starts at -1 and becomes 0 on a season click or the tab position on a tab selection; the tab
     * listener treats -1 as tab 0.
     */
    private int curSelectEpisodeIndex = -1;

    /**
     * Packs the launch arguments under the keys initIntent reads back. rate is unboxed by
     * putDouble, so it must not be null.
     */
    public static void startActivity(Context context, long id, String meta, Double rate, String mode, int index) {

        Intent intent = new Intent(context, VodCacheActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("VIDEO_ID", id);
        bundle.putString("IMDB_ID", meta);
        bundle.putDouble("RATE_ID", rate);
        bundle.putString("DISPLAY_MODE", mode);
        bundle.putInt("CACHE_DEFAULT_INDEX", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.m_meta_vod_cache;
    }

    @Override
    protected int getBindingVariable() {
        return BR.cacheMeta;
    }


    /**
     * Order matters here: initPresenter creates the adapters that initListener and
     * showDefaultSeasonData fill, and initFocus builds the highlight view first. When the intent
     * is missing or the season list is empty, the method returns before any adapter exists and the
     * grids stay empty.
     */
    @Override
    protected void initData() {

        // Setup goes on only when initIntent returned true; false means the activity has already
        // called finish.
        if (initIntent()) {
            // do nothing
        } else {
            return;
        }

        // The season list comes from the shared detail helper, not from the extras, which carry
        // only ids and display settings.
        curSeasonMetaList = MfcDetailHelper.getCurSeasonMetaList();
        if (null == curSeasonMetaList || curSeasonMetaList.size() <= 0) {
            Logger.i(TAG, "------>VodCacheActivity curSeasonMetaList is null!");
            return;
        }

        initFocus();
        initPresenter();
        initListener();
        MenuViewNavigator.in(this, -1, false);
        mBinding.vodCacheTitle.setText(MfcDetailHelper.getCurMediaMeta().getTitle());
        // Puts the season column on the same season whose episodes showDefaultSeasonData is about
        // to show.
        mBinding.mainLeftTvSeasons.setSelectedPosition(defaultIndex);
        showDefaultSeasonData();
    }

    /**
     * Missing extras fall back to defaults: video id -1, rate 0.0, default index 0, and display
     * mode "hide3d" when it is null or empty.
     */
    private boolean initIntent() {
        if (getIntent() == null) {
            finish();
            return false;
        }

        Intent intent = getIntent();
        long videoId = intent.getLongExtra("VIDEO_ID", -1);
        String meta = intent.getStringExtra("IMDB_ID");
        String displayMode = intent.getStringExtra("DISPLAY_MODE");
        Double rate = intent.getDoubleExtra("RATE_ID", 0.0);
        defaultIndex = intent.getIntExtra("CACHE_DEFAULT_INDEX", 0);

        if (TextUtils.isEmpty(displayMode)) {
            displayMode = "hide3d";
        }

        mViewModel.initCacheData(videoId, meta, displayMode, rate);
        return true;
    }

    /**
     * Each grid gets a presenter wrapped in an ArrayObjectAdapter inside an ItemBridgeAdapter, so
     * later addAll and clear calls on the ArrayObjectAdapter redraw that grid. Focus is requested
     * on each grid in turn; showDefaultContent asks for content focus again after a delay.
     */
    private void initPresenter() {
        seasonPresenter = new CacheSeasonPresenter();
        seasonPresenter.setOnItemClickListener(new CacheSeasonPresenter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                Logger.i(TAG, "------>season.onItemClick");
                curContentBase = 0;
                curSelectEpisodeIndex = 0;
                curShowingSeasonIndex = curSelectSeasonIndex;
                curShowingSeasonNo = curSelectSeasonNo;
                // curSelectSeasonMeta is only set by the season grid's selection listener, so a
                // click relies on that listener having run for the focused row.
                mViewModel.fetchSeasonEpisode(curSelectSeasonMeta);
                Logger.i(TAG, "------>curShowingSeasonMeta.SeasonNo = " + curSeasonMetaList.get(curShowingSeasonIndex).getSeasonNo());

                if (null != seasonPresenter) {
                    // Moves the check mark to the clicked season; notifyDataSetChanged rebinds
                    // every row so the old mark is cleared.
                    seasonPresenter.setCurCheckSeasonNo(curShowingSeasonNo);
                    mBinding.mainLeftTvSeasons.getAdapter().notifyDataSetChanged();
                }
            }
        });
        // The first check mark sits on the default season; defaultIndex must lie inside the season
        // list or get throws.
        seasonPresenter.setCurCheckSeasonNo(curSeasonMetaList.get(defaultIndex).getSeasonNo());
        seasonArrayObjectAdapter = new ArrayObjectAdapter(seasonPresenter);
        ItemBridgeAdapter seasonItemBridgeAdapter = new ItemBridgeAdapter(seasonArrayObjectAdapter);
        mBinding.mainLeftTvSeasons.setAdapter(seasonItemBridgeAdapter);
        mBinding.mainLeftTvSeasons.requestFocus();

        episodePresenter = new CacheEpisodePresenter();
        episodeArrayObjectAdapter = new ArrayObjectAdapter(episodePresenter);
        ItemBridgeAdapter episodeItemBridgeAdapter = new ItemBridgeAdapter(episodeArrayObjectAdapter);
        mBinding.mainTopTvEpisodes.setAdapter(episodeItemBridgeAdapter);
        mBinding.mainTopTvEpisodes.requestFocus();

        episodeContentPresenter = new CacheEpisodeContentPresenter();
        episodeContentPresenter.setOnItemClickListener(new CacheEpisodeContentPresenter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                Logger.i(TAG, "------>episodeContent.onClickItem()");
                onClickItem();
            }
        });
        episodeContentArrayObjectAdapter = new ArrayObjectAdapter(episodeContentPresenter);
        ItemBridgeAdapter contentItemBridgeAdapter = new ItemBridgeAdapter(episodeContentArrayObjectAdapter);
        mBinding.mainContent.setAdapter(contentItemBridgeAdapter);
        mBinding.mainContent.requestFocus();
    }

    private void initListener() {
        // Selection in the season column only records the focused season; no episodes load until
        // that season is clicked.
        mBinding.mainLeftTvSeasons.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                if (null == curSeasonMetaList || curSeasonMetaList.size() <= 0) {
                    return;
                }
                curSelectSeasonIndex = position;
                curSelectSeasonNo = curSeasonMetaList.get(curSelectSeasonIndex).getSeasonNo();
                curSelectSeasonMeta = curSeasonMetaList.get(curSelectSeasonIndex);
                Logger.i(TAG, "------>curSelectSeasonNo/curSelectSeasonIndex = " + curSelectSeasonNo + "/" + curSelectSeasonIndex);
            }
        });

        // position is the tab index. The guard rejects positions above size / 20; for example, 45
        // episodes give 45 / 20 = 2, so tabs 0 to 2 pass.
        mBinding.mainTopTvEpisodes.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                if (null == curSeasonMetaList || curSeasonMetaList.size() <= 0 || curShowingSeasonIndex >= curSeasonMetaList.size()) {
                    return;
                }
                // Episodes are read from the displayed season in curSeasonMetaList, not from the
                // view model's fetched data.
                curContentVideoMetaList = curSeasonMetaList.get(curShowingSeasonIndex).getEpidodes();
                if (null == curContentVideoMetaList || curContentVideoMetaList.size() <= 0 || position > (curContentVideoMetaList.size() / episodeSegment)) {
                    return;
                }

                Logger.i(TAG, "------>EpisodeNo = " + position);
                curContentBase = position;
                curSelectEpisodeIndex = position;
                if (null != episodePresenter && curEpisodeTitle.size() > 0 && position < curEpisodeTitle.size()) {
                    episodePresenter.setCheckItemValue(curEpisodeTitle.get(position));
                    // A RecyclerView throws IllegalStateException if its adapter is notified while
                    // it computes layout, so the tab row is rebound only outside a layout pass.
                    if (!mBinding.mainTopTvEpisodes.isComputingLayout()) {
                        if (null != mBinding.mainTopTvEpisodes.getAdapter()) {
                            mBinding.mainTopTvEpisodes.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
                // Replaces the content grid with the 20-episode slice for the chosen tab.
                updateTvContentWithFocusEpisodeTab(curSelectEpisodeIndex > -1 ? curSelectEpisodeIndex : 0);
            }
        });

        mBinding.mainContent.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                // Maps the position inside the shown slice to an index in the whole episode list;
                // for example, tab 1 with position 5 gives 1 * 20 + 5 = 25. Out-of-range results
                // are ignored and the previous selection is kept.
                curContentIndex = curContentBase * episodeSegment + position;
                Logger.i(TAG, "------>curContentIndex = " + curContentIndex);
                if (null == curContentVideoMetaList || curContentIndex < 0 || curContentIndex >= curContentVideoMetaList.size()) {
                    return;
                }
                curSelectVideoMeta = curContentVideoMetaList.get(curContentIndex);
                Logger.i(TAG, "--------->curSelectVideoMeta = \n" + curSelectVideoMeta);

                // Stores the series id of the focused episode in the view model ahead of any cache
                // request.
                mViewModel.setSeriesId(curSelectVideoMeta.getSeriesId());
            }
        });

        // A left key press on the content grid jumps straight to the season column, skipping the
        // tab row; returning true consumes the event so the grid does not move its own focus.
        mBinding.mainContent.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                    if (null != mBinding.mainLeftTvSeasons) {
                        mBinding.mainLeftTvSeasons.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });

        mBinding.mainContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom edge uses the c_ui_sm_20 spacing; the other three edges use
                // c_ui_sm_0.
                outRect.set(getDimensionPixelSize(R.dimen.c_ui_sm_0), getDimensionPixelSize(R.dimen.c_ui_sm_0),
                        getDimensionPixelSize(R.dimen.c_ui_sm_0), getDimensionPixelSize(R.dimen.c_ui_sm_20));
            }
        });
        // The emitted value is ignored; every argument is read from the showPlaySourceDialogInfo
        // object itself.
        mViewModel.showPlaySourceDialogInfo.observe(this, aBoolean -> {
            showPlaySourceDialog(mViewModel.showPlaySourceDialogInfo.isShowLanguage(), mViewModel.showPlaySourceDialogInfo.getPlayInfo(), mViewModel.showPlaySourceDialogInfo.getPlaySourceMap(),
                    mViewModel.showPlaySourceDialogInfo.getPlayResolutionMap(), mViewModel.showPlaySourceDialogInfo.getCloudPlaySources(), mViewModel.showPlaySourceDialogInfo.getPlaySourceChooser());
        });
        // Fires after fetchSeasonEpisode from a season click, and redraws the tabs and content
        // from the fetched season.
        mViewModel.mEpisodeLiveData.observe(this, integer -> showEpisodeContent());
        mViewModel.isLoading().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
    }

    private int getDimensionPixelSize(@DimenRes int id) {
        return UiUtils.getDimensionPixelSize(getApplicationContext(), id);
    }

    /**
     * Fills the content grid with episodes [20 * t, min(20 * (t + 1), size)) of a season. For
     * example, with 45 episodes and t = 2 this is subList(40, 45), the last five episodes. The
     * grid is cleared first, so only one slice shows at a time.
     */
    private void updateTvContentWithFocusEpisodeTab(int episodeType) {
        if (null != episodeContentArrayObjectAdapter) {
            Logger.i(TAG, "------>curSelectSeasonIndex = " + curSelectSeasonIndex);
            Logger.i(TAG, "------>curShowingSeasonIndex = " + curShowingSeasonIndex);
            if (curShowingSeasonIndex > -1) {
                int size = 0;
                if (episodeContentArrayObjectAdapter.size() > 0) {
                    episodeContentArrayObjectAdapter.clear();
                }
                size = curSeasonMetaList.get(curShowingSeasonIndex).getEpidodes().size();
                if (curShowingSeasonIndex > -1 && curShowingSeasonIndex < size) {
                    episodeContentArrayObjectAdapter.addAll(0, curSeasonMetaList.get(curShowingSeasonIndex).getEpidodes().subList(episodeSegment * episodeType, ((episodeSegment * (episodeType + 1)) < size)
                            ? (episodeSegment * (episodeType + 1)) : size));
                } else {
                    size = curSeasonMetaList.get(0).getEpidodes().size();
                    episodeContentArrayObjectAdapter.addAll(0, curSeasonMetaList.get(0).getEpidodes().subList(episodeSegment * episodeType, ((episodeSegment * (episodeType + 1)) < size)
                            ? (episodeSegment * (episodeType + 1)) : size));
                }
            }
        }
    }

    /**
     * Builds one dialog on first use and reuses it. Each call pushes the source and resolution
     * maps, then the play info and chooser, and shows it. Any exception is printed and swallowed,
     * which leaves the dialog unshown.
     */
    private void showPlaySourceDialog(boolean showLanguage, PlayInfo playInfo, HashMap<String, List<CloudPlaySource>> playSources, HashMap<String, List<String>> playResolutionMap,
                                      List<MediaPlaySource> cloudPlaySources, PlaySourceDialog.PlaySourceChooser chooser) {
        try {
            if (mPlaySourceDialog == null) {
                mPlaySourceDialog = new PlaySourceDialog(VodCacheActivity.this);
            }
            mPlaySourceDialog.updatePlaySource(playSources);
            mPlaySourceDialog.updateResolutionSource(playResolutionMap);
            mPlaySourceDialog.setPlaySource(playInfo, cloudPlaySources, chooser);
            mPlaySourceDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSeasonData() {

        if (null == curSeasonMetaList || curSeasonMetaList.size() <= 0) {
            return;
        }

        if (null != seasonPresenter) {
            seasonPresenter.setCurCheckSeasonNo(curSeasonMetaList.get(0).getSeasonNo());
        }

        if (null != seasonArrayObjectAdapter) {
            seasonArrayObjectAdapter.addAll(0, curSeasonMetaList);
        }

        if (curShowingSeasonNo > 0) {
            initEpisodeTab(curSeasonMetaList.get(curShowingSeasonIndex).getEpidodes().size());
        } else {
            initEpisodeTab(curSeasonMetaList.get(0).getEpidodes().size());
        }
        showContent();
    }

    /**
     * Sets the showing cursor and curSelectSeasonNo from defaultIndex. curSelectSeasonIndex and
     * curSelectSeasonMeta are left to the season grid's selection listener.
     */
    private void showDefaultSeasonData() {
        if (null == curSeasonMetaList || curSeasonMetaList.size() <= 0) {
            return;
        }
        curShowingSeasonIndex = defaultIndex;
        curSelectSeasonNo = curSeasonMetaList.get(defaultIndex).getSeasonNo();
        curShowingSeasonNo = curSelectSeasonNo;
        if (null != seasonPresenter) {
            seasonPresenter.setCurCheckSeasonNo(curSeasonMetaList.get(defaultIndex).getSeasonNo());
        }

        if (null != seasonArrayObjectAdapter) {
            // The season adapter is not cleared first, so this must run only once per activity or
            // the rows would appear twice.
            seasonArrayObjectAdapter.addAll(0, curSeasonMetaList);
        }

        initDefaultEpisodeTab(curSeasonMetaList.get(defaultIndex).getEpidodes());
        showDefaultContent();
    }


    /**
     * Runs when fetched episodes arrive. It keeps its own copy of the list for content indexing,
     * rebuilds the tabs and puts every episode of the season into the content grid; a 20-episode
     * slice appears only once a tab is selected.
     */
    private void showEpisodeContent() {
        List<VideoMeta> episodes = mViewModel.mEpisodeLiveData.getSeasonMeta().getEpidodes();
        if (null == episodes || episodes.size() <= 0) {
            Logger.i(TAG, "------>showEpisodeContent error......");
            return;
        }
        curContentVideoMetaList = new ArrayList<>(episodes);
        updateEpisodeTab(episodes);
        updateTvContent(episodes);
    }

    /**
     * Seasons of 20 episodes or fewer get no tab row: it is hidden and made unfocusable so the
     * D-pad skips it. With 21 or more, labels are built from the last episode's number, and the
     * first label is checked. The adapter is not cleared, so this suits only the first fill.
     */
    private void initDefaultEpisodeTab(List<VideoMeta> videoMetaList) {
        if (null == videoMetaList || videoMetaList.isEmpty()) {
            return;
        }
        int episodeTotal = videoMetaList.size();
        Logger.i(TAG, "------>episodeTotal = " + episodeTotal);
        if (episodeTotal <= episodeSegment) {
            mBinding.mainTopTvEpisodes.setVisibility(View.INVISIBLE);
            mBinding.mainTopTvEpisodes.setFocusable(false);
            mBinding.mainTopTvEpisodes.setFocusableInTouchMode(false);
            return;
        }

        mBinding.mainTopTvEpisodes.setVisibility(View.VISIBLE);
        mBinding.mainTopTvEpisodes.setFocusable(true);
        mBinding.mainTopTvEpisodes.setFocusableInTouchMode(true);

        if (null != episodeArrayObjectAdapter) {
            if (null != curEpisodeTitle) {
                curEpisodeTitle.clear();
                curEpisodeTitle.addAll(MetaUtils.getEpisodeTitle(videoMetaList.get(episodeTotal - 1).getEpisode()));
            }
            if (null != episodePresenter && curEpisodeTitle.size() > 0) {
                episodePresenter.setCheckItemValue(curEpisodeTitle.get(0));
                episodeArrayObjectAdapter.addAll(0, curEpisodeTitle);
            }
        }
    }

    private void initEpisodeTab(int size) {

        int episodeTotal = 0;
        List<VideoMeta> videoMetaList = null;
        if (curShowingSeasonNo > 0) {
            episodeTotal = curSeasonMetaList.get(size).getEpidodes().size();
            videoMetaList = curSeasonMetaList.get(size).getEpidodes();
        } else {
            episodeTotal = curSeasonMetaList.get(0).getEpidodes().size();
            videoMetaList = curSeasonMetaList.get(0).getEpidodes();
        }
        Logger.i(TAG, "------>episodeTotal = " + episodeTotal);
        if (episodeTotal <= episodeSegment) {
            mBinding.mainTopTvEpisodes.setVisibility(View.INVISIBLE);
            mBinding.mainTopTvEpisodes.setFocusable(false);
            mBinding.mainTopTvEpisodes.setFocusableInTouchMode(false);
            return;
        }

        mBinding.mainTopTvEpisodes.setVisibility(View.VISIBLE);
        mBinding.mainTopTvEpisodes.setFocusable(true);
        mBinding.mainTopTvEpisodes.setFocusableInTouchMode(true);

        if (null != episodeArrayObjectAdapter) {
            if (null != curEpisodeTitle) {
                curEpisodeTitle.clear();
                curEpisodeTitle.addAll(MetaUtils.getEpisodeTitle(videoMetaList.get(episodeTotal - 1).getEpisode()));
            }
            if (null != episodePresenter && curEpisodeTitle.size() > 0) {
                episodePresenter.setCheckItemValue(curEpisodeTitle.get(0));
                episodeArrayObjectAdapter.addAll(0, curEpisodeTitle);
            }
        }
    }

    /**
     * Works like initDefaultEpisodeTab but clears the tab adapter before refilling, because it
     * runs again after each season click. It also hides the row when the adapter does not exist
     * yet.
     */
    private void updateEpisodeTab(List<VideoMeta> videoMetaList) {
        if (null == videoMetaList || videoMetaList.isEmpty()) {
            return;
        }
        int episodeTotal = videoMetaList.size();
        if (episodeTotal <= episodeSegment || null == episodeArrayObjectAdapter) {
            mBinding.mainTopTvEpisodes.setVisibility(View.INVISIBLE);
            mBinding.mainTopTvEpisodes.setFocusable(false);
            mBinding.mainTopTvEpisodes.setFocusableInTouchMode(false);
            return;
        }

        mBinding.mainTopTvEpisodes.setVisibility(View.VISIBLE);
        mBinding.mainTopTvEpisodes.setFocusable(true);
        mBinding.mainTopTvEpisodes.setFocusableInTouchMode(true);

        List<String> list = MetaUtils.getEpisodeTitle(videoMetaList.get(episodeTotal - 1).getEpisode());
        if (null != curEpisodeTitle) {
            curEpisodeTitle.clear();
            curEpisodeTitle.addAll(list);
        }

        if (episodeArrayObjectAdapter.size() > 0) {
            episodeArrayObjectAdapter.clear();
        }

        if (null != episodePresenter && curEpisodeTitle.size() > 0) {
            episodePresenter.setCheckItemValue(curEpisodeTitle.get(0));
            episodeArrayObjectAdapter.addAll(0, curEpisodeTitle);
        }
    }

    /**
     * Replaces the content grid's items with the given list; an empty or null list leaves the grid
     * as it was.
     */
    private void updateTvContent(List<VideoMeta> videoMetaList) {
        if (null == videoMetaList || videoMetaList.size() <= 0) {
            return;
        }

        if (null != episodeContentArrayObjectAdapter) {
            if (episodeContentArrayObjectAdapter.size() > 0) {
                episodeContentArrayObjectAdapter.clear();
            }
            episodeContentArrayObjectAdapter.addAll(0, videoMetaList);
        }
    }

    /**
     * Shows every episode of the default season. The focus request waits 100 ms after posting so
     * the grid has time to take in its new rows, and any exception from it is only logged.
     */
    private void showDefaultContent() {
        if (null == curSeasonMetaList || curSeasonMetaList.size() <= 0) {
            return;
        }

        // Here the list is the season's own list, not a copy as in showEpisodeContent.
        curContentVideoMetaList = curSeasonMetaList.get(defaultIndex).getEpidodes();
        episodeContentArrayObjectAdapter.addAll(0, curSeasonMetaList.get(defaultIndex).getEpidodes());
        mBinding.mainContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mBinding.mainContent.requestFocus();
                } catch (Exception e) {
                    Logger.i(TAG, "------>requestFocus(). " + e.getMessage());
                }
            }
        }, 100);
    }

    private void showContent() {
        if (null == curSeasonMetaList || curSeasonMetaList.size() <= 0) {
            return;
        }

        if (curShowingSeasonNo > 0) {
            curContentVideoMetaList = curSeasonMetaList.get(curShowingSeasonIndex).getEpidodes();
            episodeContentArrayObjectAdapter.addAll(0, curSeasonMetaList.get(curShowingSeasonIndex).getEpidodes());
        } else {
            curContentVideoMetaList = curSeasonMetaList.get(0).getEpidodes();
            episodeContentArrayObjectAdapter.addAll(0, curSeasonMetaList.get(0).getEpidodes());
        }
        mBinding.mainContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mBinding.mainContent.requestFocus();
                } catch (Exception e) {
                    Logger.i(TAG, "------>requestFocus(). " + e.getMessage());
                }
            }
        }, 100);
    }

    /**
     * Before each focus move, MenuViewNavigator gets the change first. Then the root view, the
     * left menu items and episode content items get null and a transparent background, while any
     * other view is returned to be highlighted. afterHighLight restores the normal highlight
     * background for the next highlighted view.
     */
    private void initFocus() {
        mFocusHighLightView = new FocusHighLightView(this) {
            @Override
            public View beforeHighLight(View oldView, View newView) {

                MenuViewNavigator.beforeHighLight(VodCacheActivity.this, oldView, newView);
                View retView = newView;
                if (newView == null || newView == mBinding.mMetaVodCacheRoot) {
                    retView = null;
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return retView;
                }

                if (targetIsLeftMenuId(newView)) {
                    retView = null;
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return retView;
                }

                if (newView.getId() == R.id.m_meta_episode_content_item_root) {
                    retView = null;
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return retView;
                }

                return retView;
            }

            @Override
            public void afterHighLight(View focusedView) {
                mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_normal_detail);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts on the episode last focused in the content grid. The cache lookup runs on an io thread
     * and its result is handled on the main thread. An episode already cached gets the "already in
     * cache" toast. One not cached with linked == 1 goes to cache(). Any other gets the "not
     * connected" toast.
     */
    private void onClickItem() {

        if (null == curSelectVideoMeta) {
            Logger.i(TAG, "------>cache null == curSelectVideoMeta");
            return;
        }
        Logger.i(TAG, "------>curSelectVideoMeta = " + curSelectVideoMeta.toString());

        // The emitted 1 is never used; it only carries the lookup onto the io scheduler.
        Observable.just(1).subscribeOn(Schedulers.io()).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(@NonNull Integer integer) throws Exception {
                Logger.i(TAG, "------>isCache mVideoId = " + mViewModel.getVideoId());
                Logger.i(TAG, "------>isCache seasonId = " + curSelectVideoMeta.getSeason());
                Logger.i(TAG, "------>isCache episodeId = " + curSelectVideoMeta.getEpisode());
                return DetailHelper.isCache(mViewModel.getVideoId(), curSelectVideoMeta.getSeason(), curSelectVideoMeta.getEpisode(), mViewModel.getDisplayMode());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(

                // OnNext
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        // For example, linked 0 with a true lookup still shows "already in cache",
                        // since the lookup result is tested before linked matters.
                        if (curSelectVideoMeta.getLinked() == 1 || aBoolean) {
                            if (aBoolean) {
                                ToastUtils.showToast(getBaseContext(), R.string.video_already_in_cache, R.drawable.meta_toast_smile);
                            } else {
                                cache();
                            }
                        } else {
                            ToastUtils.showToast(getBaseContext(), R.string.vod_no_connected, R.drawable.c_ui_toast_err);
                        }
                    }
                },

                // onError
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }
        );
    }

    /**
     * Passes the view model a checker whose callbacks refer back to this screen. hasAdd asks the
     * cache directly, onAdd hands the focused episode and this same checker to onUserCacheClick,
     * and onRemove shows a toast chosen by whether removal succeeded.
     */
    private void cache() {
        mViewModel.cache(new ProfileChecker() {
            @Override
            public boolean hasAdd(Album album) {
                return isCache();
            }

            @Override
            public void onAdd(Album album) {
                mViewModel.onUserCacheClick(curSelectVideoMeta, this);
            }

            @Override
            public void onRemove(Album album) {
                if (mViewModel.onUserCacheUncheckedClick(curSelectVideoMeta)) {
                    ToastUtils.showToast(getApplication(), R.string.m_meta_vod_detail_removed_from_cache, R.drawable.meta_toast_smile);
                } else {
                    ToastUtils.showToast(getApplication(), R.string.m_meta_vod_detail_removed_from_cache_error, R.drawable.c_ui_toast_err);
                }

            }

            @Override
            public void setIsCheck(Album album, boolean isCache) {
                // Stores the flag as 1 or 0; a time is stamped only when the item is being cached,
                // so unchecking keeps the old time.
                album.setInCache(isCache ? 1 : 0);

                if (isCache) {
                    album.setInCacheTime(TrueTime.getInstance().currentTimeMillis());
                }
            }

            @Override
            public void updateUi(boolean isCache) {
            }
        });
    }

    /**
     * Runs the same cache lookup as onClickItem, but on the calling thread; it returns false when
     * no episode is focused.
     */
    private boolean isCache() {
        if (null != curSelectVideoMeta) {
            return DetailHelper.isCache(mViewModel.getVideoId(), curSelectVideoMeta.getSeason(), curSelectVideoMeta.getEpisode(), mViewModel.getDisplayMode());
        }
        return false;
    }

    /**
     * Returns true only for the eight left-menu item ids and false for null, so focus moving into
     * the menu is not highlighted by this screen.
     */
    private boolean targetIsLeftMenuId(View newView) {
        if (null != newView && newView.getId() == R.id.c_ui_menu_search) {
            return true;
        }
        if (null != newView && newView.getId() == R.id.c_ui_menu_home) {
            return true;
        }
        if (null != newView && newView.getId() == R.id.c_ui_menu_cloud) {
            return true;
        }
        if (null != newView && newView.getId() == R.id.c_ui_menu_message) {
            return true;
        }
        if (null != newView && newView.getId() == R.id.c_ui_menu_user) {
            return true;
        }
        if (null != newView && newView.getId() == R.id.c_ui_menu_pay) {
            return true;
        }
        if (null != newView && newView.getId() == R.id.c_ui_menu_setting) {
            return true;
        }
        if (null != newView && newView.getId() == R.id.c_ui_menu_help) {
            return true;
        }
        return false;
    }
}
