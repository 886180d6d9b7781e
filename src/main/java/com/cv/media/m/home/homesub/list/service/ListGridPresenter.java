/*
 * Drives a category-and-grid listing page. It fetches the playlists (categories) for listId,
 * caches pages of each category's items in a Data snapshot, and pushes converted display models to
 * ListGridView. The cache is keyed by item pool (Connected or All), by filter state and by
 * playlist id. fetchData builds a fresh Data whenever the category ids change and preloads the
 * first category in both pools. It then either applies that Data at once or parks it in
 * pendingData until onStart sees the view displayed. onClickCategory shows cached pages younger
 * than ten minutes or refetches them, fetchMore appends further pages, and a filter saved for a
 * category moves its lookups to the HasFilter branch. The live snapshot is swapped through the
 * currentData AtomicReference, and async callbacks compare against it to drop results that belong
 * to replaced data.
 */
package com.cv.media.m.home.homesub.list.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;

import com.cv.media.c.interfaces.service.vod.HomeFilter;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.HomeTag;
import com.cv.media.c.interfaces.service.vod.PlayListLayout;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.c.ui.listgrid.CategoryModel;
import com.cv.media.c.ui.listgrid.ItemModel;
import com.cv.media.c.ui.listgrid.Tag;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.callback.IAction;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.m.home.home.HomeView;
import com.cv.media.m.home.homesub.BaseHomeSubPresenter;
import com.cv.media.m.home.homesub.list.ListGridView;
import com.cv.media.m.home.homesub.list.api.ListGridAPI;
import com.cv.media.m.home.homesub.list.api.ListGridAPIImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Extends the home sub-page base, which supplies getView, getApi, listId, postArg and the
 * lifecycle and view-notification hooks overridden below.
 */
public class ListGridPresenter extends BaseHomeSubPresenter<ListGridView, ListGridAPI> {
    /**
     * Snapshot produced by a background refresh whose category ids changed. It is held until
     * onStart runs with the view displayed, then applied and set back to null; null means nothing
     * is waiting.
     */
    private Data pendingData;
    /**
     * Snapshot the UI currently reflects. applyData replaces it as a whole rather than editing it
     * field by field. Callbacks compare it by reference with the snapshot they captured to tell
     * whether their result still belongs to what is shown. It starts as an empty Data, so reads
     * before the first fetch see empty lists and index -1.
     */
    private AtomicReference<Data> currentData = new AtomicReference<>(new Data());

    /**
     * Timestamp stored on an item entry to force a refetch: onClickCategory treats an entry with
     * this stamp as stale whatever its age. It is negative, so it can never equal a real
     * elapsedRealtime reading.
     */
    protected static final long TS_INVALID = -2;

    /**
     * elapsedRealtime of the last finished root fetch. It is -1 while a request runs, which fails
     * the "> 0" checks in onStart so no second request starts. Success sets it to now; an error
     * sets it to now minus the update interval. The initial value is construction time, so the
     * first onStart can fetch.
     */
    protected volatile long lastDataDoneTs = SystemClock.elapsedRealtime();
    /**
     * Becomes true once a foreground fetch has applied data. Until then onStart chooses a
     * foreground fetch with loading and error UI over a silent background refresh.
     */
    protected volatile boolean isFirstDateFetched = false;
    /**
     * 10 * 60 * 1000 = 600,000 ms. onStart starts a background refresh of the category list once
     * lastDataDoneTs is at least this old.
     */
    protected final long durationCategoryDataUpdate = 10 * 60 * 1000L;
    /**
     * 600,000 ms. A cached item page older than this, measured from when its entry was first
     * created, is dropped and refetched when its category is opened.
     */
    protected final long durationItemDataValid = 10*60*1000L;
    /**
     * Guard handed to ThreadUtils.casLock where dataFilterSrc is checked, filled or copied: in
     * onStart, fetchFilterData, applyData and displayPlayListItems. Filter results arrive on a
     * callback while these paths read the list.
     */
    AtomicBoolean filterDataLock = new AtomicBoolean(false);

    public ListGridPresenter(ListGridView mViewRef) {
        super(mViewRef);
    }

    @Override
    protected ListGridAPI createAPI() {
        return new ListGridAPIImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle initData) {
        super.onCreate(savedInstanceState, initData);
    }

    /**
     * Runs only while the view is displayed. In order it applies a parked background snapshot,
     * restarts the browse timer, reloads the shown category if its cache entry is missing, loads
     * filters if none are held, and then picks between a first fetch and a timed refresh of the
     * category list.
     */
    @Override
    public void onStart() {
        super.onStart();

        // A background refresh only parks its result. Applying it here, between showLoading and
        // hideLoading, swaps it in when the user returns. Clearing pendingData afterwards prevents
        // a second apply on the next start.
        if (pendingData != null && getView().isDisplaying()) {
            getView().showLoading();
            applyData(pendingData);
            pendingData = null;
            getView().hideLoading();
        }

        if (getView().isDisplaying()) {
            // The timer restarts only when a category is selected and no timer is running.
            // displayStartTs is -1 at start and again after reportPlaylistBrowse has consumed it.
            if (currentData.get().displayingCategoryIndex >= 0 && displayStartTs < 0) {
                displayStartTs = SystemClock.elapsedRealtime();
            }

            // Without categories there is nothing to repair, and dataCategorySrc.get would throw
            // on an empty list.
            if (!currentData.get().dataCategorySrc.isEmpty()) {
                final PlaylistModel categorySrc = currentData.get().dataCategorySrc.get(currentData.get().displayingCategoryIndex);
                final Map<HomeFilter, FilterData> filter = currentData.get().dataCategorySrcIdToFilter.get(categorySrc.id);
                final DisplayingItemsFilterStatus filterStatus = filter != null ? DisplayingItemsFilterStatus.HasFilter : DisplayingItemsFilterStatus.NoFilter;
                final DisplayingItemsStatus itemsStatus = currentData.get().displayingItemsStatus;
                // This chain of get calls relies on Data's constructor having created every pool
                // and filter-state map, so only the final per-id lookup can return null.
                final Pair<Long, List<PlaylistItemModel>> dataSrcNode = currentData.get().dataItemSrc.get(itemsStatus).get(filterStatus).get(categorySrc.id);

                // 处理脏数据导致的问题：当前分类id取到的item source 为空
                if (dataSrcNode == null) {
                    // A forced click on the same index keeps the saved filter and requests the
                    // entry again for the current pool and filter state.
                    onClickCategory(true, currentData.get().displayingCategoryIndex);
                }
            }

            // do fetch filter data
            final boolean isNeedToUpdateFilterDataSrc = (boolean) ThreadUtils.casLock(filterDataLock, (IAction) () -> currentData.get().dataFilterSrc.isEmpty());
            if (isNeedToUpdateFilterDataSrc) {
                fetchFilterData();
            }

            // do fetch root data
            final boolean needFetch = getView().isDisplaying() && lastDataDoneTs > 0 && !isFirstDateFetched;
            // Example: last done at 1,000,000 ms and now 1,600,000 ms gives 600,000 ≥ 600,000, so
            // a silent refresh runs. If the ids changed, its new snapshot waits in pendingData for
            // the next onStart.
            final boolean needUpdate = getView().isDisplaying() && lastDataDoneTs > 0
                    && (SystemClock.elapsedRealtime() - lastDataDoneTs) >= durationCategoryDataUpdate;
            if (needFetch) {
                fetchData(false);
            } else if (needUpdate) {
                fetchData(true);
            }

        }
    }

