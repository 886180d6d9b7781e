/*
 * Drives one waterfall page of stacked playlist rows. fetchMainData returns playlist headers,
 * which are wrapped and queued in dataSrcUnLoaded. fetchPlayListContent then fills them ten at a
 * time, moving each batch into dataSrcLoaded and appending a converted row to dataDisplay at the
 * same index. Every change to dataDisplay goes through filterDisplayData, and the resulting
 * indexToValidDataDisplay is both what the view shows and the table that maps view column
 * positions back to dataSrcLoaded indexes. Ad rows are not fetched from the server but filled from
 * notices held in adNoticeMap. Update events rebuild all collections by comparing checksums and
 * then swap them in, with a negative lastDataDoneTs marking a header load or update still in
 * flight.
 */
package com.cv.media.m.home.homesub.waterfall.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.dao.notify.NoticeDO;
import com.cv.media.c.dao.notify.NoticeInfo;
import com.cv.media.c.interfaces.service.notify.INotifyService;
import com.cv.media.c.interfaces.service.notify.NoticeChangeListener;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.PlayListLayout;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.c.server.model.TrailerInfo;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnItem_Ad;
import com.cv.media.c.ui.column.model.ColumnItem_AdBig;
import com.cv.media.lib.common_utils.appstat.AppManager;
import com.cv.media.lib.common_utils.appstat.features.IAppFeatures;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.StringUtils;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.m.home.Constant;
import com.cv.media.m.home.home.HomeView;
import com.cv.media.m.home.homesub.BaseHomeSubPresenter;
import com.cv.media.m.home.homesub.waterfall.WaterFallPageView;
import com.cv.media.m.home.homesub.waterfall.WaterFallPageView.WaterFallView;
import com.cv.media.m.home.homesub.waterfall.api.WaterFallAPI;
import com.cv.media.m.home.homesub.waterfall.api.WaterFallAPIImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 瀑布流公共实现P, 底层支撑
 */