    /**
     * Ends browse timing for the shown category. displayStartTs > 0 means a timer was started and
     * has not been reported yet.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (currentData.get().displayingCategoryIndex >= 0 && displayStartTs > 0) {
            reportPlaylistBrowse();
        }
    }

    /**
     * Sends the category id and name, its pool and the whole seconds spent viewing it to tracking.
     * It then resets displayStartTs to -1 so the same span is never reported twice. Example: start
     * 50,000 ms and now 125,500 ms gives 75,500 / 1000 = 75 seconds, because integer division
     * drops the fraction.
     */
    private void reportPlaylistBrowse() {
        if (currentData.get().dataCategorySrc.isEmpty())
            return;

        PlaylistModel currentDisplayCategorySrc = currentData.get().dataCategorySrc.get(currentData.get().displayingCategoryIndex);
        DisplayingItemsStatus currentDisplayItemsStatus = currentData.get().displayingItemsStatus;
        long duration = (SystemClock.elapsedRealtime() - displayStartTs) / 1000;

        displayStartTs = -1;
        TrackingService.get(MfcTracking.class).track_0401(currentDisplayCategorySrc.id + "", currentDisplayCategorySrc.name,
                currentDisplayItemsStatus == DisplayingItemsStatus.Connected ? MfcTracking.PlayListStatus.Connected : MfcTracking.PlayListStatus.All,
                duration);
    }

    @Override
    protected void onUpdateEvent() {
    }

    /**
     * Runs on a user-disk change. Cached item pages are emptied in place in both pools and filter
     * states, which keeps the containers that the lookup chains expect; categories, filters and
     * totalCount are left alone. The grid is then blanked and, if the page is shown, the current
     * category is refetched.
     */
    @Override
    protected void onUserDiskChanged() {
        // 清除所有缓存池数据(仅保留数据选项，不删除)
        for (DisplayingItemsStatus status : DisplayingItemsStatus.values()) {
            for (DisplayingItemsFilterStatus filterStatus : DisplayingItemsFilterStatus.values()) {
                currentData.get().dataItemSrc.get(status).get(filterStatus).clear();
                currentData.get().dataItemDisplay.get(status).get(filterStatus).clear();
            }
        }

        // 清空当前显示主题
        getView().showVideos(new ArrayList<>(), 0, true);

        // 由数据源状态确定显示方式
        if (getView().isDisplaying() && !currentData.get().dataCategorySrc.isEmpty()) {
            onClickCategory(true, currentData.get().displayingCategoryIndex);
        }
    }

    @Override
    protected void onUserAttractByContentAfterSwitch() {
    }

    /**
     * The reload button does a foreground fetch, so the page loading, success and failure states
     * are shown again.
     */
    @Override
    protected void onClickReloadBtn() {
        fetchData(false);
    }

    /**
     * Loads the filter types and keeps two parallel lists in the same order: the raw HomeFilter
     * objects and, for the dialog, pairs of type name and option names. Index i in the dialog
     * therefore maps to dataFilterSrc.get(i) in onConfirmFilter. The results go into whatever
     * snapshot is live when the callback runs, and applyData carries them into each new snapshot.
     * On error the list stays empty, so the next onStart asks again.
     */
    private void fetchFilterData() {
        getApi().fetchFilterData(new APIDataListener<List<HomeFilter>>() {
            @Override
            public void onSuccess(List<HomeFilter> result) {
                ThreadUtils.casLock(filterDataLock, (Runnable) () -> {
                    currentData.get().dataFilterSrc.clear();
                    currentData.get().dataFilterSrc.addAll(result);
                });

                // This rebuild is not done under the lock. Example: a filter type "Type" with
                // options A and B becomes the pair ("Type", [A, B]).
                currentData.get().dataFilterDisplay.clear();
                for (HomeFilter homeFilter : result) {
                    Pair<String, List<String>> item = new Pair<>(homeFilter.getFilterTypeName(), new ArrayList<>());
                    for (FilterData filterData : homeFilter.getFilterDatas()) {
                        item.second.add(filterData.getName());
                    }
                    currentData.get().dataFilterDisplay.add(item);
                }

                // The filter button is enabled only once filters exist and the shown category
                // allows filtering. displayPlayListItems keeps it disabled while dataFilterSrc is
                // empty.
                if(!currentData.get().dataCategorySrc.isEmpty() && currentData.get().dataCategorySrc.
                        get(currentData.get().displayingCategoryIndex).getCanFilter()){
                    getView().uiFilterBtnEnable();
                }

            }

            @Override
            public void onError(Throwable exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Fetches the category list and compares it with the shown one. If the ids changed, a fresh
     * Data is built: the first category's content is fetched in both pools, the call waits for
     * both answers, and the result is applied or parked. If the ids match, only the category
     * models and, if needed, the category bar are refreshed, and cached item pages stay in place.
     * A foreground call drives the page loading, success and failure UI; a background call stays
     * silent.
     */
    private void fetchData(final boolean isBackgroundUpdate) {
        // 请求进行时不可重复请求
        lastDataDoneTs = -1;

        // 前台请求
        if (!isBackgroundUpdate) {
            getView().uiPageLoading();
            // onFetchData and onFetchPlaylistSets are called only for a foreground fetch while
            // this sub-page is at display index 0.
            if (getView().getDisplayIndex() == 0) {
                onFetchData();
                onFetchPlaylistSets();
            }
        }

        getApi().fetchMainData(listId, false, new APIDataListener<HomeMetaModel>() {
            @Override
            public void onSuccess(HomeMetaModel homeMetaModel) {
                // empty data
                if (homeMetaModel.getResult().isEmpty()) {
                    Data newData = new Data();

                    if (isBackgroundUpdate) {
                        pendingData = newData;
                    } else {
                        isFirstDateFetched = true;
                        getView().uiPageSuccess();
                        applyData(newData);
                    }
                    return;
                }

                // check whether new datasrc handler
                boolean isPlayListSrcChanged = false;
                // The source counts as changed when the count differs or any id differs at the
                // same position. Example: old [5, 7] and new [5, 8] differ at i = 1. A reorder of
                // the same ids also counts as a change.
                if (currentData.get().dataCategorySrc.size() == homeMetaModel.getResult().size()) {
                    for (int i = 0; i < currentData.get().dataCategorySrc.size(); i++) {
                        if (currentData.get().dataCategorySrc.get(i).getId() != homeMetaModel.getResult().get(i).getId()) {
                            isPlayListSrcChanged = true;
                            break;
                        }
                    }
                } else {
                    isPlayListSrcChanged = true;
                }

                // check whether need refresh ui display
                List<CategoryModel> newCategoryDisplay = new ArrayList<>();
                for (PlaylistModel playlistModel : homeMetaModel.getResult()) {
                    CategoryModel category = new CategoryModel();
                    category.primaryId = playlistModel.id;
                    category.logo = playlistModel.getLogo();
                    category.logoHighlight = playlistModel.getLogo2();
                    category.title = playlistModel.getName();
                    newCategoryDisplay.add(category);
                }
                // Display models are compared only when the ids match. That guarantees equal
                // sizes, so index i is valid in both lists. CategoryModel.equals decides whether
                // the bar must be redrawn.
                boolean isPlayListUIChanged = isPlayListSrcChanged;
                if (!isPlayListSrcChanged) {
                    for (int i = 0; i < currentData.get().dataCategoryDisplay.size(); i++) {
                        CategoryModel oldItem = currentData.get().dataCategoryDisplay.get(i);
                        CategoryModel newItem = newCategoryDisplay.get(i);
                        if (!oldItem.equals(newItem)) {
                            isPlayListUIChanged = true;
                            break;
                        }
                    }
                }

                // New ids mean the cached pages may not match the categories, so everything is
                // rebuilt in a new Data and only the first category's items are preloaded.
                if (isPlayListSrcChanged) { // 构建全新展示所需数据
                    Data newData = new Data();
                    newData.dataCategorySrc.addAll(homeMetaModel.getResult());
                    newData.dataCategoryDisplay.addAll(newCategoryDisplay);

                    List<Long> ids = new ArrayList<>();
                    HashMap<Long, PlaylistModel> idToPlayList = new HashMap<>();
                    // The list is known to be non-empty because of the return above, so ids and
                    // idToPlayList hold exactly the first category. subList is a view over
                    // newData.dataCategorySrc, so playlistModelsNeedFetch.get(0) is that same
                    // object.
                    final List<PlaylistModel> playlistModelsNeedFetch = newData.dataCategorySrc.subList(0, 1);
                    for (PlaylistModel playlistModel : playlistModelsNeedFetch) {
                        ids.add(playlistModel.id);
                        idToPlayList.put(playlistModel.id, playlistModel);
                    }

                    final ArrayList<PlaylistModel> newPlaylistsContentSrcInConnected = new ArrayList<>();
                    final ArrayList<PlaylistModel> newPlaylistsContentSrcInAll = new ArrayList<>();

                    // fetch playlist content
                    if (!isBackgroundUpdate && getView().getDisplayIndex() == 0) {
                        onFetchPlaylistsContent();
                    }
                    // The latch has one count per pool request, counted down on success or on
                    // error. The await below therefore returns only after both the Connected and
                    // the All answers have come back.
                    final CountDownLatch countDownLatch = new CountDownLatch(2);
                    // A single id is fetched with a null filter, which asks for the category's
                    // unfiltered first page.
                    if (ids.size() == 1) {
                        getApi().fetchPlayListInConnected(ids.get(0), null, new APIDataListener<PlaylistModel>() {
                            @Override
                            public void onSuccess(PlaylistModel result) {
                                TrackingService.get(MfcTracking.class).track_0402(result.name, result.id + "",
                                        1+"", true, null);

                                newPlaylistsContentSrcInConnected.add(result);
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError(Throwable exception) {
                                String exceptionMsg = ExceptionTranslator.getErrorMessage(exception);
                                TrackingService.get(MfcTracking.class).track_0402(playlistModelsNeedFetch.get(0).name,
                                        playlistModelsNeedFetch.get(0).id + "",
                                        1+""
                                        , false, exceptionMsg);

                                countDownLatch.countDown();
                                exception.printStackTrace();
                            }
                        });

                        getApi().fetchPlayListInAll(ids.get(0), null, new APIDataListener<PlaylistModel>() {
                            @Override
                            public void onSuccess(PlaylistModel result) {
                                TrackingService.get(MfcTracking.class).track_0402(result.name, result.id + "",
                                        1+"", true, null);

                                newPlaylistsContentSrcInAll.add(result);
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError(Throwable exception) {
                                String exceptionMsg = ExceptionTranslator.getErrorMessage(exception);
                                TrackingService.get(MfcTracking.class).track_0402(playlistModelsNeedFetch.get(0).name,
                                        playlistModelsNeedFetch.get(0).id + "",
                                        1+""
                                        , false, exceptionMsg);


                                countDownLatch.countDown();
                                exception.printStackTrace();
                            }
                        });
                    } else {
                        getApi().fetchPlayListsInConnected(ids, new APIDataListener<List<PlaylistModel>>() {
                            @Override
                            public void onSuccess(List<PlaylistModel> result) {
                                for (PlaylistModel playlistModel : result) {
                                    TrackingService.get(MfcTracking.class).track_0402(playlistModel.name, playlistModel.id + "",
                                            1+"", true, null);
                                }

                                newPlaylistsContentSrcInConnected.addAll(result);
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError(Throwable exception) {
                                String exceptionMsg = ExceptionTranslator.getErrorMessage(exception);
                                for (PlaylistModel playlistModel : playlistModelsNeedFetch) {
                                    TrackingService.get(MfcTracking.class).track_0402(playlistModel.name, playlistModel.id + "",
                                            1+"", false, exceptionMsg);
                                }

                                countDownLatch.countDown();
                                exception.printStackTrace();
                            }
                        });

                        getApi().fetchPlayListsInAll(ids, new APIDataListener<List<PlaylistModel>>() {
                            @Override
                            public void onSuccess(List<PlaylistModel> result) {
                                for (PlaylistModel playlistModel : result) {
                                    TrackingService.get(MfcTracking.class).track_0402(playlistModel.name, playlistModel.id + "",
                                            1+"", true, null);
                                }

                                newPlaylistsContentSrcInAll.addAll(result);
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError(Throwable exception) {
                                String exceptionMsg = ExceptionTranslator.getErrorMessage(exception);
                                for (PlaylistModel playlistModel : playlistModelsNeedFetch) {
                                    TrackingService.get(MfcTracking.class).track_0402(playlistModel.name, playlistModel.id + "",
                                            1+"", false, exceptionMsg);
                                }

                                countDownLatch.countDown();
                                exception.printStackTrace();
                            }
                        });
                    }

                    try {
                        // await blocks the thread running this onSuccess until both pool callbacks
                        // have counted down. If interrupted, the exception is logged and
                        // processing goes on with whatever results have arrived.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Each fetched playlist gets its canFilter and layout copied onto the matching
                    // category object in newData, since idToPlayList holds those same instances.
                    // Its first page is then stored under NoFilter. The Connected loop runs
                    // second, so its values win when both answers differ.
                    for (PlaylistModel playlistModel : newPlaylistsContentSrcInAll) {
                        PlaylistModel origin = idToPlayList.get(playlistModel.id);
                        if (origin != null) {
                            origin.setCanFilter(playlistModel.getCanFilter());
                            origin.setLayout(playlistModel.layout);
                        }

                        handleItemsSrc(newData, DisplayingItemsStatus.All, DisplayingItemsFilterStatus.NoFilter, playlistModel, playlistModel.items, playlistModel.totalCount);
                    }
                    for (PlaylistModel playlistModel : newPlaylistsContentSrcInConnected) {
                        PlaylistModel origin = idToPlayList.get(playlistModel.id);
                        if (origin != null) {
                            origin.setCanFilter(playlistModel.getCanFilter());
                            origin.setLayout(playlistModel.layout);
                        }

                        handleItemsSrc(newData, DisplayingItemsStatus.Connected, DisplayingItemsFilterStatus.NoFilter, playlistModel, playlistModel.items, playlistModel.totalCount);
                    }

                    // A background refresh parks the new snapshot for onStart. A foreground one
                    // shows success and applies it at once, which also ends the first-fetch phase.
                    if (isBackgroundUpdate) {
                        pendingData = newData;
                    } else {
                        isFirstDateFetched = true;
                        getView().uiPageSuccess();
                        applyData(newData);
                    }

                } else { // 数据源未变，只更改部分UI
                    // Only a foreground fetch swaps in the new PlaylistModel objects. Cached item
                    // pages are keyed by id, so they stay usable in either case.
                    if (!isBackgroundUpdate) {
                        currentData.get().dataCategorySrc.clear();
                        currentData.get().dataCategorySrc.addAll(homeMetaModel.getResult());
                    }

                    // The bar is redrawn only when some display model differs. The highlight is
                    // set again afterwards, at the index that is still selected.
                    if (isPlayListUIChanged) {
                        currentData.get().dataCategoryDisplay.clear();
                        currentData.get().dataCategoryDisplay.addAll(newCategoryDisplay);

                        getView().showCategory(newCategoryDisplay, false);

                        getView().uiCategoryHighLight(currentData.get().displayingCategoryIndex);
                    }
                }

                // Marks the fetch as done. This lets onStart start the next one and starts the
                // ten-minute refresh clock.
                lastDataDoneTs = SystemClock.elapsedRealtime();
            }

            @Override
            public void onError(Throwable exception) {
                // A foreground failure shows a toast, posts this sub-page's index to HomeView as
                // failed and switches to the failure state. A background failure shows nothing.
                if (!isBackgroundUpdate) {
                    getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(exception, getView().provideActivity()));
                    postArg(HomeView.class, obtainArgsMap().put("KEY_HOME_SUB_PAGE_DATA_FAIL", getView().getDisplayIndex()));
                    getView().uiPageFail();
                }

                // 出现异常，下次显示时允许立即重新请求
                lastDataDoneTs = SystemClock.elapsedRealtime() - durationCategoryDataUpdate;

                exception.printStackTrace();
            }
        });
    }

    /**
     * Appends one page of a category's items into data under the given pool and filter state. The
     * raw items and their converted display models are stored side by side, so index i in the
     * display list matches index i in the raw list, which onClickItem relies on. Missing maps at
     * any level are created, and a null entry is treated as missing. totalCount is written only
     * when given; fetchMore passes null, so the first page's count stays.
     */
    private void handleItemsSrc(Data data, DisplayingItemsStatus status,
                                DisplayingItemsFilterStatus filterStatus,
                                final PlaylistModel playlistModel,
                                final List<PlaylistItemModel> itemModels,
                                final Integer totalCount) {


        HashMap<DisplayingItemsFilterStatus, HashMap<Long, Pair<Long, List<PlaylistItemModel>>>> filterStatusSrcNode = data.dataItemSrc.get(status);
        filterStatusSrcNode = filterStatusSrcNode == null ? new HashMap<>() : filterStatusSrcNode;

        HashMap<DisplayingItemsFilterStatus, HashMap<Long, List<ItemModel>>> filterStatusDisplayNode = data.dataItemDisplay.get(status);
        filterStatusDisplayNode = filterStatusDisplayNode == null ? new HashMap<>() : filterStatusDisplayNode;

        HashMap<Long, Pair<Long, List<PlaylistItemModel>>> idSrcNode = filterStatusSrcNode.get(filterStatus);
        idSrcNode = idSrcNode == null ? new HashMap<>() : idSrcNode;
        HashMap<Long, List<ItemModel>> idDisplayNode = filterStatusDisplayNode.get(filterStatus);
        idDisplayNode = idDisplayNode == null ? new HashMap<>() : idDisplayNode;

        Pair<Long, List<PlaylistItemModel>> dataSrcNode = idSrcNode.get(playlistModel.id);
        // The timestamp is set only when the entry is created, so appended pages never extend its
        // life. Example: an entry created at 2,000,000 ms expires in onClickCategory once
        // elapsedRealtime reaches 2,600,000, however many pages have been added.
        dataSrcNode = dataSrcNode == null ? new Pair<>(SystemClock.elapsedRealtime(), new ArrayList<>()) : dataSrcNode;
        dataSrcNode.second.addAll(itemModels);


        List<ItemModel> dataDisplayNode = idDisplayNode.get(playlistModel.id);
        dataDisplayNode = dataDisplayNode == null ? new ArrayList<>() : dataDisplayNode;
        for (PlaylistItemModel itemModel : itemModels) {
            // convertItemSrcToDisplay throws on a null layout, so playlistModel.layout must be set
            // before this call. onClickCategory copies it from the result before storing.
            dataDisplayNode.add(convertItemSrcToDisplay(playlistModel.layout, itemModel));
        }

        // Putting the nodes back changes nothing for maps that already existed, but links any
        // newly created maps into data.
        idSrcNode.put(playlistModel.id, dataSrcNode);
        idDisplayNode.put(playlistModel.id, dataDisplayNode);
        filterStatusSrcNode.put(filterStatus, idSrcNode);
        filterStatusDisplayNode.put(filterStatus, idDisplayNode);
        data.dataItemSrc.put(status, filterStatusSrcNode);
        data.dataItemDisplay.put(status, filterStatusDisplayNode);

        if (totalCount != null) {
            data.totalCount.get(status).get(filterStatus).put(playlistModel.id, totalCount);
        }

    }

    /**
     * Makes data the live snapshot and redraws the page from it. Filter lists are copied over
     * first, because a new Data starts with none and fetchFilterData may have finished earlier. It
     * then sets the default index and pool, redraws the category bar, clears the grid, and for a
     * non-empty list highlights category 0. Finally it reloads the shown category through a forced
     * pool switch. The preloaded first category is then shown from cache without another request.
     */
    protected void applyData(Data data) {
        // do something before it swap to ui datasrc
        ArrayList<HomeFilter> filterSrc = (ArrayList<HomeFilter>) ThreadUtils.casLock(filterDataLock, (IAction) () -> currentData.get().dataFilterSrc);
        data.dataFilterSrc.addAll(filterSrc);
        data.dataFilterDisplay.addAll(currentData.get().dataFilterDisplay);

        // After this set, fetchMore callbacks still holding the old snapshot see a mismatch and
        // drop their results.
        currentData.set(data);

        // set default show category 0
        if (currentData.get().displayingCategoryIndex == -1 || currentData.get().displayingCategoryIndex > currentData.get().dataCategoryDisplay.size()) {
            currentData.get().displayingCategoryIndex = 0;
        }

        // set default show connected pool
        if (currentData.get().displayingItemsStatus == null) {
            currentData.get().displayingItemsStatus = DisplayingItemsStatus.Connected;
        }

        // swap to ui modify action
        getView().showCategory(new ArrayList<>(currentData.get().dataCategoryDisplay), true);
        getView().showTopics(new ArrayList<>(), 0, true);

        if (!currentData.get().dataCategorySrc.isEmpty()) {
            getView().uiCategoryHighLight(0);

            // force = true makes the switch reload even though the pool field already equals the
            // target.
            if (currentData.get().displayingItemsStatus == DisplayingItemsStatus.All) {
                getView().uiShowAll();
                switchToShowAll(true);
            } else if (currentData.get().displayingItemsStatus == DisplayingItemsStatus.Connected) {
                getView().uiShowConnected();
                switchToShowConnected(true);
            }
        }
    }

    protected boolean handleMessageSafe(Message msg) {
        return false;
    }

    /**
     * Set only by the user's pool-switch clicks. displayPlayListItems sends the pool-switch
     * tracking event once and clears the flag, so forced reloads on their own never send it.
     */
    private boolean isReportSwitchStatus = false;

    /**
     * Maps the view's named notifications to handlers, and unknown names go to the base class.
     * Category and item clicks carry an Integer index. The filter confirm carries a List<Integer>
     * with one chosen option index per filter type, in dataFilterSrc order.
     */
    @Override
    protected ICallBack mapViewMethod(String viewMethodReDirectName) {
        switch (viewMethodReDirectName) {
            case "notifyClickCategory":
                return new ICallBack<Object>() {
                    @Override
                    public void call(Object o) {
                        // force = false, so clicking the category already shown does nothing.
                        onClickCategory(false, (Integer) o);
                    }
                };
            case "notifyClickItem":
                return new ICallBack<Object>() {
                    @Override
                    public void call(Object o) {
                        onClickItem((Integer) o);
                    }
                };
            case "notifyClickShowConnect":
                return new ICallBack<Object>() {
                    @Override
                    public void call(Object o) {
                        isReportSwitchStatus = true;
                        switchToShowConnected(false);
                    }
                };
            case "notifyClickShowAll":
                return new ICallBack<Object>() {
                    @Override
                    public void call(Object o) {
                        isReportSwitchStatus = true;
                        switchToShowAll(false);
                    }
                };

            // Both the near-bottom and the at-bottom notifications load the next page. The
            // canFetchMore flag drops repeats while a page is loading.
            case "notifyCloseToItemBottom":
            case "notifyToItemBottom":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        fetchMore();
                    }
                };

            case "notifyClickFilterBtn":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        onClickFilterBtn();
                    }
                };

            case "notifyConfirmFilter":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        List<Integer> indexes = (List<Integer>) o;
                        onConfirmFilter(indexes);
                    }
                };

            // Closes the filter dialog and restores the condition text to the shown category's
            // saved filter. Names are shown only if at least one chosen option has a non-empty
            // value. Example: values "" and "x" show both names, while all "" clears the text.
            case "notifyCancelFilter":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        PlaylistModel categorySrc = currentData.get().dataCategorySrc.get(currentData.get().displayingCategoryIndex);
                        HashMap<HomeFilter, FilterData> categoryFilterInfo = currentData.get().dataCategorySrcIdToFilter.get(categorySrc.id);

                        getView().uiHideFilterSelection();

                        boolean isFilterConditionsValid = false;
                        List<FilterData> filterData = categoryFilterInfo != null ? new ArrayList<>(categoryFilterInfo.values()) : new ArrayList<>();
                        List<String> filterName = new ArrayList<>();
                        for (int i = 0; i < filterData.size(); i++) {
                            filterName.add(filterData.get(i).getName());
                            isFilterConditionsValid = isFilterConditionsValid || !filterData.get(i).getValue().isEmpty();
                        }

                        getView().uiFilterCondition(isFilterConditionsValid ? filterName : new ArrayList<>());
                    }
                };

            default:
                return super.mapViewMethod(viewMethodReDirectName);
        }
    }