public class WaterFallPagePresenter
        extends BaseHomeSubPresenter<WaterFallPageView, WaterFallAPI> {

    /**
     * Converts one playlist item into a ColumnItem for a row.
     */
    interface IConvert {

        ColumnItem run(PlaylistItemModel playListItemModel);
    }

    /**
     * 已经加载到UI上的数据源，保持Fetch到UI展示的顺序
     * ！！！注意此List中元素与 {@link #dataDisplay} 一一对应！！！ 可以Zip组成map
     */
    protected List<PlayListModelWrapper> dataSrcLoaded = new ArrayList<>();

    /**
     * 已经拿到播放列表基本信息但是还没有填充内容的数据源
     * 加载更多时会按顺序从此List中取出并填充items
     */
    protected List<PlayListModelWrapper> dataSrcUnLoaded = new ArrayList<>();

    /**
     * 便于查询本地PlayList对象的map
     * 用于后台传过来相同id但是内容被更新过后能够执行差分方案填充进UI的核心对象索引
     */
    protected Map<Long, PlayListModelWrapper> idToWrapper = new HashMap<>();

    /**
     * 用于显示到UI的数据源，顺序和{@link #dataSrcLoaded}一致
     * ！注意此List的元素和{@link #dataSrcLoaded}的元素一一对应，可以用于zip
     * 但是此List作为全部数据不直接提供给UI展示，需要经过 {@link #filterDisplayData} 过滤
     * 因此 {@link #indexToValidDataDisplay} 为最终显示到UI上面的数据
     */
    protected volatile List<WaterFallView.Item> dataDisplay = new ArrayList<>();

    /**
     * 全局唯一最终提供给UI的数据源 原因见上面注释 同时可以用来快速索引需要UI触发事件的坐标
     * Key = {@link #dataSrcLoaded} 的index
     * Value = {@link #dataDisplay} 的item
     */
    protected volatile LinkedHashMap<Integer, WaterFallView.Item> indexToValidDataDisplay = new LinkedHashMap<>();

    /**
     * 当前请求到的广告信息， 按照Notice Id组织
     */
    protected final Map<Long, NoticeInfo> adNoticeMap = new HashMap<>();

    /**
     * Set to -1 when fetchPlayList or updatePlayList starts, and back to the current time when
     * each finishes or fails, so a positive value means no load is running. The isNeed checks and
     * reBindAdPlayList read it. It starts at construction time, so the first onStart can trigger
     * the initial fetch.
     */
    protected volatile long lastDataDoneTs = System.currentTimeMillis();

    /**
     * Becomes true only after the first content batch of fetchPlayList succeeds. While it is
     * false, handleToFetchData starts a full fetch instead of an update, and a hidden page drops
     * update events.
     */
    protected volatile boolean isFirstDateFetched = false;

    /**
     * False while an ad request is in flight. fetchAd clears it before calling fetchAds and sets
     * it back after either callback has run, so overlapping calls do not start a second request.
     */
    protected volatile boolean needFetchAd = true;
    //在途的广告请求结束后是否会拉取播放列表
    private volatile boolean adFetchLeadsToPlayList = false;


    /**
     * Message code that the work handler routes to fetchPersonalDataIfNeed. It is sent after each
     * successful content batch and whenever the view reports that the user browsed contents.
     */
    private final int MSG_SCAN_PERSONAL_DATA = 84;

    /**
     * Handler on a dedicated HandlerThread; the personal-data scan, ad rebinds and their 100 ms
     * retries all run on it, one after another.
     */
    private final Handler workHandler;

    /**
     * Wrappers whose personal-data request is still outstanding, so later scans skip them. Entries
     * are added before the request and removed in both of its callbacks.
     */
    private final Set<PlayListModelWrapper> personalDataRequestingPlayListWrapper = new HashSet<>();


    /**
     * Registered in onCreate and removed in onDestroy. On a notice change it refetches ads and
     * then posts reBindAdPlayList to the work thread. It passes no error callback, so a failed
     * refetch, or one skipped because another ad request is in flight, leaves the ad rows
     * untouched by this call.
     */
    private final NoticeChangeListener adDataChangeListener = new NoticeChangeListener() {
        @Override
        public void onDataChanged() {
            // Debug overlay text only; it has no effect on the data.
            if (Constant.isDebugUi()) {
                getView().showDebugContent(listTitle + " " + listId + " 感知到 Notice广告更新 更新广告");
            }
            fetchAd(getApi(), ()->{
                //如果 playlist 的数据还没回来，reBindAdPlayList 会延迟重试，等数据回来后再刷新UI
                workHandler.post(()->{
                   reBindAdPlayList();
                });
            }, null);
        }
    };


    public WaterFallPagePresenter(WaterFallPageView mViewRef) {
        super(mViewRef);
        // The thread name is built from listTitle and listId as they stand when the constructor
        // runs.
        HandlerThread thread = ThreadsBox.getNewHandlerThread(
                getClass().getSimpleName() 
                        + " workerThread:" + listTitle + ":" + listId
        );
        // Returns fetchPersonalDataIfNeed's result for MSG_SCAN_PERSONAL_DATA and false for
        // anything else. Under Android's Handler.Callback contract, a false return also lets the
        // Handler's own handleMessage run.
        workHandler = new Handler(thread.getLooper(), msg -> {
            if (msg.what == MSG_SCAN_PERSONAL_DATA) {
                return fetchPersonalDataIfNeed();
            } 
            else return false;
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle initData) {
        // Subscribes to notice updates only after the base onCreate has run; onDestroy undoes it.
        super.onCreate(savedInstanceState, initData);
        //订阅广告信息的更新
        ARouter.getInstance().navigation(INotifyService.class)
                .addNoticeChangeListener(adDataChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ARouter.getInstance().navigation(INotifyService.class)
                .removeNoticeChangeListener(adDataChangeListener);
    }

    /**
     * Set when an update event arrives while the page is hidden, or when an update fails. onStart
     * consumes it through isNeedUpdate, and updatePlayList clears it when it begins.
     */
    boolean updateEventPending = false;
    @Override
    public void onStart() {
        super.onStart();
        // Nothing happens while the page is not displayed. Both flags are read before
        // handleToFetchData because that call can start fetchPlayList synchronously, which sets
        // lastDataDoneTs to -1 and would turn both checks false. Priority is first fetch, then a
        // pending update, then a profile-only refresh. The refresh goes to a background thread
        // because fetchMyListDataIfNeed blocks on a CountDownLatch.
        if(getView().isDisplaying()){
            boolean isNeedUpdate = isNeedUpdate();
            boolean isNeedUpdateProfile = isNeedUpdateProfile();
            boolean isUpdating = handleToFetchData();
            if(!isUpdating){
                //update
                if(isNeedUpdate){
                    //1, 更新播放列表
                    updatePlayList(getApi());
                }else{
                    //2，更新播放列表内容
                    if(isNeedUpdateProfile){
                        //单独更新Profile(我的列表)数据
                        ThreadUtils.execute(()->fetchMyListDataIfNeed(getApi()));
                    }
                }
            }
        }
    }

    /**
     * Returns true only when it started the initial load. Ads are requested first so that ad rows
     * in the first content batch can be filled from adNoticeMap. The playlist fetch runs from both
     * the success and the error callback, so a failed ad request does not block the page.
     */
    private boolean handleToFetchData(){
        boolean isLoadingData = false;
        if(isNeedFetch()){
            isLoadingData = true;
            getView().uiPageLoading();
            onFetchData();
            fetchAd(getApi(), ()->{
                fetchPlayList(getApi());
            }, ()->{
                //即使请求广告失败 也得拉播放列表
                fetchPlayList(getApi());
            });
        }
        return isLoadingData;
    }

    /**
     * True when no load is running and the first load has not yet succeeded. After a failed
     * fetchPlayList, lastDataDoneTs is positive again while isFirstDateFetched is still false, so
     * the next onStart, update event or reload retries from the header fetch.
     */
    private boolean isNeedFetch(){
        return lastDataDoneTs > 0 && !isFirstDateFetched;
    }
    private boolean isNeedUpdate(){
        return lastDataDoneTs > 0 && (updateEventPending);
    }
    /**
     * True once any playlist header is known, whether loaded or not.
     */
    private boolean isNeedUpdateProfile(){
        return lastDataDoneTs > 0 && (!idToWrapper.isEmpty());
    }

    @Override
    protected void onUserDiskChanged() {
        // Only loaded wrappers are flagged, and no scan is posted here. Their personal data is
        // refetched on the next MSG_SCAN_PERSONAL_DATA, for example after the next content batch
        // or browse event.
        synchronized (this) {
            //切换用户后个人数据需要重新拉取
            for (PlayListModelWrapper wrapper : dataSrcLoaded) {
                wrapper.setPersonalDataValid(false);
            }
        }
    }

    /**
     * 收到播放列表更新事件时更新
     * 页面不可见时先挂起，等到页面展示时再更新
     */
    @Override
    protected void onUpdateEvent(){
        // A displayed page starts the initial load if it is still needed, otherwise an update. A
        // hidden page defers the work: the event is dropped while the first load is still needed,
        // since that load fetches current data; otherwise it is recorded in updateEventPending for
        // onStart.
        if(getView().isDisplaying()){
            boolean isUpdating = handleToFetchData();
            if(!isUpdating){
                //正在首次拉取数据时无需再更新
                updatePlayList(getApi());
            }
        }else{
            if(isNeedFetch()){
                //等待第一次数据拉取
            }else{
                updateEventPending = true;
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Runs off the calling thread; stopTrailerPlayingIfNeed is synchronized, so it waits for
        // any batch or update that holds the monitor.
        ThreadUtils.execute(this::stopTrailerPlayingIfNeed);  //停止可能正在播放的预告片
    }

    /**
     * Each Trailer row with a non-empty url is replaced at the same index by the copy from
     * Trailer.copy, keeping dataDisplay aligned with dataSrcLoaded. The view is refreshed only
     * when at least one row was replaced.
     */
    private synchronized void stopTrailerPlayingIfNeed() {
        boolean isUIPlayingTrailer = false;
        for (int i = 0; i < dataDisplay.size(); i++) {
            WaterFallView.Item item = dataDisplay.get(i);
            if (item instanceof WaterFallView.Trailer) {
                if (!StringUtils.isEmpty(((WaterFallView.Trailer) item).url)) {
                    isUIPlayingTrailer = true;
                    //复制一份Trailer item替换原对象，避免与其他地方共享同一对象
                    WaterFallView.Trailer trailerItem = WaterFallView.Trailer.copy((WaterFallView.Trailer) item);
                    dataDisplay.remove(i);
                    dataDisplay.add(i, trailerItem);
                }
            }
        }
        if (isUIPlayingTrailer) {
            indexToValidDataDisplay = filterDisplayData(dataDisplay, false);
            getView().showItem(new ArrayList<>(indexToValidDataDisplay.values()));
        }
    }

    /**
     * 展示数据源中会有无效的广告以及没有子项的栏目，
     * 而UI会依赖里面的索引坐标进行交互 因此统一过滤后提供给UI对应的展示集合才是可靠的
     *
     * @param data 原来的Playlist集合对应的展示数据
     * @return Key为原集合中的index，Value为可展示的item
     */
    protected LinkedHashMap<Integer, WaterFallView.Item> filterDisplayData(List<WaterFallView.Item> data, boolean debugUI) {
        // Mutates its input: invalid children are removed from each ad row's own items list, so
        // the rows in dataDisplay lose them too. Example: data [A with 3 children, Ad with 2
        // children both lacking title and backdrop, B with none, C with 1] returns {0: A, 3: C}.
        // The view shows [A, C], and view column 1 maps back to dataSrcLoaded index 3.
        StringBuilder debugSB = null;
        boolean isAdExist = false;
        if (Constant.canShowDebugUI() && debugUI) {
            debugSB = new StringBuilder("出现广告过滤操作\n")
                    .append("瀑布流:").append(listTitle).append(" ").append(listId).append("\n");
            debugSB.append("Notify接收到的广告:");
            // The notice map is read under its own lock because fetchAd replaces its contents from
            // an API callback.
            synchronized (adNoticeMap) {
                for (NoticeInfo noticeInfo : adNoticeMap.values()) {
                    debugSB.append(noticeInfo).append("\n");
                }
            }
            debugSB.append("\n广告过滤过程 :\n");
        }
        LinkedHashMap<Integer, WaterFallView.Item> items = new LinkedHashMap<>();
        for (int i = 0; i < data.size(); i++) {
            WaterFallView.Item item = data.get(i);
            // 子目 广告过滤
            if (item.columnItemClass == ColumnItem_Ad.class || item.columnItemClass == ColumnItem_AdBig.class) {
                // Ad rows are recognised by the display class of their children, and each child is
                // read as a ColumnItem_Ad.
                isAdExist = true;
                if (Constant.canShowDebugUI() && debugUI) {
                    debugSB.append("广告:").append(item.primaryId).append("开始过滤").append("\n");
                }
                for (int j = 0; j < item.items.size(); j++) {
                    ColumnItem_Ad adItem = (ColumnItem_Ad) item.items.get(j);
                    // A child with neither title nor backdrop is dropped; j-- makes the loop
                    // examine the element that slid into position j.
                    if (adItem.title == null && adItem.backDrop == null) {
                        item.items.remove(j--);
                        if (Constant.canShowDebugUI() && debugUI) {
                            debugSB.append("广告:").append(item.primaryId).append("子项:").append(adItem.primaryId).append("无效").append("\n");
                        }
                    } else {
                        if (Constant.canShowDebugUI() && debugUI) {
                            debugSB.append("广告:").append(item.primaryId).append("子项:").append(adItem.primaryId).append("有效").append("\n");
                        }
                    }
                }
                if (item.items.isEmpty()) {  //如果广告经过过滤后子项全部都没有了，那么广告就不存在了，整体移除
                    if (Constant.canShowDebugUI() && debugUI) {
                        debugSB.append("广告:").append(item.primaryId).append("内部不存在有效项 被整体移除:").append("\n");
                    }
                    continue;
                } else {
                    if (Constant.canShowDebugUI() && debugUI) {
                        debugSB.append("广告:").append(item.primaryId).append("内部存在有效项 可以展示").append("\n");
                    }
                }
            }
            //最后不为空的子目
            if (item.items.isEmpty()) {
                if (Constant.canShowDebugUI() && debugUI) {
                    debugSB.append("栏目:").append(item.primaryId).append("内部不存在子项 被整体移除:").append("\n");
                }
                continue;
            }
            // A row of any kind with no children is skipped before this put, so its index is
            // absent from the result. Kept rows are keyed by their original index, which the
            // view-event handlers use to reach dataSrcLoaded and dataDisplay.
            items.put(i, item);
        }
        // The debug text is shown only when an ad row was actually examined.
        if (Constant.canShowDebugUI() && debugUI && isAdExist) {
            getView().showDebugContent(debugSB.toString());
        }
        return items;
    }

    /**
     * Blocking, so it must run off the main thread. It re-requests the content of every loaded
     * profile playlist in parallel, waits for all answers, and replaces only playlists whose items
     * now differ. It builds new collections and swaps them in, so readers never see a half-edited
     * list.
     */
    protected void fetchMyListDataIfNeed(WaterFallAPI api) {
        List<PlayListModelWrapper> playListsWrapper;
        // Copied under the monitor so the requests below are sent without holding it.
        synchronized (this) {
            playListsWrapper = new ArrayList<>(dataSrcLoaded);
        }
        Set<PlayListModelWrapper> myListPlayListsWrapper = new HashSet<PlayListModelWrapper>();
        for (int i = 0; i < playListsWrapper.size(); i++) {
            PlayListModelWrapper playListModelWrapper = playListsWrapper.get(i);
            if (playListModelWrapper.getPlaylistModel().isProfile) {
                myListPlayListsWrapper.add(playListModelWrapper);
            }
        }

        // No profile playlist is loaded, so there is nothing to refresh.
        if (myListPlayListsWrapper.isEmpty()) {
            return;
        }

        // One count per request, counted down on success and on error, so await returns once every
        // request has answered.
        CountDownLatch countDownLatch = new CountDownLatch(myListPlayListsWrapper.size());
        // Callbacks may arrive on other threads, hence the synchronized list.
        List<PlaylistModel> results = Collections.synchronizedList(new ArrayList<PlaylistModel>());

        for (final PlayListModelWrapper playListModelWrapper : myListPlayListsWrapper) {
            api.fetchPlayListContent(playListModelWrapper.getPlaylistModel().id, new APIDataListener<PlaylistModel>() {
                @Override
                public void onSuccess(PlaylistModel data) {
                    // The local playlist's layout and name are kept over those in the response.
                    data.layout = playListModelWrapper.getPlaylistModel().layout;
                    data.name = playListModelWrapper.getPlaylistModel().name;
                    results.add(data);
                    countDownLatch.countDown();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    countDownLatch.countDown();
                }
            });
        }

        try {
            // If the wait is interrupted, control falls through and compares whatever results have
            // arrived so far.
            countDownLatch.await();
            //全部拉完，看看是否有可用数据更新
            if (results.isEmpty()) {
                return;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        synchronized (this) {
            //看数据是否有变化，比较items内容
            boolean hasDataChanged = false;
            // Keeps only results for known ids whose items differ from the local ones, compared
            // with Objects.equals, and removes the rest in place with i--. Example: results [P1
            // unchanged, P2 changed] leave [P2] and set hasDataChanged.
            for (int i = 0; i < results.size(); i++) {
                PlaylistModel result = results.get(i);
                PlayListModelWrapper old = idToWrapper.get(result.id);
                if (old != null && !Objects.equals(old.getPlaylistModel().items, result.items)) {
                    hasDataChanged = true;
                } else {
                    results.remove(i--);
                }
            }

            if (!hasDataChanged) {
                return;
            }

            // Working copies; the live collections stay untouched until the assignments below.
            List<PlayListModelWrapper> dataSrcLoadedNew = new ArrayList<>(dataSrcLoaded);
            List<PlayListModelWrapper> dataSrcUnLoadedNew = new ArrayList<>(dataSrcUnLoaded);
            Map<Long, PlayListModelWrapper> idToWrapperNew = new HashMap<>(idToWrapper);
            List<WaterFallView.Item> dataDisplayNew = new ArrayList<>(dataDisplay);

            for (PlaylistModel result : results) {
                PlayListModelWrapper old = idToWrapperNew.get(result.id);
                WaterFallView.Item dataDisplayItem = convert(result);
                // The old checksum is copied onto the fresh model and pushedToUser is carried
                // over, so the replacement looks the same as before to updatePlayList and to
                // browse tracking.
                result.setCheckSum(old.getCheckSum());
                PlayListModelWrapper playListModelWrapper = new PlayListModelWrapper(result);
                playListModelWrapper.setPushedToUser(old.isPushedToUser());
                idToWrapperNew.put(result.id, playListModelWrapper);

                // Matched by identity. The loaded entry and the display row at the same index are
                // replaced together, keeping the two lists aligned.
                for (int i = 0; i < dataSrcLoadedNew.size(); i++) {
                    if (dataSrcLoadedNew.get(i) == old) {
                        dataSrcLoadedNew.remove(i);
                        dataSrcLoadedNew.add(i, (playListModelWrapper));
                        dataDisplayNew.remove(i);
                        dataDisplayNew.add(i, dataDisplayItem);
                    }
                }

                // The same wrapper is also replaced if it sits in the unloaded list.
                for (int i = 0; i < dataSrcUnLoadedNew.size(); i++) {
                    if (dataSrcUnLoadedNew.get(i) == old) {
                        dataSrcUnLoadedNew.remove(i);
                        dataSrcUnLoadedNew.add(i, playListModelWrapper);
                    }
                }

            }
            // Swapped under the monitor, then refiltered without debug output.
            idToWrapper = idToWrapperNew;
            dataSrcLoaded = dataSrcLoadedNew;
            dataSrcUnLoaded = dataSrcUnLoadedNew;
            dataDisplay = dataDisplayNew;

            indexToValidDataDisplay = filterDisplayData(dataDisplay, false);
            getView().showItem(new ArrayList<>(indexToValidDataDisplay.values()));
        }
    }

    @Override
    protected WaterFallAPI createAPI() {
        // The API object is bound to this page's listId.
        WaterFallAPIImpl api = new WaterFallAPIImpl();
        api.setParentId(listId);
        return api;
    }

    //广告请求失败时仍会回调error，调用方可以继续拉取播放列表
    protected void fetchAd(WaterFallAPI api, Runnable success, Runnable error) {
        // While a request is in flight, no new one is sent. The error callback then runs at once
        // only if the in-flight request was started without one, since only then will no playlist
        // fetch follow it. Example: if handleToFetchData is called twice quickly, the second call
        // returns silently because the first request's callbacks will fetch the playlists. If the
        // in-flight request came from the notice listener, the caller's error callback runs
        // immediately and the playlist fetch starts without waiting.
        if (!needFetchAd) {
            if (error != null && !adFetchLeadsToPlayList) {
                error.run();
            }
            return;
        }
        // Cleared before the request is sent, so a call made meanwhile sees a request in flight.
        needFetchAd = false;
        adFetchLeadsToPlayList = error != null;
        api.fetchAds(new APIDataListener<List<NoticeInfo>>() {
            @Override
            public void onSuccess(List<NoticeInfo> result) {
                synchronized (adNoticeMap) {
                    // The map is replaced wholesale, keyed by notice id; when two notices share an
                    // id, the later one wins.
                    adNoticeMap.clear();
                    for (NoticeInfo noticeInfo : result) {
                        adNoticeMap.put(noticeInfo.getNoticeDO().getNoticeId(), noticeInfo);
                    }
                }
                if (success != null) {
                    success.run();
                }
                // Re-enabled only after the callback has run, so calls made from inside that
                // callback are still treated as in flight.
                needFetchAd = true;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (error != null) {
                    error.run();
                }
                needFetchAd = true;
            }
        });
    }


    /**
     * Runs on the work thread. Returns true when every loaded wrapper already has valid personal
     * data or a pending request, and false once a request is sent. The ids and checksums lists are
     * parallel and in dataSrcLoaded order; the response is matched back through
     * needFetchDataWrappers by playlist id.
     */
    protected boolean fetchPersonalDataIfNeed() {
        List<Long> ids = new ArrayList<>();
        List<String> checkSums = new ArrayList<>();
        List<PlayListModelWrapper> wrappers;
        synchronized (this) {
            wrappers = new ArrayList<>(dataSrcLoaded);
        }
        Map<Long, PlayListModelWrapper> needFetchDataWrappers = new LinkedHashMap<>();
        for (PlayListModelWrapper wrapper : wrappers) {
            if (!wrapper.isPersonalDataValid() && !personalDataRequestingPlayListWrapper.contains(wrapper)) {
                ids.add(wrapper.getPlaylistModel().getId());
                checkSums.add(wrapper.getCheckSum());
                needFetchDataWrappers.put(wrapper.getPlaylistModel().id, wrapper);
            }
        }

        if (needFetchDataWrappers.isEmpty()) {
            return true;
        }

        // Marked as requesting before the call, so a scan triggered meanwhile does not ask for
        // them again.
        personalDataRequestingPlayListWrapper.addAll(needFetchDataWrappers.values());

        getApi().fetchPlayListsPersonalContent(ids, checkSums, new APIDataListener<List<PlaylistModel>>() {
            @Override
            public void onSuccess(List<PlaylistModel> result) {
                boolean needTriggerUIUpdating = false;
                List<PlaylistModel> validResult = new ArrayList<>(result);
                // Responses for ids that were not requested are dropped. For each match, item i of
                // the response is applied to item i of the local playlist, copying only ifConnect
                // and audio. The response must therefore list at least as many items, in the same
                // order.
                for (PlaylistModel playlistModel : result) {
                    PlayListModelWrapper needFetchPlayListWrapper = needFetchDataWrappers.get(playlistModel.id);

                    if (needFetchPlayListWrapper == null) {
                        validResult.remove(playlistModel);
                        continue;
                    }

                    PlaylistModel needFetchPlayList = needFetchPlayListWrapper.getPlaylistModel();
                    for (int i = 0; i < needFetchPlayList.getItems().size(); i++) {
                        PlaylistItemModel originItem = needFetchPlayList.getItems().get(i);
                        PlaylistItemModel item = playlistModel.items.get(i);
                        originItem.ifConnect = item.ifConnect;
                        originItem.audio = item.audio;
                    }

                    // Marked valid after the copy; later scans skip this wrapper until something
                    // clears the flag, such as onUserDiskChanged.
                    needFetchPlayListWrapper.setPersonalDataValid(true);
                }

                if (!validResult.isEmpty()) {
                    // Each updated wrapper is located in the live dataSrcLoaded with indexOf, and
                    // its row is rebuilt through convert at the same index. A wrapper that an
                    // update has since replaced gives -1 and is skipped.
                    synchronized (WaterFallPagePresenter.this) {
                        for (PlayListModelWrapper wrapper : needFetchDataWrappers.values()) {
                            if (wrapper.isPersonalDataValid()) {
                                int index = dataSrcLoaded.indexOf(wrapper);
                                if (index >= 0) {
                                    dataDisplay.remove(index);
                                    dataDisplay.add(index, convert(wrapper.getPlaylistModel()));
                                    needTriggerUIUpdating = true;
                                }
                            }
                        }

                        if(needTriggerUIUpdating){
                            indexToValidDataDisplay = filterDisplayData(dataDisplay, false);
                            getView().showItem(new ArrayList<>(indexToValidDataDisplay.values()));
                        }
                    }
                }
                // Cleared on both success and error. After an error the validity flag stays false,
                // so the next scan requests these wrappers again.
                personalDataRequestingPlayListWrapper.removeAll(needFetchDataWrappers.values());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                personalDataRequestingPlayListWrapper.removeAll(needFetchDataWrappers.values());
            }
        });

        return false;
    }

    /**
     * 调试界面下是否检查播放列表的CheckSum为空的情况
     */
    protected boolean debugMakeSurePlayListCheckSumExist() {
        // Subclasses can return false to skip the empty-checksum debug report in fetchPlayList.
        return true;
    }

    /**
     * 瀑布流首次拉取数据
     * 首先拉取播放列表基本信息，拉到后再去拉取播放列表的内容
     */
    public void fetchPlayList(WaterFallAPI api) {

        // Marks a load in flight: the isNeed checks turn false, and reBindAdPlayList keeps
        // retrying until this is reset.
        lastDataDoneTs = -1;

        getView().uiPageLoading();
        // These extra hooks run only for the sub-page at display index 0.
        if(getView().getDisplayIndex()==0){
            onFetchPlaylistSets();
        }

        api.fetchMainData(listId, false, new APIDataListener<HomeMetaModel>() {
            @Override
            public void onSuccess(HomeMetaModel homeMetaModel) {
                //加锁，同步数据源到相应容器
                synchronized (WaterFallPagePresenter.this) {
                    // Headers are appended to dataSrcUnLoaded in server order; an id already in
                    // idToWrapper reuses its wrapper instead of getting a new one.
                    List<PlaylistModel> playlistModels = homeMetaModel.getResult();
                    StringBuilder debugSB = null;
                    boolean debugShow = debugMakeSurePlayListCheckSumExist();
                    boolean checkSumException = false;
                    if (Constant.canShowDebugUI() && debugShow) {
                        debugSB = new StringBuilder();
                        debugSB.append("瀑布流").append(listId).append(" ").append(listTitle).append("PlayList数组CheckSum出现空 异常:\n");
                    }
                    for (PlaylistModel playlistModel : playlistModels) {
                        // Debug only: collects playlists whose checksum is empty.
                        if (Constant.canShowDebugUI() && debugShow && StringUtils.isEmpty(playlistModel.getCheckSum())) {
                            checkSumException = true;
                            debugSB.append(playlistModel.id).append(" ").append(playlistModel.name).append("\n");
                        }
                        PlayListModelWrapper wrapper = idToWrapper.get(playlistModel.id);
                        if (wrapper == null) {
                            wrapper = new PlayListModelWrapper(playlistModel);
                            idToWrapper.put(playlistModel.id, wrapper);
                        }
                        dataSrcUnLoaded.add(wrapper);
                    }
                    if (Constant.canShowDebugUI() && debugShow && checkSumException) {
                        getView().showDebugContent(debugSB.toString());
                    }
                }

                if(getView().getDisplayIndex()==0){
                    onFetchPlaylistsContent();
                }

                // Loads the first batch of up to ten rows; the page counts as loaded only when
                // that batch succeeds.
                fetchPlayListContent(api, () -> {
                    getView().uiPageSuccess();
                    synchronized (WaterFallPagePresenter.this) {
                        // Rows remain after the first batch, so the view is told that not
                        // everything is loaded yet.
                        if (!dataSrcUnLoaded.isEmpty()) {
                            getView().uiDataAllUnDone();
                        }
                    }
                    // On success, HomeView receives this page's display index; isFirstDateFetched
                    // is set before the timestamp, so once lastDataDoneTs turns positive,
                    // isNeedFetch reads false.
                    postArg(HomeView.class, obtainArgsMap().put(
                            "KEY_HOME_SUB_PAGE_DATA_SUCCESS", getView().getDisplayIndex()));
                    //标记这个瀑布流单页面数据第一次拉取成功
                    isFirstDateFetched = true;
                    lastDataDoneTs = System.currentTimeMillis();
                }, () -> {
                    postArg(HomeView.class, obtainArgsMap().put(
                            "KEY_HOME_SUB_PAGE_DATA_FAIL", getView().getDisplayIndex()));
                    getView().uiPageFail();
                    lastDataDoneTs = System.currentTimeMillis();
                    // On failure the queues are emptied and the view cleared while
                    // isFirstDateFetched stays false. isNeedFetch is then true again, and the next
                    // trigger reloads from the header fetch.
                    synchronized (WaterFallPagePresenter.this) {  //重置状态，以便重新拉取
                        dataSrcUnLoaded.clear();
                        idToWrapper.clear();
                        getView().showItem(new ArrayList<>());
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // The header request failed: same reset as a failed first batch, plus an error
                // toast.
                e.printStackTrace();
                lastDataDoneTs = System.currentTimeMillis();
                synchronized (WaterFallPagePresenter.this) {  //重置状态，以便重新拉取
                    dataSrcUnLoaded.clear();
                    idToWrapper.clear();
                    getView().showItem(new ArrayList<>());
                }
                postArg(HomeView.class, obtainArgsMap().put(
                        "KEY_HOME_SUB_PAGE_DATA_FAIL", getView().getDisplayIndex()));
                getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(e, getView().provideActivity()));
                getView().uiPageFail();
            }
        });
    }

    /**
     * 往RecyclerView里填充内容未加载好的列表
     * 每次最多从 {@link #dataSrcUnLoaded} 中取出10个播放列表拉取内容，
     * 拉取成功后移入 {@link #dataSrcLoaded} 并刷新UI
     */
    public void fetchPlayListContent(WaterFallAPI api, Runnable success, Runnable error) {
        // Maximum number of rows filled by one content request.
        final int thresholdForPlayListContentPerRequest = 10;
        List<PlayListModelWrapper> fillingWrapper;
        int alreadyLoadedPageCount;
        synchronized (this) {
            // alreadyLoadedPageCount is the loaded row count divided by ten, rounded up, and the
            // tracked page is one past it. Example: 23 loaded rows give 2 + 1 = 3, so this batch
            // is reported as page 4; with none loaded it is page 1.
            fillingWrapper = new ArrayList<>(dataSrcUnLoaded);
            //已经加载的页数，用于埋点
            alreadyLoadedPageCount = dataSrcLoaded.size() / thresholdForPlayListContentPerRequest +
                    (dataSrcLoaded.size() % thresholdForPlayListContentPerRequest > 0 ? 1 : 0);
        }
        //分批拉取
        if (fillingWrapper.size() > thresholdForPlayListContentPerRequest) {
            // A view over the local copy, not over dataSrcUnLoaded, holding its first ten entries.
            fillingWrapper = fillingWrapper.subList(0, thresholdForPlayListContentPerRequest);
        }


        List<Long> ids = new ArrayList<>();
        List<String> checkSums = new ArrayList<>();
        // Ad rows are filled here from notice data and left out of the request. Other rows are
        // requested with empty checksums, kept parallel to ids.
        for (PlayListModelWrapper wrapper : fillingWrapper) {
            // 广告从Notice数据填充内容
            if (wrapper.getPlaylistModel().layout == PlayListLayout.AD ||
                    wrapper.getPlaylistModel().layout == PlayListLayout.AD_Big) {
                fillAdPlayList(wrapper.getPlaylistModel());
            } else {
                ids.add(wrapper.getPlaylistModel().id);
                checkSums.add("");  //First fill Content May not need to fill checkSum
            }
        }

        // Moves the whole batch, ads included, from unloaded to loaded in order and appends one
        // converted row per wrapper, so dataSrcLoaded and dataDisplay grow together. Trailer rows
        // preload their items before display.
        ICallBack<List<PlayListModelWrapper>> moveUnLoadToLoadedClosure = new ICallBack<List<PlayListModelWrapper>>() {
            @Override
            public void call(List<PlayListModelWrapper> fillingWrapper) {
                synchronized (WaterFallPagePresenter.this) {
                    for (PlayListModelWrapper wrapper : fillingWrapper) {
                        if (wrapper.getPlaylistModel().layout == PlayListLayout.Trailer ||
                                wrapper.getPlaylistModel().layout == PlayListLayout.Kids_Trailer) {
                            ARouter.getInstance().navigation(IPlayService.class).preloadTrailers(wrapper.getPlaylistModel().items);
                        }
                        dataSrcUnLoaded.remove(wrapper);
                        dataSrcLoaded.add(wrapper);
                        dataDisplay.add(convert(wrapper.getPlaylistModel()));
                    }
                    // Rebuilt with debug on, then shown; uiDataAllDone fires once the queue is
                    // empty.
                    indexToValidDataDisplay = filterDisplayData(dataDisplay, true);
                    getView().showItem(new ArrayList<>(indexToValidDataDisplay.values()));

                    //All Wrappers loaded ，Data Done
                    if (dataSrcUnLoaded.isEmpty()) {
                        getView().uiDataAllDone();
                    }
                }
            }
        };

        final List<PlayListModelWrapper> finalFillingWrapper = fillingWrapper;

        final int finalAlreadyLoadedPageCount = alreadyLoadedPageCount;
        // On success, the fetched items are appended to the local wrappers found by id, and
        // responses for unknown ids are skipped. The batch is then moved and the caller's callback
        // runs; finally a personal-data scan is queued for the new rows.
        api.fetchPlayListsContent(ids, checkSums, new APIDataListener<List<PlaylistModel>>() {
            @Override
            public void onSuccess(List<PlaylistModel> playlistModels) {
                TrackingService.get(MfcTracking.class).track_0402(listTitle, listId + "", (finalAlreadyLoadedPageCount + 1) + "", true, null);
                synchronized (WaterFallPagePresenter.this) {
                    for (PlaylistModel playlistModel : playlistModels) {
                        PlayListModelWrapper wrapper = idToWrapper.get(playlistModel.getId());
                        if (wrapper == null) {
                            continue;
                        }
                        wrapper.getPlaylistModel().getItems().addAll(playlistModel.getItems());
                    }
                    moveUnLoadToLoadedClosure.call(finalFillingWrapper);
                }
                success.run();

                workHandler.sendEmptyMessage(MSG_SCAN_PERSONAL_DATA);
            }

            @Override
            public void onError(Throwable e) {
                // On error the batch stays in dataSrcUnLoaded, so a later fetchMore requests the
                // same rows again.
                e.printStackTrace();
                TrackingService.get(MfcTracking.class).track_0402(listTitle, listId + "", (finalAlreadyLoadedPageCount + 1) + "", false, ExceptionTranslator.getErrorMessage(e));
                error.run();
                getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(e, getView().provideActivity()));
            }
        });
    }

    /**
     * Runs on the work thread. While a load is in flight, it reposts itself every 100 ms until
     * lastDataDoneTs is positive again. Each loaded ad row is refilled from the current notices,
     * and its display row is rebuilt at the same index. Unloaded ad rows are filled when their
     * batch is loaded.
     */
    private synchronized void reBindAdPlayList() {
        if (lastDataDoneTs < 0) {
            workHandler.postDelayed(this::reBindAdPlayList, 100);
            return;
        }
        if (dataSrcLoaded.isEmpty()) {   //广告通知可能早于播放列表数据到达，这里依赖的是Loaded数据
            return;
        }
        WaterFallView.Item item;
        PlayListModelWrapper wrapper;
        for (int i = 0; i < dataSrcLoaded.size(); i++) {
            wrapper = dataSrcLoaded.get(i);
            if (wrapper.getPlaylistModel().getLayout() == PlayListLayout.AD
                    || wrapper.getPlaylistModel().getLayout() == PlayListLayout.AD_Big) {
                fillAdPlayList(wrapper.getPlaylistModel());
                dataDisplay.remove(i);
                item = convert(wrapper.getPlaylistModel());
                dataDisplay.add(i, item);
            }
        }
        indexToValidDataDisplay = filterDisplayData(dataDisplay, true);
        getView().showItem(new ArrayList<>(indexToValidDataDisplay.values()));
    }

    /**
     * 填充广告子项数据
     */
    private void fillAdPlayList(PlaylistModel playlistModel) {
        // Copies the notice map under its lock, then edits the playlist's items in place. An item
        // whose id matches a notice id takes the notice image as its backdrop, or the notice
        // message as its summary when the image is empty. Items with no matching notice keep their
        // values. Example: notice 7 with image "a" and notice 9 with only message "m" give item 7
        // backdrop "a" and item 9 summary "m".
        Map<Long, NoticeInfo> adDataMap;
        synchronized (adNoticeMap) {
            adDataMap = new HashMap<>(adNoticeMap);
        }
        for (int adItemIndex = 0; adItemIndex < playlistModel.items.size(); adItemIndex++) {
            PlaylistItemModel adItem = playlistModel.items.get(adItemIndex);
            NoticeInfo notice = adDataMap.get(adItem.id);
            if (notice != null) {
                if (!StringUtils.isEmpty(notice.getNoticeDO().getImage())) {
                    adItem.backdrop = notice.getNoticeDO().getImage();
                } else {
                    adItem.summary = notice.getNoticeDO().getMessage();
                }
            }
        }
    }

    /**
     * 收到播放列表更新指令后，去更新播放列表
     * 1, 获取后台最新的playList数据
     * 2, 和 dataSrcLoaded，dataSrcUnLoaded 做差异化比较，建立新的数据，
     *    checkSum有变化的已加载播放列表以及新增的播放列表重新拉取内容
     * 3, 拉取成功后替换数据并刷新UI
     */
    public void updatePlayList(WaterFallAPI api) {

        // Marks a load in flight, the same as in fetchPlayList.
        lastDataDoneTs = -1;

        // Cleared up front; both error paths set it back, so the next onStart retries.
        updateEventPending = false;

        api.fetchMainData(listId, false, new APIDataListener<HomeMetaModel>() {
            @Override
            public void onSuccess(HomeMetaModel homeMetaModel) {
                // Everything is rebuilt in server order. Rows that are kept, refetched or added go
                // into the new lists, and any old row missing from the response is left out, so it
                // disappears after the swap.
                List<PlaylistModel> playlistModels = homeMetaModel.getResult();
                //1, new Data :
                List<PlayListModelWrapper> dataSrcLoadedNew = new ArrayList<>();
                List<PlayListModelWrapper> dataSrcUnLoadedNew = new ArrayList<>();
                Map<Long, PlayListModelWrapper> idToWrapperNew = new HashMap<>();
                List<Long> ids = new ArrayList<>();
                List<String> checkSums = new ArrayList<>();

                List<PlayListModelWrapper> debugAdd = new ArrayList<>();
                List<PlayListModelWrapper> debugUpdate = new ArrayList<>();
                List<PlayListModelWrapper> debugRemove = new ArrayList<>();

                synchronized (WaterFallPagePresenter.this) {
                    if(Constant.canShowDebugUI()){
                        // Debug only: starts with every known row. Rows found in the response are
                        // crossed off below, leaving those the server removed.
                        debugRemove.addAll(dataSrcLoaded);
                        debugRemove.addAll(dataSrcUnLoaded);
                    }

                    //2, For each item
                    for (int i = 0; i < playlistModels.size(); i++) {
                        PlaylistModel playlistModel = playlistModels.get(i);
                        if(Constant.canShowDebugUI()){
                            //仍然存在的去掉，剩下的就是被删除的
                            for (PlayListModelWrapper wrapper : debugRemove) {
                                if (wrapper.getPlaylistModel().id == playlistModel.id) {
                                    debugRemove.remove(wrapper);
                                    break;
                                }
                            }
                        }

                        Map<Long, PlayListModelWrapper> idToWrapperOld;
                        List<PlayListModelWrapper> dataSrcLoadedOld;
                        List<PlayListModelWrapper> dataSrcUnLoadedOld;
                        // Fresh snapshots are taken for each playlist; the monitor is reentrant,
                        // so this nested block does not block against the outer one.
                        synchronized (WaterFallPagePresenter.this) {
                            idToWrapperOld = new HashMap<>(idToWrapper);
                            dataSrcLoadedOld = new ArrayList<>(dataSrcLoaded);
                            dataSrcUnLoadedOld = new ArrayList<>(dataSrcUnLoaded);
                        }

                        if (idToWrapperOld.containsKey(playlistModel.id)) {  //老数据里面有这个对象，走差量更新
                            // Loaded rows with an equal checksum keep their wrapper and content.
                            // Changed rows get a new wrapper that inherits pushedToUser; ad rows
                            // among them are refilled from notices, and the others are queued for
                            // a content request with the old checksum.
                            if (dataSrcLoadedOld.contains(idToWrapperOld.get(playlistModel.id))) {  //已经加载到UI上了
                                //通过checksum检测有无变化，决定是否重新拉取内容
                                PlayListModelWrapper old = idToWrapperOld.get(playlistModel.id);
                                if (old.getCheckSum().equals(playlistModel.getCheckSum())) {
                                    //保持原状
                                    idToWrapperNew.put(old.getPlaylistModel().id, old);
                                    dataSrcLoadedNew.add(old);
                                } else {
                                    //重新拉取内容
                                    PlayListModelWrapper wrapper = new PlayListModelWrapper(playlistModel);
                                    wrapper.setPushedToUser(old.isPushedToUser());
                                    idToWrapperNew.put(wrapper.getPlaylistModel().id, wrapper);
                                    if(playlistModel.layout == PlayListLayout.AD || playlistModel.layout == PlayListLayout.AD_Big){
                                        //广告不从后台拉取 而是靠Notice数据填充
                                        fillAdPlayList(playlistModel);
                                    }else{
                                        ids.add(playlistModel.id);
                                        checkSums.add(old.getCheckSum());
                                        playlistModel.items.addAll(old.getPlaylistModel().getItems());  //先带上原来的items，拉取失败或返回为空时可以保留旧数据
                                    }
                                    dataSrcLoadedNew.add(wrapper);
                                    if(Constant.canShowDebugUI()){
                                        debugUpdate.add(wrapper);
                                    }
                                }
                            } else {
                                //还没有加载到UI上的，只更新checksum，仍然留在未加载数组中
                                PlayListModelWrapper old = idToWrapperOld.get(playlistModel.id);
                                // The row is not yet loaded: the same wrapper stays queued with
                                // only its checksum refreshed, and its content arrives later
                                // through fetchMore.
                                assert old != null;
                                old.setCheckSum(playlistModel.getCheckSum());
                                idToWrapperNew.put(old.getPlaylistModel().id, old);
                                dataSrcUnLoadedNew.add(old);
                            }
                        } else {   //新增的播放列表
                            // A new row goes among the loaded rows when nothing was left unloaded,
                            // or when some later row in the new order is already loaded. Example:
                            // with old loaded [A, B] and unloaded [C], new order [A, X, B, C] puts
                            // X in loaded scope because B follows it. New order [A, B, C, Y]
                            // queues Y as unloaded, since no loaded row follows it.
                            boolean isInLoadedScope = false;  //后面还有已加载的播放列表，或者已经全部加载完时，新增的也在已加载范围内
                            if (!dataSrcUnLoadedOld.isEmpty()) {
                                for (int j = i + 1; j < playlistModels.size(); j++) {
                                    PlaylistModel tmp = playlistModels.get(j);
                                    if (dataSrcLoadedOld.contains(idToWrapperOld.get(tmp.getId()))) {
                                        isInLoadedScope = true;
                                        break;
                                    }
                                }
                            } else {
                                isInLoadedScope = true;
                            }
                            PlayListModelWrapper wrapper = new PlayListModelWrapper(playlistModel);
                            idToWrapperNew.put(playlistModel.id, wrapper);
                            if (isInLoadedScope) {
                                // New rows in loaded scope: ads are filled from notices, and the
                                // others are requested with an empty checksum.
                                if(playlistModel.layout == PlayListLayout.AD || playlistModel.layout == PlayListLayout.AD_Big){
                                    //广告不从后台拉取 而是靠Notice数据填充
                                    fillAdPlayList(playlistModel);
                                    dataSrcLoadedNew.add(wrapper);
                                }else{
                                    dataSrcLoadedNew.add(wrapper);
                                    ids.add(playlistModel.id);
                                    checkSums.add("");
                                }
                            } else {
                                dataSrcUnLoadedNew.add(wrapper);
                            }
                            if(Constant.canShowDebugUI()){
                                debugAdd.add(wrapper);
                            }
                        }
                    }

                    if(Constant.canShowDebugUI()){
                        StringBuilder contentSB = new StringBuilder();
                        contentSB.append("出现更新操作: \n");
                        contentSB.append("瀑布流: ");
                        contentSB.append(listTitle).append(" ").append(listId);
                        contentSB.append("\n本次拉取到的playlist数组: \n");

                        for (PlaylistModel playlistModel : playlistModels) {
                            contentSB.append(playlistModel.id).append(" ").append(playlistModel.name).append("\n");
                        }

                        contentSB.append("\n新增PlayList:");
                        for (PlayListModelWrapper wrapper : debugAdd) {
                            contentSB.append(wrapper.getPlaylistModel().id).append(" ").append(wrapper.getPlaylistModel().name).append("\n");
                        }

                        contentSB.append("\n删除PlayList:");
                        for (PlayListModelWrapper wrapper : debugRemove) {
                            contentSB.append(wrapper.getPlaylistModel().id).append(" ").append(wrapper.getPlaylistModel().name).append("\n");
                        }

                        contentSB.append("\n更新PlayList:");
                        for (PlayListModelWrapper wrapper : debugUpdate) {
                            contentSB.append(wrapper.getPlaylistModel().id).append(" ").append(wrapper.getPlaylistModel().name).append("\n");
                        }

                        getView().showDebugContent(contentSB.toString());
                    }
                }

                //getPlayListContent
                api.fetchPlayListsContent(ids, checkSums, new APIDataListener<List<PlaylistModel>>() {
                    @Override
                    public void onSuccess(List<PlaylistModel> playlistModels) {
                        StringBuilder contentSB = null;
                        if (Constant.canShowDebugUI()) {
                            contentSB = new StringBuilder();
                            contentSB.append("更新Playlist 详情:\n");
                        }
                        // Each response updates the new wrapper's items. An empty response clears
                        // them only when itemsEmptyIsReal is set; otherwise the pre-seeded old
                        // items stay. A non-empty response replaces them.
                        for (PlaylistModel playlistModel : playlistModels) {
                            PlayListModelWrapper wrapper = idToWrapperNew.get(playlistModel.id);
                            if (playlistModel.items.isEmpty()) {
                                if (playlistModel.updateExtra.itemsEmptyIsReal) {
                                    //后台确认栏目内容确实为空，清掉旧数据
                                    wrapper.getPlaylistModel().getItems().clear();
                                }
                            } else {   //有新数据，覆盖旧数据
                                wrapper.getPlaylistModel().getItems().clear();
                                wrapper.getPlaylistModel().getItems().addAll(playlistModel.getItems());
                            }

                            if(Constant.canShowDebugUI()){
                                if(playlistModel.items.isEmpty()){
                                    contentSB.append("后台playlist:").append(playlistModel.id) .append(" 没数据");
                                    if(playlistModel.updateExtra.itemsEmptyIsReal){
                                        contentSB.append(" itemsEmptyIsReal: true 清空旧数据\n");
                                    }else{
                                        contentSB.append(" itemsEmptyIsReal: false 保留旧数据\n");
                                    }
                                }else{
                                    contentSB.append("后台playlist:").append(playlistModel.id) .append(" 有数据 更新UI\n");
                                }
                            }
                        }
                        if(Constant.canShowDebugUI() && !ids.isEmpty()){
                            getView().showDebugContent(contentSB.toString());
                        }
                        //refresh RcView
                        List<WaterFallView.Item> dataDisplayNew = new ArrayList<>();
                        // The display list is rebuilt from scratch in the new loaded order, so it
                        // lines up index for index with dataSrcLoadedNew.
                        for (PlayListModelWrapper wrapper : dataSrcLoadedNew) {
                            if (wrapper.getPlaylistModel().layout == PlayListLayout.Trailer
                                    || wrapper.getPlaylistModel().layout == PlayListLayout.Kids_Trailer) {
                                ARouter.getInstance().navigation(IPlayService.class)
                                        .preloadTrailers(wrapper.getPlaylistModel().items);
                            }
                            dataDisplayNew.add(convert(wrapper.getPlaylistModel()));
                        }
                        // Set before the swap, outside the monitor.
                        lastDataDoneTs = System.currentTimeMillis();
                        synchronized (WaterFallPagePresenter.this) {
                            // All four collections are swapped together under the monitor, then
                            // filtered with debug on.
                            dataSrcLoaded = dataSrcLoadedNew;
                            dataSrcUnLoaded = dataSrcUnLoadedNew;
                            idToWrapper = idToWrapperNew;
                            dataDisplay = dataDisplayNew;
                            indexToValidDataDisplay = filterDisplayData(dataDisplay, true);
                            getView().showItem(new ArrayList<>(indexToValidDataDisplay.values()));
                            if(!dataSrcUnLoaded.isEmpty()){
                                getView().uiDataAllUnDone();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Nothing is swapped: the page keeps showing the previous data, and the
                        // update is retried on the next onStart.
                        lastDataDoneTs = System.currentTimeMillis();
                        updateEventPending = true;
                        getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(e, getView().provideActivity()));
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                lastDataDoneTs = System.currentTimeMillis();
                updateEventPending = true;
                getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(e, getView().provideActivity()));
            }
        });
    }

    /**
     * Every display row in this class is built here; subclasses can override it to change the
     * mapping.
     */
    protected WaterFallView.Item convert(PlaylistModel playlistModel) {
        return WaterFallPresenterExtension.convert(playlistModel);
    }

    protected boolean handleMessageSafe(Message msg) {
        return false;
    }

    @Override
    protected ICallBack mapViewMethod(String methodName) {
        // View column arguments are positions in the filtered list. Each handler converts them
        // through the key order of indexToValidDataDisplay into dataSrcLoaded indexes. Example:
        // with keys [0, 3], view column 1 becomes index 3. Item indexes pass through unchanged.
        switch (methodName) {
            case "notifyClickItem":
                return new ICallBack<Object[]>() { //columnIndex, itemIndex
                    @Override
                    public void call(Object[] o) {
                        onClickItem(new ArrayList<>(indexToValidDataDisplay.keySet()).get((Integer) o[0]), (Integer) o[1]);
                    }
                };
            case "notifyClickMore":
                return new ICallBack<Object>() { //columnIndex
                    @Override
                    public void call(Object o) {
                        onClickMore(new ArrayList<>(indexToValidDataDisplay.keySet()).get((Integer) o));
                    }
                };
            case "notifyClickPlayTrailer":
                return new ICallBack<Object[]>() { //columnIndex, itemIndex
                    @Override
                    public void call(Object[] o) {
                        onClickPlayTrailer(new ArrayList<>(indexToValidDataDisplay.keySet()).get((Integer) o[0]), (Integer) o[1]);
                    }
                };
            case "notifyClickWatchVideo":
                return new ICallBack<Object[]>() { //columnIndex, itemIndex
                    @Override
                    public void call(Object[] o) {
                        onClickPlayVideo(new ArrayList<>(indexToValidDataDisplay.keySet()).get((Integer) o[0]), (Integer) o[1]);
                    }
                };
            case "notifyUserBrowseContentsOneTime":
                return new ICallBack<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Browsing queues a personal-data scan on the work thread.
                        workHandler.sendEmptyMessage(MSG_SCAN_PERSONAL_DATA);
                    }
                };
            case "notifyUserFocusColumn":
                return new ICallBack<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onUserFocusColumn(new ArrayList<>(indexToValidDataDisplay.keySet()).get(integer));
                    }
                };
            case "notifyUserSawAdEntirely":
                return new ICallBack<Object[]>() { //columnIndex, itemIndex
                    @Override
                    public void call(Object[] o) {
                        onUserSawAdEntirely(new ArrayList<>(indexToValidDataDisplay.keySet()).get((Integer) o[0]), (Integer) o[1]);
                    }
                };
            case "notifyUserSawColumnEntirely":
                return new ICallBack<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onUserSawColumnEntirely(new ArrayList<>(indexToValidDataDisplay.keySet()).get(integer));
                    }
                };
            case "notifyCloseToItemBottom":
            // Either bottom event loads the next batch; fetchMore ignores calls while one is
            // running.
            case "notifyToItemBottom":
                return new ICallBack<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        fetchMore();
                    }
                }; //columnIndex
            default:
                return super.mapViewMethod(methodName);
        }
    }

    private void onUserFocusColumn(Integer columnIndex){
    }

    /**
     * Notice ids already reported as exposed. Nothing in this class clears the list, so each
     * notice's exposure is reported at most once per presenter.
     */
    List<Long> exposureAd = new ArrayList<>();
    private void onUserSawAdEntirely(Integer columnIndex, Integer itemIndex) {
        // columnIndex is a dataSrcLoaded index, while itemIndex points into the filtered display
        // children, so the notice is looked up through that child's primaryId. When the link type
        // is 4, the notice url goes to tracking as the playlist id.
        PlaylistModel playlistModel = dataSrcLoaded.get(columnIndex).getPlaylistModel();

        if (playlistModel.layout == PlayListLayout.AD || playlistModel.layout == PlayListLayout.AD_Big) {
            ColumnItem itemDisplay = dataDisplay.get(columnIndex).items.get(itemIndex);
            NoticeInfo info = adNoticeMap.get(itemDisplay.primaryId);
            if(info == null){
                return;
            }

            if(exposureAd.contains(info.getNoticeDO().getNoticeId())){
                return;
            }

            String playlistId = null;
            if (info.getNoticeDO().getLinkType() == 4) {
                playlistId = info.getNoticeDO().getUrl();
            }
            exposureAd.add(info.getNoticeDO().getNoticeId());

            TrackingService.get(MfcTracking.class).track_0903(info.getNoticeDO().getNoticeId() + "", MfcTracking.AdType.Banner, playlistId,
                    listId + "", listTitle, MfcTracking.ActionType.Exposure);
        }
    }

    /**
     * The primaryIds of rows the user saw in full since the last browse report; the set drops
     * repeats.
     */
    final HashSet<Long> IdsSawByUserThisTime = new HashSet<>();

    private void onUserSawColumnEntirely(Integer columnIndex){
        // columnIndex reaches dataDisplay directly because it is a dataSrcLoaded index and the two
        // lists stay aligned.
        WaterFallView.Item item = dataDisplay.get(columnIndex);
        if(item != null){
            IdsSawByUserThisTime.add(item.primaryId);
        }
    }

    @Override
    protected void onUserBrowseFinish(long duration) {
        super.onUserBrowseFinish(duration);
        // Reports only rows not already reported, looked up as playlist ids in a snapshot of
        // idToWrapper and then marked pushedToUser. The set is cleared and the tracking call is
        // made even when nothing new was seen.
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        final Map<Long, PlayListModelWrapper> idToWrapperNow;
        synchronized (this) {
            idToWrapperNow = new HashMap<>(idToWrapper);
        }
        //只上报还没有上报过的栏目
        for (Long id : IdsSawByUserThisTime) {
            PlayListModelWrapper wrapper = idToWrapperNow.get(id);
            if (wrapper != null && !wrapper.isPushedToUser()) {
                wrapper.setPushedToUser(true);
                ids.add("" + wrapper.getPlaylistModel().id);
                names.add(wrapper.getPlaylistModel().name);
            }
        }

        IdsSawByUserThisTime.clear();
        TrackingService.get(MfcTracking.class).track_0901(ids, names, listId + "", listTitle);
    }

    /**
     * False while a fetchMore batch is running.
     */
    boolean canFetchMore = true;
    private void fetchMore(){
        if(!canFetchMore){
            return;
        }
        synchronized (this) {
            if(dataSrcUnLoaded.isEmpty()){  //已经加载完了 没必要再请求更多回来
                return;
            }
        }
        getView().uiLoadMore();
        // Cleared before the request and reset by block, which is passed as both callbacks, so
        // only one batch loads at a time.
        canFetchMore = false;
        Runnable block = ()->{
            canFetchMore = true;
            getView().uiLoadMoreDone();
        };
        fetchPlayListContent(getApi(), block, block);
    }


    /**
     * Both indexes are raw: columnIndex into dataSrcLoaded and itemIndex into the playlist's own
     * items.
     */
    private void onClickPlayVideo(Integer columnIndex, Integer itemIndex) {
        PlaylistModel playlistModel = dataSrcLoaded.get(columnIndex).getPlaylistModel();

        PlaylistItemModel playlistItemModel = playlistModel.items.get(itemIndex);

        toPlayPage(playlistItemModel);
    }

    private void onClickPlayTrailer(int columnIndex, int itemIndex) {
        // Trailer playback is skipped while the app reports busy IO or low memory, or when the
        // setting disallows autoplay.
        List<IAppFeatures.SysStat> stats = AppManager.INSTANCE.getApp().getSysStatus();
        if (stats.contains(IAppFeatures.SysStat.IO_BUSY)
                || stats.contains(IAppFeatures.SysStat.LOW_MEMORY)) {
            return;
        }

        ISettingsService service = ARouter.getInstance().navigation(ISettingsService.class);
        boolean ref = service.allowTrailerAutoPlay();
        if(!ref){
            return;
        }

        WaterFallView.Item displayItem = dataDisplay.get(columnIndex);

        // The row is copied before editing, replaced at the same index, then refiltered and shown.
        // A non-negative itemIndex sets that item's trailer url, its source when non-empty, and
        // its info, and records playedIndex. A negative one clears url and source.
        if (displayItem instanceof WaterFallView.Trailer) {
            WaterFallView.Trailer trailerItem = WaterFallView.Trailer.copy((WaterFallView.Trailer) displayItem);
            dataDisplay.remove(columnIndex);
            dataDisplay.add(columnIndex, trailerItem);
            if (itemIndex >= 0) {
                PlaylistItemModel item = dataSrcLoaded.get(columnIndex).getPlaylistModel().items.get(itemIndex);
                if (!StringUtils.isEmpty(item.trailerSource)) {
                    trailerItem.source = item.trailerSource;
                }
                trailerItem.url = item.trailer;
                trailerItem.trailerInfo = new TrailerInfo();
                trailerItem.trailerInfo.setTtid(item.ttid);
                trailerItem.trailerInfo.setSeason(item.season);
                trailerItem.trailerInfo.setEpisode(item.episode);
                trailerItem.trailerInfo.setVideoName(item.getVideoName());
                trailerItem.trailerInfo.setVideType(item.getVideoType().name());
                trailerItem.playedIndex = itemIndex;
            } else {
                trailerItem.url = null;
                trailerItem.source = null;
            }
            indexToValidDataDisplay = filterDisplayData(dataDisplay, false);
            getView().showItem(new ArrayList<>(indexToValidDataDisplay.values()));
        }

    }

    /**
     * 点击栏目的"更多"，Profile栏目进入Profile页，其余进入栏目详情页
     *
     * @param columnIndex {@link #dataSrcLoaded} 中的index
     */
    protected void onClickMore(int columnIndex) {

        PlaylistModel playlistModel = dataSrcLoaded.get(columnIndex).getPlaylistModel();
        if (playlistModel.isProfile) {
            Bundle bundle = new Bundle();
            bundle.putLong("id", playlistModel.id);
            getView().toProfilePage(bundle);
        } else {
            toMetaPage(playlistModel, null);
        }

        // Records listId and the playlist id on the activity under KEY_PAGE_INFO_IDS when it is a
        // BaseActivity.
        if (getView().provideActivity() instanceof BaseActivity) {
            ((BaseActivity) getView().provideActivity()).setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS, Arrays.asList(listId, playlistModel.id));
        }
    }

    protected void onClickItem(int columnIndex, int itemIndex) {
        PlaylistModel playlistModel = dataSrcLoaded.get(columnIndex).getPlaylistModel();

        if (playlistModel.layout == PlayListLayout.AD ||
                playlistModel.layout == PlayListLayout.AD_Big) {
            // Ad clicks go through the filtered display children, whose positions can differ from
            // playlistModel.items once invalid ads are dropped, so the source item is matched by
            // id. A match returns before the activity tag is set.
            ColumnItem itemDisplay = dataDisplay.get(columnIndex).items.get(itemIndex);

            for (PlaylistItemModel itemSrc : playlistModel.items) {
                if (itemSrc.id == itemDisplay.primaryId) {
                    clickAd(itemSrc);
                    return;
                }
            }
        } else {
            // Profile rows open the item page without a playlist.
            if (playlistModel.isProfile) {
                toMetaPage(null, playlistModel.getItems().get(itemIndex));
            } else {
                toMetaPage(playlistModel, playlistModel.getItems().get(itemIndex));
            }
        }

        if (getView().provideActivity() instanceof BaseActivity) {
            ((BaseActivity) getView().provideActivity()).setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS, Arrays.asList(listId, playlistModel.id));
        }
    }

    /**
     * The ad item id serves as the notice id, matching fillAdPlayList. Without a notice, only a
     * debug toast appears; otherwise the click is tracked and the notice is posted to HomeView.
     * Any exception is caught and printed.
     */
    private void clickAd(PlaylistItemModel adItem) {
        try {
            NoticeDO noticeDO = null;
            NoticeInfo info = adNoticeMap.get(adItem.id);
            if (info == null) {
                if (Constant.canShowDebugUI()) {
                    getView().showErrorTypeToast("对应不上Notice数据的Ad");
                }
            } else {
                noticeDO = info.getNoticeDO();
            }
            if (noticeDO != null) {
                String playlistId = null;
                if (noticeDO.getLinkType() == 4) {
                    playlistId = noticeDO.getUrl();
                }
                TrackingService.get(MfcTracking.class).track_0903(noticeDO.getNoticeId() + "", MfcTracking.AdType.Banner, playlistId, listId + "", listTitle, MfcTracking.ActionType.Click);
                postArg(HomeView.class, obtainArgsMap().put("KEY_HOME_SUB_PAGE_CLICK_AD", noticeDO));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserAttractByContentAfterSwitch() {
        // Resumes the first trailer row that has items, at the playedIndex of its display row; i
        // indexes both lists because they stay aligned.
        if(!dataSrcLoaded.isEmpty() && !dataDisplay.isEmpty()){
            //找到第一个有内容的Trailer栏目并播放
            for (int i = 0; i < dataSrcLoaded.size(); i++) {
                PlaylistModel playlist = dataSrcLoaded.get(i).getPlaylistModel();
                if (playlist.getLayout() == PlayListLayout.Trailer
                        || playlist.getLayout() == PlayListLayout.Kids_Trailer) {
                    if(!playlist.items.isEmpty()){
                        WaterFallView.Item displayItem = dataDisplay.get(i);
                        if (displayItem instanceof WaterFallView.Trailer) {
                            onClickPlayTrailer(i,((WaterFallView.Trailer) displayItem).playedIndex);
                            return;
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onClickReloadBtn() {
        // Does nothing unless the first load is still needed and no load is running.
        handleToFetchData();
    }
}