    /**
     * Opens the dialog only once filters are loaded and clears the condition text. The second
     * argument is true when the shown category has no saved filter.
     */
    private void onClickFilterBtn() {
        if (!currentData.get().dataFilterSrc.isEmpty() && !currentData.get().dataFilterDisplay.isEmpty()) {
            getView().uiFilterSelection(new ArrayList<>(currentData.get().dataFilterDisplay),
                    currentData.get().dataCategorySrcIdToFilter.get(currentData.get().dataCategorySrc.get(currentData.get().displayingCategoryIndex).getId()) == null);
            getView().uiFilterCondition(new ArrayList<>());
        }
    }

    /**
     * indexes.get(i) picks an option of the i-th filter type, relying on the dialog and
     * dataFilterSrc sharing one order. Example: [2, 0] picks option 2 of the first type and option
     * 0 of the second. The LinkedHashMap keeps type order for the tracking string.
     */
    private void onConfirmFilter(List<Integer> indexes) {
        HashMap<HomeFilter, FilterData> categoryFilterInfo = new LinkedHashMap<>();

        PlaylistModel categorySrc = currentData.get().dataCategorySrc.get(currentData.get().displayingCategoryIndex);
        for (int i = 0; i < indexes.size(); i++) {
            int index = indexes.get(i);
            HomeFilter homeFilter = currentData.get().dataFilterSrc.get(i);
            FilterData filterData = homeFilter.getFilterDatas().get(index);
            categoryFilterInfo.put(homeFilter, filterData);
        }

        HashMap<HomeFilter, FilterData> oldCategoryFilterInfo = currentData.get().dataCategorySrcIdToFilter.get(categorySrc.id);
        Pair<Long, List<PlaylistItemModel>> dataSrcNode = currentData.get().dataItemSrc.get(currentData.get().displayingItemsStatus).get(DisplayingItemsFilterStatus.HasFilter).get(categorySrc.id);
        // All filter choices of a category share one HasFilter entry. If the new choice differs
        // from the saved one, an existing entry is stamped TS_INVALID, so the forced reload below
        // fetches again instead of showing pages from the old filter. When no entry exists there
        // is nothing to invalidate.
        if (!categoryFilterInfo.equals(oldCategoryFilterInfo)
                && dataSrcNode != null) {
            currentData.get().dataItemSrc.get(currentData.get().displayingItemsStatus).get(DisplayingItemsFilterStatus.HasFilter).put(categorySrc.id, new Pair<>(TS_INVALID, dataSrcNode.second));
        }

        // The choice is saved before the forced reload. Since the index does not change,
        // onClickCategory keeps the filter and fetches with it.
        currentData.get().dataCategorySrcIdToFilter.put(categorySrc.id, categoryFilterInfo);
        onClickCategory(true, currentData.get().displayingCategoryIndex);

        //track筛选点击
        StringBuilder conditions = new StringBuilder();
        for (Map.Entry<HomeFilter, FilterData> entry : categoryFilterInfo.entrySet()) {
            conditions.append(entry.getValue().getName()).append(",");
        }
        // The chosen option names are joined with commas and the trailing comma is removed.
        // Example: A and B give "A,B".
        TrackingService.get(MfcTracking.class).track_0403(conditions.deleteCharAt(conditions.length() - 1).toString(), categorySrc.name, categorySrc.id+"");
    }

    /**
     * Sets the All pool and reloads the shown category. force = true reloads even when All is
     * already the pool; the same call with false from the view does nothing on a repeat click.
     */
    private void switchToShowAll(boolean force) {
        if (force || currentData.get().displayingItemsStatus != DisplayingItemsStatus.All) {
            currentData.get().displayingItemsStatus = DisplayingItemsStatus.All;

            onClickCategory(true, currentData.get().displayingCategoryIndex);
        }
    }

    /**
     * Same as switchToShowAll for the Connected pool, but the reload runs only when the category
     * list is non-empty.
     */
    private void switchToShowConnected(boolean force) {
        if (force || currentData.get().displayingItemsStatus != DisplayingItemsStatus.Connected) {
            currentData.get().displayingItemsStatus = DisplayingItemsStatus.Connected;

            if (!currentData.get().dataCategoryDisplay.isEmpty()) {
                onClickCategory(true, currentData.get().displayingCategoryIndex);
            }
        }
    }

    /**
     * The grid index maps into the raw list of the same pool, filter state and category, because
     * handleItemsSrc appends both lists together. Any failure along the chain, such as a missing
     * entry or an out-of-range index, is logged and the click is ignored.
     */
    private void onClickItem(Integer index) {
        try {
            PlaylistModel categorySrc = currentData.get().dataCategorySrc.get(currentData.get().displayingCategoryIndex);
            DisplayingItemsFilterStatus filterStatus = currentData.get().dataCategorySrcIdToFilter.get(categorySrc.id) != null
                    ? DisplayingItemsFilterStatus.HasFilter : DisplayingItemsFilterStatus.NoFilter;
            PlaylistItemModel itemSrc = currentData.get().dataItemSrc.get(currentData.get().displayingItemsStatus).get(filterStatus).get(categorySrc.id).second.get(index);
            toMetaPage(categorySrc, itemSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next page for the shown category and pool. The category, pool, filter state and
     * snapshot are captured at request time so the callbacks can tell whether the user has moved
     * on. Page numbering is kept by the API per category.
     */
    private void fetchMore() {
        Data dataWhenFetch = currentData.get();
        if (!dataWhenFetch.canFetchMore) {
            return;
        }
        // The flag is cleared before the request and set back in both callbacks, which allows one
        // request at a time. It belongs to the captured snapshot, so a new snapshot starts at
        // true.
        dataWhenFetch.canFetchMore = false;

        final int displayingCategoryIndexWhenFetch = dataWhenFetch.displayingCategoryIndex;
        final PlaylistModel categorySrc = dataWhenFetch.dataCategorySrc.get(displayingCategoryIndexWhenFetch);

        HashMap<HomeFilter, FilterData> filter = dataWhenFetch.dataCategorySrcIdToFilter.get(categorySrc.id);
        final DisplayingItemsFilterStatus filterStatusWhenFetch = filter != null ? DisplayingItemsFilterStatus.HasFilter : DisplayingItemsFilterStatus.NoFilter;
        final DisplayingItemsStatus statusWhenFetch = dataWhenFetch.displayingItemsStatus;

        final APIDataListener<List<PlaylistItemModel>> cb = new APIDataListener<List<PlaylistItemModel>>() {
            @Override
            public void onSuccess(List<PlaylistItemModel> result) {

                if (statusWhenFetch == DisplayingItemsStatus.All) {
                    TrackingService.get(MfcTracking.class).track_0402(categorySrc.name, categorySrc.id + "",
                            getApi().getPageIdInAll(categorySrc.id) - 1 + "", true, null);
                } else if (statusWhenFetch == DisplayingItemsStatus.Connected) {
                    TrackingService.get(MfcTracking.class).track_0402(categorySrc.name, categorySrc.id + "",
                            getApi().getPageIdInConnected(categorySrc.id) - 1 + "", true, null);
                }

                // A page is stored only while its snapshot is still live. It is displayed only if
                // the category, pool and filter state are the same as at request time; otherwise
                // it stays cached for later. An empty page tells the view that everything is
                // loaded.
                if (currentData.get() == dataWhenFetch) {
                    if (!result.isEmpty()) {
                        handleItemsSrc(dataWhenFetch, statusWhenFetch, filterStatusWhenFetch, categorySrc, result, null);
                    }

                    if (displayingCategoryIndexWhenFetch == dataWhenFetch.displayingCategoryIndex
                            && statusWhenFetch == dataWhenFetch.displayingItemsStatus
                            && filterStatusWhenFetch == (dataWhenFetch.dataCategorySrcIdToFilter.get(categorySrc.id) != null
                            ? DisplayingItemsFilterStatus.HasFilter : DisplayingItemsFilterStatus.NoFilter)) {
                        if (!result.isEmpty()) {
                            displayPlayListItems(categorySrc, statusWhenFetch, filterStatusWhenFetch, true);
                        } else {
                            getView().uiDataAllDone();
                        }
                    }
                }

                // The flag is reset on the captured snapshot, even if that snapshot is no longer
                // live.
                dataWhenFetch.canFetchMore = true;
            }

            @Override
            public void onError(Throwable exception) {
                if (statusWhenFetch == DisplayingItemsStatus.All) {
                    TrackingService.get(MfcTracking.class).track_0402(categorySrc.name, categorySrc.id + "",
                            getApi().getPageIdInAll(categorySrc.id) + "", false,
                            ExceptionTranslator.getErrorMessage(exception));
                } else if (statusWhenFetch == DisplayingItemsStatus.Connected) {
                    TrackingService.get(MfcTracking.class).track_0402(categorySrc.name, categorySrc.id + "",
                            getApi().getPageIdInConnected(categorySrc.id) + "", false,
                            ExceptionTranslator.getErrorMessage(exception));
                }


                // The error toast appears only if the user is still on the same snapshot,
                // category, pool and filter state.
                if (currentData.get() == dataWhenFetch
                        && displayingCategoryIndexWhenFetch == dataWhenFetch.displayingCategoryIndex
                        && statusWhenFetch == dataWhenFetch.displayingItemsStatus
                        && filterStatusWhenFetch == (dataWhenFetch.dataCategorySrcIdToFilter.get(categorySrc.id) != null
                        ? DisplayingItemsFilterStatus.HasFilter : DisplayingItemsFilterStatus.NoFilter)) {
                    getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(exception, getView().provideActivity()));
                }

                dataWhenFetch.canFetchMore = true;

                exception.printStackTrace();
            }
        };

        if (statusWhenFetch == DisplayingItemsStatus.All) {
            getApi().fetchPlayListContentInAllMore(categorySrc.id, cb);
        } else if (statusWhenFetch == DisplayingItemsStatus.Connected) {
            getApi().fetchPlayListContentInConnectedMore(categorySrc.id, cb);
        }
    }

    /**
     * Turns one raw item into a grid model carrying id, title, subtitle status, image, connect
     * flag and tags. Tag positions are mapped between the two enums, and a position with no case
     * leaves the tag's position unassigned. listGrid is dereferenced without a check. A null
     * layout throws RuntimeException.
     */
    private ItemModel convertItemSrcToDisplay(PlayListLayout layout, PlaylistItemModel playlistItemModel) {
        if (layout == null) {
            throw new RuntimeException("layout can't be null");
        }

        ItemModel itemModel = new ItemModel();
        itemModel.primaryId = playlistItemModel.id;
        itemModel.title = playlistItemModel.videoName;
        if (playlistItemModel.listGrid.subtitleStatus != null) {
            switch (playlistItemModel.listGrid.subtitleStatus) {
                case NoMatch:
                    itemModel.status = ItemModel.SubtitleStatus.NoMatch;
                    break;

                case AllMatch:
                    itemModel.status = ItemModel.SubtitleStatus.AllMatch;
                    break;

                case PartMatch:
                    itemModel.status = ItemModel.SubtitleStatus.PartMatch;
                    break;
            }
        }
        // Example: a Landscape_VideoSet category shows each item's backdrop, while any other
        // layout shows its poster.
        itemModel.poster = layout == PlayListLayout.Landscape_VideoSet ? playlistItemModel.backdrop : playlistItemModel.poster;
        itemModel.isConnect = playlistItemModel.ifConnect;
        if (playlistItemModel.listGrid.tags != null) {
            for (HomeTag tagSrc : playlistItemModel.listGrid.tags) {
                Tag tagDisplay = new Tag();
                tagDisplay.content = tagSrc.getContent();
                // Rating tags get Tag.Type.Rating, and every other tag is a plain string.
                tagDisplay.type = tagSrc.isRate() ? Tag.Type.Rating : Tag.Type.String;
                switch (tagSrc.getPosition()) {
                    case TOP_LEFT:
                        tagDisplay.position = Tag.Position.LEFT_TOP;
                        break;
                    case MIDDLE_LEFT:
                        tagDisplay.position = Tag.Position.LEFT_MIDDLE;
                        break;
                    case TOP_MIDDLE:
                        tagDisplay.position = Tag.Position.MIDDLE_TOP;
                        break;
                    case MIDDLE_MIDDLE:
                        tagDisplay.position = Tag.Position.MIDDLE_MIDDLE;
                        break;
                    case BOTTOM_MIDDLE:
                        tagDisplay.position = Tag.Position.MIDDLE_BOTTOM;
                        break;
                    case TOP_RIGHT:
                        tagDisplay.position = Tag.Position.RIGHT_TOP;
                        break;
                    case MIDDLE_RIGHT:
                        tagDisplay.position = Tag.Position.RIGHT_MIDDLE;
                        break;
                }
                itemModel.tags.add(tagDisplay);
            }
        }

        if (playlistItemModel.listGrid.subtitleStatus != null) {
            switch (playlistItemModel.listGrid.subtitleStatus) {
                case NoMatch:
                    itemModel.status = ItemModel.SubtitleStatus.NoMatch;
                    break;

                case AllMatch:
                    itemModel.status = ItemModel.SubtitleStatus.AllMatch;
                    break;

                case PartMatch:
                    itemModel.status = ItemModel.SubtitleStatus.PartMatch;
                    break;
            }
        }

        return itemModel;
    }

    /**
     * elapsedRealtime at which the current category started being viewed, or -1 when no timer
     * runs. It is set on a category change or in onStart and consumed by reportPlaylistBrowse.
     */
    private long displayStartTs = -1;

    /**
     * Pushes one category's cached display list for the given pool and filter state to the view,
     * passing the whole list with a reset flag of !append. It also records the page-info ids for
     * browse tracking, sets up the filter button, sends the pool-switch event if one is due, and
     * posts success to HomeView.
     */
    private void displayPlayListItems(PlaylistModel categorySrc,
                                      DisplayingItemsStatus itemsStatus,
                                      DisplayingItemsFilterStatus filterStatus, boolean append) {
        getView().uiDataAllUnDone();

        // A fresh (non-append) display clears the filter condition text.
        if (!append) {
            getView().uiFilterCondition(new ArrayList<>());
        }

        final Activity activity = getView().provideActivity();
        // Without an activity nothing after this runs, including the success post to HomeView.
        if (activity == null) {
            return;
        }

        final String activitySimpleName = activity.getClass().getSimpleName();
        // The list and category ids go onto a BaseActivity as a tag. For an activity whose class
        // is named MainActivity they go to the shared PageBrowseInfoCollector.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS, Arrays.asList(listId, categorySrc.id));
        } else if (activitySimpleName.equals("MainActivity")) {
            PageBrowseInfoCollector.getInstance().setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS, Arrays.asList(listId, categorySrc.id));
        }
        List<ItemModel> dataDisplayNode = currentData.get().dataItemDisplay.get(itemsStatus).get(filterStatus).get(categorySrc.id);
        Integer totalCount = currentData.get().totalCount.get(itemsStatus).get(filterStatus).get(categorySrc.id);

        boolean categoryNeedFilter = categorySrc.getCanFilter();
        if (!categoryNeedFilter) {
            getView().hideFilterBtn();
        } else {
            getView().showFilterBtn();
            // The button is shown but disabled until filters are loaded. fetchFilterData enables
            // it later if the shown category allows filtering.
            boolean isNeedToUpdateFilterDataSrc = (boolean) ThreadUtils.casLock(filterDataLock, (IAction) () -> currentData.get().dataFilterSrc.isEmpty());
            if (isNeedToUpdateFilterDataSrc) {
                getView().uiFilterBtnDisEnable();
            } else {
                getView().uiFilterBtnEnable();
            }
        }

        // Portrait_Video uses the video grid, with a tip when the Connected pool is empty.
        // Landscape_VideoSet uses the topic grid. Any other or null layout gets an empty video
        // grid.
        if (categorySrc.layout == PlayListLayout.Portrait_Video) {
            getView().showVideos(dataDisplayNode, totalCount, !append);

            if (itemsStatus == DisplayingItemsStatus.Connected && dataDisplayNode.isEmpty()) {
                getView().uiNoConnectedVideoTip();
            }

        } else if (categorySrc.layout == PlayListLayout.Landscape_VideoSet) {
            getView().showTopics(dataDisplayNode, totalCount, !append);
        } else {
            getView().showVideos(new ArrayList<>(), 0, !append);
        }

        if (isReportSwitchStatus) {
            isReportSwitchStatus = false;
            switchPlaylistStatus(String.valueOf(categorySrc.id), categorySrc.name, itemsStatus);
        }

        // Tells HomeView that the sub-page at this display index loaded successfully.
        postArg(HomeView.class, obtainArgsMap().put("KEY_HOME_SUB_PAGE_DATA_SUCCESS", getView().getDisplayIndex()));
    }

    /**
     * Logs and sends the tracking event for a user pool switch on the given page.
     */
    private void switchPlaylistStatus(String pageId, String pageName, DisplayingItemsStatus status) {
        Logger.i("dataReporting", "------>track_0607 switchPlaylistStatus, pageId-%s, pageName-%s, status-%s",
                pageId, pageName, status.toString());
        TrackingService.get(MfcTracking.class).track_0607(pageId, pageName,
                status == DisplayingItemsStatus.Connected ? MfcTracking.StatusActionType.Connected : MfcTracking.StatusActionType.All);
    }

    @Override
    protected void onClickBack(ICallBack<Boolean> o) {
        super.onClickBack(o);
    }

    /**
     * Shows the category at index in the current pool. force reruns even for the same index.
     * Entering a different category clears that category's saved filter, so it opens unfiltered. A
     * cached entry younger than ten minutes is shown at once; otherwise one page is requested with
     * the saved filter and shown when it arrives.
     */
    private void onClickCategory(boolean force, int index) {
        boolean categoryChanged = currentData.get().displayingCategoryIndex != index;

        if (force || categoryChanged) {
            // The previous category's browse time is reported before the index changes, because
            // reportPlaylistBrowse reads the current index.
            if (getView().isDisplaying() && currentData.get().displayingCategoryIndex >= 0 && displayStartTs > 0) {
                reportPlaylistBrowse();
            }

            currentData.get().displayingCategoryIndex = index;
            getView().uiCategoryHighLight(currentData.get().displayingCategoryIndex);

            final PlaylistModel categorySrc = currentData.get().dataCategorySrc.get(index);
            if (categoryChanged) {
                // The removed filter belongs to the category being entered, so coming back to a
                // category always starts without its old filter.
                currentData.get().dataCategorySrcIdToFilter.remove(categorySrc.id);
            }
            final Map<HomeFilter, FilterData> filter = currentData.get().dataCategorySrcIdToFilter.get(categorySrc.id);
            final DisplayingItemsFilterStatus filterStatus = filter != null ? DisplayingItemsFilterStatus.HasFilter : DisplayingItemsFilterStatus.NoFilter;
            final DisplayingItemsStatus itemsStatus = currentData.get().displayingItemsStatus;
            final Pair<Long, List<PlaylistItemModel>> dataSrcNode = currentData.get().dataItemSrc.get(itemsStatus).get(filterStatus).get(categorySrc.id);
            if (dataSrcNode != null) {
                // Example: an entry created at 1,000,000 ms is shown from cache at 1,500,000
                // (500,000 < 600,000) but refetched at 1,600,000. An entry stamped TS_INVALID is
                // always refetched.
                boolean dataInvalid = (dataSrcNode.first == TS_INVALID || (SystemClock.elapsedRealtime() - dataSrcNode.first) >= durationItemDataValid);
                if (!dataInvalid) {
                    if (categoryChanged) {
                        displayStartTs = SystemClock.elapsedRealtime();
                    }
                    displayPlayListItems(categorySrc, itemsStatus, filterStatus, false);
                    return;
                }
                // Entries are set to null rather than removed. handleItemsSrc treats null as
                // missing and starts a new list with a fresh timestamp.
                currentData.get().dataItemSrc.get(itemsStatus).get(filterStatus).put(categorySrc.id, null);
                currentData.get().dataItemDisplay.get(itemsStatus).get(filterStatus).put(categorySrc.id, null);
            }

            getView().showLoading();

            DisplayingItemsStatus status = itemsStatus;
            final APIDataListener<PlaylistModel> listener = new APIDataListener<PlaylistModel>() {
                @Override
                public void onSuccess(PlaylistModel result) {
                    TrackingService.get(MfcTracking.class).track_0402(result.name, result.id + "", 1+"", true, null);
                    // The category's layout and canFilter are filled from the first result when
                    // missing, since convertItemSrcToDisplay needs the layout. The page is stored
                    // in whatever snapshot is live when the answer arrives.
                    if (categorySrc.layout == null) {
                        categorySrc.layout = result.layout;
                        categorySrc.setCanFilter(result.getCanFilter());
                    }

                    handleItemsSrc(currentData.get(), status, filterStatus, categorySrc, result.items, result.totalCount);

                    // The browse timer starts when the new category's items are shown, not when
                    // they were requested.
                    if (categoryChanged) {
                        displayStartTs = SystemClock.elapsedRealtime();
                    }

                    displayPlayListItems(categorySrc, itemsStatus, filterStatus, false);
                    getView().hideLoading();
                }

                @Override
                public void onError(Throwable exception) {
                    TrackingService.get(MfcTracking.class).track_0402(categorySrc.name, categorySrc.id + "",
                            1+"", false, ExceptionTranslator.getErrorMessage(exception));

                    getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(exception, getView().provideActivity()));
                    getView().hideLoading();
                    exception.printStackTrace();
                }
            };

            // The filter is null when the category has none saved, which requests the unfiltered
            // page.
            if (status == DisplayingItemsStatus.All) {
                getApi().fetchPlayListInAll(categorySrc.id, filter, listener);
            } else if (status == DisplayingItemsStatus.Connected) {
                getApi().fetchPlayListInConnected(categorySrc.id, filter, listener);
            }
        }
    }

    /**
     * The two item pools. Each is fetched through its own API calls and cached in its own branch
     * of Data.
     */
    enum DisplayingItemsStatus {
        Connected,
        All;
    }

    /**
     * Whether a category's items were fetched with a saved filter. All filter choices of a
     * category share the HasFilter slot, which is why onConfirmFilter invalidates it on a change.
     */
    enum DisplayingItemsFilterStatus {
        HasFilter,
        NoFilter;
    }

    /**
     * One complete page state, replaced as a whole by applyData. Item caches are nested by pool,
     * then filter state, then playlist id.
     */
    private static class Data {
        // 当前展示信息
        private volatile int displayingCategoryIndex = -1;
        DisplayingItemsStatus displayingItemsStatus;
        /**
         * Allows one fetchMore request at a time for this snapshot.
         */
        private boolean canFetchMore = true;

        // 分类信息
        final List<PlaylistModel> dataCategorySrc = new ArrayList<>();
        final List<CategoryModel> dataCategoryDisplay = new ArrayList<>();

        // 视频信息
        final ConcurrentHashMap<DisplayingItemsStatus, HashMap<DisplayingItemsFilterStatus, HashMap<Long, Pair<Long, List<PlaylistItemModel>>>>> dataItemSrc = new ConcurrentHashMap<>();
        /**
         * Display models built from the raw items, index-aligned with the matching dataItemSrc
         * list.
         */
        final ConcurrentHashMap<DisplayingItemsStatus, HashMap<DisplayingItemsFilterStatus, HashMap<Long, List<ItemModel>>>> dataItemDisplay = new ConcurrentHashMap<>();

        /**
         * The total item count the server reported with the category's first page. fetchMore and
         * onUserDiskChanged leave it unchanged.
         */
        ConcurrentHashMap<DisplayingItemsStatus, HashMap<DisplayingItemsFilterStatus, HashMap<Long, Integer>>> totalCount = new ConcurrentHashMap<>();

        // 分类过滤信息
        final ArrayList<HomeFilter> dataFilterSrc = new ArrayList<>();

        final ArrayList<Pair<String, List<String>>> dataFilterDisplay = new ArrayList<>();
        /**
         * The saved filter choice per category id. The presence of a key selects the HasFilter
         * branch for that category.
         */
        final HashMap<Long, HashMap<HomeFilter, FilterData>> dataCategorySrcIdToFilter = new HashMap<>();

        /**
         * Each new Data starts with index -1, no pool and empty caches; applyData sets the
         * defaults when it becomes live.
         */
        private Data() {
            for (DisplayingItemsStatus status : DisplayingItemsStatus.values()) {
                dataItemSrc.put(status, new HashMap<>());
                dataItemDisplay.put(status, new HashMap<>());
                totalCount.put(status, new HashMap<>());

                // 无sub filter类型(dataItemSrc、dataItemDisplay、totalCount) 初始时，需添加所有sub filter type容器
                for (DisplayingItemsFilterStatus filterStatus : DisplayingItemsFilterStatus.values()) {
                    dataItemSrc.get(status).put(filterStatus, new HashMap<>());
                    dataItemDisplay.get(status).put(filterStatus, new HashMap<>());
                    totalCount.get(status).put(filterStatus, new HashMap<>());
                }
            }
        }
    }
}
