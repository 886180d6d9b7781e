/*
 * Serves vod metadata to other modules through a routed service: each public method wraps a
 * MetaManager request Observable and maps server models (UIConfig, PlaylistVideos, VideoList,
 * BaseMeta) into the UI models UiCfg, HomeMetaModel, PlaylistModel and VideoModel. While mapping,
 * several methods write results into static maps keyed by playlist or meta id, so that
 * mapPlaylistMeta, mapBaseMeta and the filter branch of getPlayListContentOfPublic can later read
 * what an earlier request returned. Page configs pass through convertMfcData2Normal and
 * parseMfcUiKey, home playlists through convertMeta2HomeMeta and parseMfcPlaylistLayout, and
 * playlist items through the two toPlaylistModel overloads, which in admin mode block to fetch
 * subtitle status. A few methods open screens instead of returning data: the list activity and,
 * for logged-in accounts, the detail page. getInstance stays null until init has run once.
 */
package com.cv.media.m.meta.vod.aroute;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.cv.media.aar.R;
import com.cv.media.c.dao.vod.model.HotKey;
import com.cv.media.c.interfaces.service.account.IAccountInfo;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.vod.CloudMetaResponse;
import com.cv.media.c.interfaces.service.vod.HomeFilter;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.HomeTag;
import com.cv.media.c.interfaces.service.vod.IMetaService;
import com.cv.media.c.interfaces.service.vod.PlayListDataStatus;
import com.cv.media.c.interfaces.service.vod.PlayListLayout;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.interfaces.service.vod.SubtitleStatus;
import com.cv.media.c.interfaces.service.vod.UiCfg;
import com.cv.media.c.interfaces.service.vod.UiKey;
import com.cv.media.c.interfaces.service.vod.VideoModel;
import com.cv.media.c.meta.model.Filter;
import com.cv.media.c.meta.model.PlaylistMeta;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.ResponseData;
import com.cv.media.c.meta.model.UIConfig;
import com.cv.media.c.meta.model.VideoList;
import com.cv.media.c.meta.requestparams.VideoListRequestParams;
import com.cv.media.c.meta.utils.JsonUtil;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.Certificate;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.EPlaylistType;
import com.cv.media.c.server.model.ETagPosition;
import com.cv.media.c.server.model.ETagType;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.Tag;
import com.cv.media.c.server.response.ResponseCommon;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.c.server.response.ResponseSubStatus;
import com.cv.media.c.ui.glide.ImagePathCompletion;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.imdb.ImdbSearchServer;
import com.cv.media.lib.imdb.model.SearchNewResult;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.m.meta.vod.detail.DetailHelper;
import com.cv.media.m.meta.vod.list.model.entity.EUIKey;
import com.cv.media.m.meta.vod.list.ui.activity.VodListActivity;
import com.cv.media.m.meta.vod.utils.MetaReportMetricHelper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Registered under the route path so callers obtain it from the router; all caches are static, so
 * every instance shares them.
 */
@SuppressLint("RestrictedApi")
@Route(path = "/meta/s_module")
public class MetaManagerService implements IMetaService {
    private static final String TAG = "MetaManagerService";

    /**
     * Compared against the content of command-type tags in toHomeTag; public so other classes can
     * match the same command string.
     */
    public static final String TAG_CMD_SHOW_LINKED = "showLinked";
    /**
     * Tag acl value that hides a tag from the home grid unless DetailHelper reports admin mode as
     * enabled.
     */
    private static final String TAG_ACL_ADMIN_MODE = "adminMode";
    /**
     * Tag dataType value that makes toHomeTag flag the resulting HomeTag as a rating tag; the
     * comparison ignores case.
     */
    private static final String TAG_DATA_TYPE_RATING = "DATA_TYPE_RATING";

    /**
     * Written only by init and read by getInstance, so it holds the most recently initialised
     * object.
     */
    private static MetaManagerService instance;

    /**
     * The only key ever put into mListUIConfig, so that map holds at most one list at a time.
     */
    private static final String KEY_LIST_UI_CONFIG = "key_list_ui_config";
    /**
     * Holds the titled page configs kept by the latest convertMfcData2Normal call; that method
     * clears the map before each put.
     */
    private static final HashMap<String, List<UIConfig>> mListUIConfig = new HashMap<>();
    /**
     * BaseMeta cache keyed by each meta's own id, filled by all three saveData overloads; a later
     * response with the same id overwrites the entry, and the shown code never removes entries.
     */
    private static final HashMap<Long, BaseMeta> mBaseMetas = new HashMap<>();
    /**
     * PlaylistMeta cache keyed by the id passed to saveData: a page id from the home-page methods,
     * or the playlist's own meta id from the batch method.
     */
    private static final HashMap<Long, PlaylistMeta> mPlaylistMetas = new HashMap<>();
    /**
     * Meta type of the first meta of each saved playlist, keyed like mPlaylistMetas; the filter
     * branch reads it to choose between MOVIE and SERIES.
     */
    private static final HashMap<Long, EVideoType> mBaseVideoType = new HashMap<>();

    /**
     * Only publishes this object through the static field; the context argument is not used.
     */
    public void init(Context context) {
        instance = this;
    }

    public static MetaManagerService getInstance() {
        return instance;
    }

    /**
     * Returns null until getPages has emitted at least once, because only convertMfcData2Normal
     * fills this map.
     */
    public List<UIConfig> getListUIConfig() {
        return mListUIConfig.get(KEY_LIST_UI_CONFIG);
    }

    /**
     * Returns null both when nothing has been cached yet and when this id was never saved.
     */
    public PlaylistMeta mapPlaylistMeta(long id) {
        if (null != mPlaylistMetas && mPlaylistMetas.size() > 0) {
            return mPlaylistMetas.get(id);
        }
        return null;
    }

    /**
     * Falls back to MOVIE only while the type map is empty; once anything is cached, an unknown id
     * returns null, which getPlayListContentOfPublic treats the same as MOVIE because it only
     * tests for SERIES.
     */
    private EVideoType mapPlaylistVideoType(long id) {
        if (null != mBaseVideoType && mBaseVideoType.size() > 0) {
            return mBaseVideoType.get(id);
        } else {
            return EVideoType.MOVIE;
        }
    }

    /**
     * Returns null when the cache is empty or the id was never seen in a saved response.
     */
    public BaseMeta mapBaseMeta(long id) {
        if (null != mBaseMetas && mBaseMetas.size() > 0) {
            return mBaseMetas.get(id);
        }
        return null;
    }

    /**
     * Requests the page configs and converts them through convertMfcData2Normal, which also
     * refreshes mListUIConfig as a side effect of the mapping; doOnError reports the error message
     * to metrics and still lets the error reach the subscriber.
     */
    @Override
    public Observable<List<UiCfg>> getPages() {
        loadTokenForInvalidCheck();
        return MetaManager.requestUiCfg().map(new Function<List<UIConfig>, List<UiCfg>>() {
            @Override
            public List<UiCfg> apply(@io.reactivex.annotations.NonNull List<UIConfig> uiConfigs)
                    throws Exception {
                List<UiCfg> mList = convertMfcData2Normal(uiConfigs);
                return mList;
            }
        }).doOnError(
                throwable -> MetaReportMetricHelper.reportMetaUiconfigError(throwable.getMessage()));
    }

    @Override
    public Observable<HomeMetaModel> getPlayListsForPage(final long id) {
        loadTokenForInvalidCheck();
        return MetaManager.getHomeVideoList2(id, 1, 100)
                .map(new Function<ResponseData<PlaylistVideos>, HomeMetaModel>() {
                    @Override
                    public HomeMetaModel apply(
                            @io.reactivex.annotations.NonNull ResponseData<PlaylistVideos> metaResponseData)
                            throws Exception {
                        MetaManagerService.this.saveData(id, metaResponseData.getResult());
                        return convertMeta2HomeMeta(metaResponseData);
                    }
                });
    }

    @Override
    public Observable<HomeMetaModel> getPlaylistsWithCheckSumForPage(final long id) {
        return MetaManager.getHomeLayoutList(id)
                .map(new Function<ResponseData<PlaylistVideos>, HomeMetaModel>() {
                    @Override
                    public HomeMetaModel apply(
                            @io.reactivex.annotations.NonNull ResponseData<PlaylistVideos> metaResponseData)
                            throws Exception {
                        MetaManagerService.this.saveData(id, metaResponseData.getResult());
                        return convertMeta2HomeMeta(metaResponseData);
                    }
                });
    }

    @Override
    public Observable<List<HomeFilter>> getFilterData() {
        Logger.i("VideoFilter", "------>getFilterData()");

        return MetaManager.getFilterCriteria2("603", "MOVIE")
                .map(new Function<ResponseDataList<Filter>, List<HomeFilter>>() {
                    @Override
                    public List<HomeFilter> apply(
                            @io.reactivex.annotations.NonNull ResponseDataList<Filter> filterList)
                            throws Exception {
                        List<HomeFilter> mHomeFilter = new ArrayList<>();

                        for (Filter filter : filterList.getResults()) {
                            FilterData filterData = new FilterData();
                            // Each filter gets a localized "all" entry with an empty value at
                            // index 0, so a list of [2020, 2021] becomes [all, 2020, 2021]; an
                            // empty value later counts as no filter in getPlayListContentOfPublic.
                            filterData.setName(ContextProvider.getApplication()
                                    .getString(R.string.vod_filter_all));
                            filterData.setValue("");
                            // Inserts into the Filter's own list, and setFilterDatas below hands
                            // that same list object to the HomeFilter.
                            filter.getFilterDatas().add(0, filterData);

                            HomeFilter homeFilter = new HomeFilter();
                            homeFilter.setFilterTypeName(filter.getFilterTypeName());
                            homeFilter.setFilterTypeSearch(filter.getFilterTypeSearch());
                            homeFilter.setFilterDatas(filter.getFilterDatas());

                            mHomeFilter.add(homeFilter);
                        }
                        return mHomeFilter;
                    }
                });
    }

    /**
     * Returns a HomeMetaModel with no result list when the response, its result or its metas are
     * null; otherwise every BaseMeta becomes one PlaylistModel, in server order.
     */
    private HomeMetaModel convertMeta2HomeMeta(ResponseData<PlaylistVideos> data) {
        HomeMetaModel mHomeMeta = new HomeMetaModel();
        if (null == data || null == data.getResult()
                || null == data.getResult().getMetas()) {
            return mHomeMeta;
        }

        List<BaseMeta> baseList = data.getResult().getMetas();
        List<PlaylistModel> mPlaylistList = new ArrayList<>();

        if (baseList.size() > 0) {
            for (int i = 0; i < baseList.size(); i++) {
                PlaylistModel playlist = new PlaylistModel();
                playlist.setId(baseList.get(i).getMetaId());
                // Unknown or empty layout strings give a null layout here; the ad branch below may
                // replace it.
                playlist.setLayout(parseMfcPlaylistLayout(baseList.get(i).getLayout()));
                playlist.setName(baseList.get(i).getTitle());
                playlist.setLogo(baseList.get(i).getLogo());
                playlist.setLogo2(baseList.get(i).getLogo2());
                playlist.setCheckSum(baseList.get(i).getChecksum());
                // Only advertisement lists with an extra map reach the imageSize and ads checks;
                // any imageSize other than SMALL or BIG, in any case, keeps the parsed layout.
                if (EPlaylistType.ADVERTISEMENT_LIST == baseList.get(i).getListType() &&
                        null != baseList.get(i).getExtra()) {

                    if ("SMALL".equalsIgnoreCase(baseList.get(i)
                            .getExtra()
                            .get("imageSize"))) {
                        // small pic
                        playlist.setLayout(PlayListLayout.AD);
                    } else if ("BIG".equalsIgnoreCase(baseList.get(i).getExtra().get("imageSize"))) {
                        // big pic
                        playlist.setLayout(PlayListLayout.AD_Big);
                    }

                    // An ads value of "12,34" yields two items with ids 12 and 34; a non-numeric
                    // part makes Long.valueOf throw, which turns the whole Observable into an
                    // error because this runs inside map.
                    if (!TextUtils.isEmpty(baseList.get(i).getExtra().get("ads"))) {
                        // comma-separated ad ids become the playlist items
                        List<PlaylistItemModel> adIdItemList = new ArrayList<>();
                        String[] adIdStr = baseList.get(i).getExtra().get("ads").split(",");
                        for (int j = 0; j < adIdStr.length; j++) {
                            PlaylistItemModel adIdItem = new PlaylistItemModel();
                            adIdItem.setId(Long.valueOf(adIdStr[j]));
                            adIdItemList.add(adIdItem);
                        }
                        playlist.setItems(adIdItemList);
                    }
                }

                // History is marked only when the extra map carries listTypeName equal to
                // PLAYLIST_HISTORY, ignoring case.
                if (null != baseList.get(i).getExtra() &&
                        baseList.get(i).getExtra().containsKey("listTypeName") &&
                        "PLAYLIST_HISTORY".equalsIgnoreCase(baseList.get(i).getExtra().get("listTypeName"))) {
                    playlist.setHistory(true);
                }

                // The playlist status belongs to the whole response, so every playlist built from
                // this page gets the same itemsEmptyIsReal flag; any status other than 99, null
                // included, marks empty items as real.
                if (null != data && null != data.getResult() &&
                        null != data.getResult().getPlaylistStatus() &&
                        99 == data.getResult().getPlaylistStatus()) {
                    playlist.updateExtra.itemsEmptyIsReal = false; // status 99: empty items are not real
                } else {
                    playlist.updateExtra.itemsEmptyIsReal = true;
                }

                mPlaylistList.add(playlist);
            }
        }

        mHomeMeta.setResult(mPlaylistList);
        return mHomeMeta;
    }

    /**
     * Requests several public playlists in one call: the ids are joined with commas, the page is
     * always 1, and a null dataStatus is sent as 0 while any other is sent as its ordinal.
     */
    @Override
    public Observable<List<PlaylistModel>> getPlayListsContentOfPublic(long uiCfgId,
            List<Long> playListIDs,
            int pageSize,
            PlayListDataStatus dataStatus) {

        return MetaManager.batchPlaylist(uiCfgId,
                        StringUtils.join(playListIDs.toArray(), ","),
                        1,
                        pageSize,
                        (null == dataStatus) ? 0 : dataStatus.ordinal()
                )
                .map(new Function<ResponseDataList<PlaylistVideos>, List<PlaylistModel>>() {
                    @Override
                    public List<PlaylistModel> apply(
                            @io.reactivex.annotations.NonNull ResponseDataList<PlaylistVideos> dataList)
                            throws Exception {
                        List<PlaylistModel> mPlaylistModelList = new ArrayList<>();
                        // Null entries are skipped with a log line; every kept model gets the
                        // response-wide total count rather than a count of its own items.
                        for (PlaylistVideos data : dataList.getResults()) {
                            if (null == data) {
                                Logger.i(TAG, "------>batchPlaylist data is null");
                                continue;
                            }
                            // Caches under the playlist's own meta id, so getPlaylist() must be
                            // non-null for each entry that reaches this line.
                            saveData(data.getPlaylist().getMetaId(), data);
                            mPlaylistModelList.add(
                                    MetaManagerService.this.toPlaylistModel(data,
                                            dataList.getTotalCount()
                                    ));
                        }
                        return mPlaylistModelList;
                    }
                });
    }

    /**
     * Checksum-aware variant of the batch request: checkSumList must have at least as many entries
     * as playListIDs, since it is read by the same index.
     */
    @Override public Observable<List<PlaylistModel>> getPlayListsContentOfPublic(long uiCfgId,
            List<Long> playListIDs,
            List<String> checkSumList,
            int pageSize,
            PlayListDataStatus dataStatus) {

        List<String> idsWithChecksum = new ArrayList<>();
        for (int i = 0; i < playListIDs.size(); i++) {
            // Builds "id:checksum" pairs; ids [5, 7] with checksums ["a", "b"] become "5:a;7:b"
            // after the join below. Adding at index i on a list of size i appends.
            idsWithChecksum.add(i, playListIDs.get(i) + ":" + checkSumList.get(i));
        }
        Logger.i(TAG,
                "------>public idsWithChecksum = " + StringUtils.join(idsWithChecksum.toArray(),
                        ";"
                ));

        return MetaManager.batchPlaylist_v2(uiCfgId,
                        StringUtils.join(idsWithChecksum.toArray(), ";"),
                        1,
                        pageSize,
                        (null == dataStatus) ? 0 : dataStatus.ordinal()
                )
                .map(new Function<ResponseDataList<PlaylistVideos>, List<PlaylistModel>>() {
                    @Override
                    public List<PlaylistModel> apply(
                            @io.reactivex.annotations.NonNull ResponseDataList<PlaylistVideos> dataList)
                            throws Exception {
                        List<PlaylistModel> mPlaylistModelList = new ArrayList<>();
                        for (PlaylistVideos data : dataList.getResults()) {
                            if (null == data) {
                                Logger.i(TAG, "------>batchPlaylist_v2 data is null");
                                continue;
                            }
                            saveData(data.getPlaylist().getMetaId(), data);
                            mPlaylistModelList.add(
                                    MetaManagerService.this.toPlaylistModel(data,
                                            dataList.getTotalCount()
                                    ));
                        }
                        return mPlaylistModelList;
                    }
                });
    }

    /**
     * Builds the same "id:checksum;" argument as the public batch call but requests user-specific
     * playlists; unlike the public variants, results are converted without being cached.
     */
    @Override public Observable<List<PlaylistModel>> getPlayListContentOfPersonal(long uiCfgId,
            List<Long> playListIDs,
            List<String> checkSumList,
            int pageSize,
            PlayListDataStatus dataStatus) {
        List<String> idsWithChecksum = new ArrayList<>();
        for (int i = 0; i < playListIDs.size(); i++) {
            idsWithChecksum.add(i, playListIDs.get(i) + ":" + checkSumList.get(i));
        }
        Logger.i(TAG,
                "------>personal idsWithChecksum = " + StringUtils.join(idsWithChecksum.toArray(),
                        ";"
                ));

        return MetaManager.batchUserMetaInfo(uiCfgId,
                        StringUtils.join(idsWithChecksum.toArray(), ";"),
                        1,
                        pageSize,
                        (null == dataStatus) ? 0 : dataStatus.ordinal()
                )
                .map(new Function<ResponseDataList<PlaylistVideos>, List<PlaylistModel>>() {
                    @Override
                    public List<PlaylistModel> apply(
                            @io.reactivex.annotations.NonNull ResponseDataList<PlaylistVideos> dataList)
                            throws Exception {
                        List<PlaylistModel> mPlaylistModelList = new ArrayList<>();
                        for (PlaylistVideos data : dataList.getResults()) {
                            if (null == data) {
                                Logger.i(TAG, "------>batchUserMetaInfo data is null");
                                continue;
                            }
                            mPlaylistModelList.add(
                                    MetaManagerService.this.toPlaylistModel(data,
                                            dataList.getTotalCount()
                                    ));
                        }
                        return mPlaylistModelList;
                    }
                });
    }

    /**
     * Converts one batch entry: playlist fields come from getPlaylist(), which must be non-null,
     * and each meta becomes one item; null or empty metas give an empty item list.
     */
    private PlaylistModel toPlaylistModel(PlaylistVideos playlistVideos, int total) {
        PlaylistMeta playlistMeta = playlistVideos.getPlaylist();
        List<BaseMeta> metas = playlistVideos.getMetas();

        PlaylistModel mPlaylistModel = new PlaylistModel();
        List<PlaylistItemModel> items = new ArrayList<>();

        // admin 模式下显示字幕状态
        HashMap<String, ResponseSubStatus> subStatusMap = null;
        // In admin mode this blocks the thread running the map operator until subtitle statuses
        // arrive; any error, including the one getSubtitlesSetting throws for a null map, leaves
        // the map null so items carry no subtitle status.
        if (DetailHelper.isAdminEnable() && null != metas && metas.size() > 0) {
            try {
                subStatusMap = getSubtitlesSetting(metas).blockingFirst();
            } catch (Exception e) {
                subStatusMap = null;
            }
        }

        mPlaylistModel.setId(playlistMeta.getMetaId());
        mPlaylistModel.setName(playlistMeta.getTitle());
        // canFilter is true only for the value 1; every other value gives false.
        mPlaylistModel.setCanFilter(playlistMeta.getCanFilter() == 1);
        mPlaylistModel.setCheckSum(playlistMeta.getChecksum());
        mPlaylistModel.totalCount = total;
        if (null != metas && metas.size() > 0) {
            for (BaseMeta baseMeta : metas) {
                PlaylistItemModel itemModel = new PlaylistItemModel();
                itemModel.setVideoType(baseMeta.getMetaType());
                itemModel.setId(baseMeta.getMetaId());
                itemModel.setTtid(baseMeta.getMetaId2());
                itemModel.setVideoName(baseMeta.getTitle());
                itemModel.setBackdrop(baseMeta.getBackdrop());
                itemModel.setAudio(baseMeta.getAudioLanguageList());
                itemModel.setSubtitle(baseMeta.getSubtitleList());
                itemModel.setSummary(baseMeta.getPlot());
                itemModel.setPoster(baseMeta.getPoster());

                itemModel.setCertification(filterCertificates(baseMeta.getCertificates()));
                // Linked is likewise true only for the value 1.
                itemModel.setIfConnect(baseMeta.getLinked() == 1);
                // Stored as the string form of whatever getRating returns.
                itemModel.setRating("" + baseMeta.getRating());
                itemModel.setExtra(baseMeta.getExtra());
                itemModel.getListGrid().setTags(toHomeTag(baseMeta.getTags()));
                itemModel.getListGrid()
                        .setSubtitleStatus(
                                covert2SubtitleStatus(subStatusMap, baseMeta.getMetaId()));

                // Only the first trailer is used, and only when its key is non-empty.
                if (null != baseMeta.getTrailerList() && baseMeta.getTrailerList().size() > 0
                        && !TextUtils.isEmpty(baseMeta.getTrailerList().get(0).getKey())) {
                    itemModel.setTrailer(baseMeta.getTrailerList().get(0).getKey());
                    itemModel.setTrailerSource(baseMeta.getTrailerList().get(0).getSource());
                }

                if (baseMeta.getGenres() != null && baseMeta.getGenres().size() > 0) {
                    List<String> genres = new ArrayList<>();
                    // Keeps at most five genre names, so a meta with seven genres keeps its first
                    // five in order.
                    for (int j = 0; j < Math.min(baseMeta.getGenres().size(), 5); j++) {
                        genres.add(baseMeta.getGenres().get(j).getName());
                    }
                    itemModel.setGenres(genres);
                }

                items.add(itemModel);
            }
        }

        // The layout depends only on the first meta: a PLAYLIST type there gives the landscape
        // video-set layout, and anything else, including no metas, gives the portrait layout.
        if (null != metas && metas.size() > 0 && EVideoType.PLAYLIST == metas.get(0).getMetaType()) {
            mPlaylistModel.setLayout(PlayListLayout.Landscape_VideoSet);
        } else {
            mPlaylistModel.setLayout(PlayListLayout.Portrait_Video);
        }

        // Any status other than 99, including a missing one, marks an empty item list as real.
        if (null != playlistVideos && null != playlistVideos.getPlaylistStatus() &&
                99 == playlistVideos.getPlaylistStatus()) {
            mPlaylistModel.updateExtra.itemsEmptyIsReal = false; // status 99: empty items are not real
        } else {
            mPlaylistModel.updateExtra.itemsEmptyIsReal = true;
        }
        mPlaylistModel.setItems(items);
        return mPlaylistModel;
    }

    /**
     * Fetches subtitle status for all given metas in one request and returns a map keyed by the
     * meta id as a string.
     */
    private Observable<HashMap<String, ResponseSubStatus>> getSubtitlesSetting(
            List<BaseMeta> metaList) {

        // Collecting the ids with toList before flatMap means a single request carries every id,
        // joined by commas, for example "11,12,13".
        return Observable.fromIterable(metaList).map(new Function<BaseMeta, Long>() {
            @Override
            public Long apply(BaseMeta BaseMeta) throws Exception {
                return BaseMeta.getMetaId();
            }
        }).toList().toObservable().flatMap(new Function<List<Long>, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(List<Long> longs) throws Exception {
                String metaIds = StringUtils.join(longs, ",");
                return MetaManager.getSubtitlesStatus(metaIds, null, null);
            }
        }).map(new Function<JsonObject, HashMap<String, ResponseSubStatus>>() {
            @Override
            public HashMap<String, ResponseSubStatus> apply(JsonObject jsonObject) throws Exception {
                // Only the "result" member of the response is parsed into the map.
                String result = jsonObject.get("result").toString();
                HashMap<String, ResponseSubStatus> map = JsonUtil.parseJsonToMap(
                        result,
                        new TypeToken<HashMap<String, ResponseSubStatus>>() {
                        }.getType()
                );

                // A null map becomes an error, which the blockingFirst callers catch and treat as
                // no subtitle status.
                if (result == null || map == null) {
                    Logger.i("subtitles", "------>get subtitles status result is null");
                    throw new RuntimeException("get subtitles status result is null");
                }
                return map;
            }
        });
    }

    /**
     * Returns null when the status map is null or admin mode is off; otherwise looks the meta up
     * by its id as a string, and status 1 gives PartMatch, 2 gives AllMatch and any other value
     * gives NoMatch.
     */
    private SubtitleStatus covert2SubtitleStatus(HashMap<String, ResponseSubStatus> statusMap,
            long id) {
        if (null == statusMap) {
            return null;
        }

        if (DetailHelper.isAdminEnable()) {
            ResponseSubStatus subStatus = statusMap.get(String.valueOf(id));
            switch (subStatus.getStatus()) {
                case 1:
                    return SubtitleStatus.PartMatch;
                case 2:
                    return SubtitleStatus.AllMatch;
                default:
                    return SubtitleStatus.NoMatch;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds grid tags and returns null rather than an empty list when nothing survives, so
     * callers see null for a meta with no displayable tags.
     */
    private List<HomeTag> toHomeTag(List<Tag> tagList) {
        List<HomeTag> mHomeTagList = new ArrayList<>();
        for (Tag tag : tagList) {
            // The && binds tighter than ||, so a tag is skipped when it is admin-only outside
            // admin mode, or when its content is empty regardless of acl.
            if (TAG_ACL_ADMIN_MODE.equalsIgnoreCase(tag.getAcl()) && !DetailHelper.isAdminEnable()
                    || TextUtils.isEmpty(tag.getContent())) {
                continue;
            }

            // A position outside the mapped set gives null, and the text-tag check below then
            // drops the tag; only text tags with a known position are added.
            HomeTag.Position homePos = covertTagPosition(tag.getPosition());
            if (ETagType.TAG_TXT == tag.getType() && null != homePos) {
                HomeTag mHomeTag = new HomeTag();
                // For example a text tag with dataType rating, content "7.8" and position TL
                // becomes a rate HomeTag at TOP_LEFT.
                if (TAG_DATA_TYPE_RATING.equalsIgnoreCase(tag.getDataType())) {
                    mHomeTag.setRate(true);
                } else {
                    mHomeTag.setRate(false);
                }
                mHomeTag.setContent(tag.getContent());
                mHomeTag.setPosition(homePos);
                mHomeTagList.add(mHomeTag);
            } else if (ETagType.TAG_CMD == tag.getType() && TAG_CMD_SHOW_LINKED.equals(
                    tag.getContent())) {
            }
        }
        return (null != mHomeTagList && mHomeTagList.size() > 0) ? mHomeTagList : null;
    }

    /**
     * Maps the seven server tag positions one to one; every other position returns null, which
     * toHomeTag uses to drop the tag.
     */
    private HomeTag.Position covertTagPosition(ETagPosition eTagPosition) {
        switch (eTagPosition) {
            case BM:
                return HomeTag.Position.BOTTOM_MIDDLE;

            case MM:
                return HomeTag.Position.MIDDLE_MIDDLE;

            case TL:
                return HomeTag.Position.TOP_LEFT;

            case TM:
                return HomeTag.Position.TOP_MIDDLE;

            case TR:
                return HomeTag.Position.TOP_RIGHT;

            case ML:
                return HomeTag.Position.MIDDLE_LEFT;

            case MR:
                return HomeTag.Position.MIDDLE_RIGHT;

            default:
                return null;
        }
    }

    /**
     * Caches the playlist meta and the first meta's type under the caller's id, and every meta
     * under its own id; a null response or empty metas leaves the type and meta caches untouched.
     */
    private void saveData(long id, PlaylistVideos data) {
        if (null != data && null != data.getPlaylist()) {
            mPlaylistMetas.put(id, data.getPlaylist());
        }
        if (null != data && null != data.getMetas() && data.getMetas().size() > 0) {
            mBaseVideoType.put(id, data.getMetas().get(0).getMetaType());
            for (BaseMeta baseMeta : data.getMetas()) {
                mBaseMetas.put(baseMeta.getMetaId(), baseMeta);
            }
        }
    }

    /**
     * Same caching as the PlaylistVideos overload, for responses from the video list endpoint.
     */
    private void saveData(long id, VideoList data) {
        if (null != data && null != data.getPlaylist()) {
            mPlaylistMetas.put(id, data.getPlaylist());
        }
        if (null != data && null != data.getMetas() && data.getMetas().size() > 0) {
            mBaseVideoType.put(id, data.getMetas().get(0).getMetaType());
            for (BaseMeta baseMeta : data.getMetas()) {
                mBaseMetas.put(baseMeta.getMetaId(), baseMeta);
            }
        }
    }

    /**
     * Updates only the meta cache; the filter branch uses it because a filter response carries no
     * playlist meta.
     */
    private void saveData(List<BaseMeta> data) {
        if (null != data && data.size() > 0) {
            for (BaseMeta baseMeta : data) {
                mBaseMetas.put(baseMeta.getMetaId(), baseMeta);
            }
        }
    }

    /**
     * Chooses between two endpoints: when at least one selected filter value is non-empty it calls
     * the filter endpoint, otherwise the plain video list endpoint; status must not be null on
     * either path because its ordinal is read directly.
     */
    @Override
    public Observable<PlaylistModel> getPlayListContentOfPublic(long uiCfgId,
            final long id,
            int pageId,
            int pageSize,
            PlayListDataStatus status,
            Map<HomeFilter, FilterData> filterMap) {
        String filterStr = "";
        boolean filterStrIsEmpty = true;
        // A null or empty filter map skips this block and leaves filterStr empty, which sends the
        // request down the video list path.
        if (null != filterMap && filterMap.size() > 0) {
            for (HomeFilter k : filterMap.keySet()) {
                // Every key must have a non-null FilterData in the map; one non-empty value is
                // enough to stop scanning and build the filter string.
                if (null != k && !TextUtils.isEmpty(filterMap.get(k).getValue())) {
                    filterStrIsEmpty = false;
                    break;
                }
            }

            if (!filterStrIsEmpty) {
                filterStr = convert2CorrectFormat(filterMap);
            } else {
                filterStr = "";
            }
        }

        // filterStr is also empty when every chosen value is the prepended "all" entry, so such a
        // selection behaves like no filter.
        if (null != filterMap && !TextUtils.isEmpty(filterStr)) {
            String videoType = "MOVIE";
            // The video type comes from the cache filled by earlier playlist requests; a playlist
            // never cached, or cached with a non-SERIES first meta, is filtered as MOVIE.
            if (EVideoType.SERIES == mapPlaylistVideoType(id)) {
                videoType = "SERIES";
            }
            Logger.i("VideoFilter", "------>getVideoFilter().videoType = " + videoType);
            Logger.i("VideoFilter", "------>getVideoFilter().filterStr = " + filterStr);

            // The boolean argument is true only when the status ordinal is 1; the playlist id is
            // sent as a string.
            return MetaManager.getVideoFilter(videoType,
                    "" + id,
                    filterStr,
                    status.ordinal() == 1,
                    pageId,
                    pageSize
            ).map(new Function<ResponseDataList<BaseMeta>, PlaylistModel>() {
                @Override
                public PlaylistModel apply(
                        @io.reactivex.annotations.NonNull ResponseDataList<BaseMeta> baseMetaList)
                        throws Exception {
                    // The filtered model carries only the id, total count and items; name, layout,
                    // checksum and subtitle status are not set on this path.
                    PlaylistModel mPlaylistModel = new PlaylistModel();
                    List<PlaylistItemModel> items = new ArrayList<>();
                    for (BaseMeta meta : baseMetaList.getResults()) {
                        PlaylistItemModel itemModel = new PlaylistItemModel();
                        itemModel.setId(meta.getMetaId());
                        itemModel.setTtid(meta.getMetaId2());
                        itemModel.setPoster(meta.getPoster());
                        itemModel.setBackdrop(meta.getBackdrop());
                        itemModel.setExtra(meta.getExtra());
                        itemModel.setCertification(filterCertificates(meta.getCertificates()));
                        itemModel.setIfConnect(meta.getLinked() == 1);
                        itemModel.setVideoName(meta.getTitle());
                        itemModel.setRating("" + meta.getRating());
                        itemModel.getListGrid().setTags(toHomeTag(meta.getTags()));
                        itemModel.setVideoType(meta.getMetaType());
                        if (null != meta.getTrailerList() && meta.getTrailerList().size() > 0 &&
                                !TextUtils.isEmpty(meta.getTrailerList().get(0).getKey())) {
                            itemModel.setTrailer(meta.getTrailerList().get(0).getKey());
                            itemModel.setTrailerSource(meta.getTrailerList().get(0).getSource());
                        }

                        items.add(itemModel);
                    }

                    mPlaylistModel.setId(id);
                    mPlaylistModel.totalCount = baseMetaList.getTotalCount();
                    mPlaylistModel.setItems(items);
                    // Only the meta cache is updated here, after the items are built, since the
                    // filter response has no playlist meta.
                    saveData(baseMetaList.getResults());
                    Logger.i("MetaManager", "------>filter result mPlaylistModel.items.size() = " +
                            mPlaylistModel.items.size());
                    return mPlaylistModel;
                }
            });
        }
        // Unfiltered path: caches the VideoList under the playlist id, then converts it with the
        // id-based toPlaylistModel overload.
        return MetaManager.getVideoList(uiCfgId, id, pageId, pageSize, status.ordinal())
                .map(new Function<ResponseData<VideoList>, PlaylistModel>() {
                    @Override
                    public PlaylistModel apply(
                            @io.reactivex.annotations.NonNull ResponseData<VideoList> videoList)
                            throws Exception {
                        MetaManagerService.this.saveData(id, videoList.getResult());
                        PlaylistModel result = MetaManagerService.this.toPlaylistModel(id,
                                videoList.getResult(),
                                videoList.getTotalCount()
                        );
                        // toPlaylistModel returns null when the result or its metas are null; that
                        // case becomes an error instead of an empty model.
                        if (null == result) {
                            Logger.i("VideoFilter",
                                    "------>home list grid get video list result is null!"
                            );
                            throw new RuntimeException(
                                    "home list grid get video list result is null!");
                        }
                        return result;
                    }
                });
    }

    /**
     * Builds the filter query by replacing every "$" in each filter's search template with the
     * chosen value and ending each part with ";"; for template "year=$" and value "2020" the part
     * is "year=2020;". Part order follows the map's key iteration order, and empty values are
     * skipped.
     */
    private String convert2CorrectFormat(Map<HomeFilter, FilterData> filterMap) {
        Logger.i("MetaManager", "------>filterMap = " + filterMap);
        String mFilterString = "";
        for (HomeFilter homeFilter : filterMap.keySet()) {
            if (!TextUtils.isEmpty(filterMap.get(homeFilter).getValue())) {
                mFilterString += homeFilter.getFilterTypeSearch()
                        .replace("$",
                                filterMap.get(homeFilter).getValue()
                        ) + ";";
            }
        }
        Logger.i("MetaManager", "------>mFilterString = " + mFilterString);
        return mFilterString;
    }

    /**
     * Converts a VideoList into a model under the given id; returns null when the list or its
     * metas are null, and getPlaylist() must be non-null because name, canFilter and checksum are
     * read from it.
     */
    private PlaylistModel toPlaylistModel(long id, VideoList videoList, int total) {
        if (null == videoList || null == videoList.getMetas()) {
            return null;
        }

        List<BaseMeta> baseMetaList = videoList.getMetas();

        // admin 模式下显示字幕状态
        HashMap<String, ResponseSubStatus> subStatusMap = null;
        // Same blocking subtitle-status fetch as the other overload; any failure leaves the map
        // null and items without subtitle status.
        if (DetailHelper.isAdminEnable() && null != baseMetaList && baseMetaList.size() > 0) {
            try {
                subStatusMap = getSubtitlesSetting(baseMetaList).blockingFirst();
            } catch (Exception e) {
                subStatusMap = null;
            }
        }

        PlaylistModel mPlaylistModel = new PlaylistModel();
        List<PlaylistItemModel> mItemList = new ArrayList<>();

        // Unlike the batch overload, this path sets no genres or summary on the items.
        if (null != baseMetaList && baseMetaList.size() > 0) {
            for (int i = 0; i < baseMetaList.size(); i++) {
                PlaylistItemModel item = new PlaylistItemModel();
                item.setId(baseMetaList.get(i).getMetaId());
                item.setTtid(baseMetaList.get(i).getMetaId2());
                item.setCertification(filterCertificates(baseMetaList.get(i).getCertificates()));
                item.setBackdrop(baseMetaList.get(i).getBackdrop());
                item.setVideoName(baseMetaList.get(i).getTitle());
                item.setPoster(baseMetaList.get(i).getPoster());
                item.setIfConnect(baseMetaList.get(i).getLinked() == 1);
                item.setRating("" + baseMetaList.get(i).getRating());
                item.setAudio(baseMetaList.get(i).getAudioLanguageList());
                item.setSubtitle(baseMetaList.get(i).getSubtitleList());
                item.setExtra(baseMetaList.get(i).getExtra());
                item.getListGrid().setTags(toHomeTag(baseMetaList.get(i).getTags()));
                item.getListGrid()
                        .setSubtitleStatus(covert2SubtitleStatus(subStatusMap,
                                baseMetaList.get(i).getMetaId()
                        ));
                item.setVideoType(baseMetaList.get(i).getMetaType());
                if (null != baseMetaList.get(i).getTrailerList() &&
                        baseMetaList.get(i).getTrailerList().size() > 0 &&
                        !TextUtils.isEmpty(baseMetaList.get(i).getTrailerList().get(0).getKey())) {
                    item.setTrailer(baseMetaList.get(i).getTrailerList().get(0).getKey());
                    item.setTrailerSource(baseMetaList.get(i).getTrailerList().get(0).getSource());
                }

                mItemList.add(item);
            }
        }

        // Layout again follows only the first meta's type: PLAYLIST gives the landscape video-set
        // layout, and anything else the portrait one.
        if (null != baseMetaList && baseMetaList.size() > 0 &&
                baseMetaList.get(0).getMetaType() == EVideoType.PLAYLIST) {
            mPlaylistModel.setLayout(PlayListLayout.Landscape_VideoSet);
        } else {
            mPlaylistModel.setLayout(PlayListLayout.Portrait_Video);
        }

        // videoList is already known to be non-null here; only the status value decides the flag,
        // and any value but 99 marks empty items as real.
        if (null != videoList && null != videoList.getPlaylistStatus() &&
                99 == videoList.getPlaylistStatus()) {
            mPlaylistModel.updateExtra.itemsEmptyIsReal = false; // status 99: empty items are not real
        } else {
            mPlaylistModel.updateExtra.itemsEmptyIsReal = true;
        }
        mPlaylistModel.setId(id);
        mPlaylistModel.setName(videoList.getPlaylist().getTitle());
        mPlaylistModel.setCanFilter(videoList.getPlaylist().getCanFilter() == 1);
        mPlaylistModel.totalCount = total;
        Log.d("mPlaylistModel", "------>" + mPlaylistModel.getName() + "/" + mPlaylistModel.totalCount);
        mPlaylistModel.setCheckSum(videoList.getPlaylist().getChecksum());
        mPlaylistModel.setItems(mItemList);
        return mPlaylistModel;
    }

    /**
     * Returns the certificate strings in the map's key iteration order, or null for a null or
     * empty map.
     */
    private List<String> filterCertificates(Map<String, Certificate> certificates) {
        if (certificates == null || certificates.size() == 0) {
            return null;
        }

        List<String> certificatesList = new ArrayList<>();
        Iterator<String> iterator = certificates.keySet().iterator();
        while (iterator.hasNext()) {
            certificatesList.add(certificates.get(iterator.next()).getCertificate());
        }

        return certificatesList;
    }

    /**
     * Matches layout names ignoring case, so "TRAILER_LAYOUT" also gives Trailer; empty input and
     * unknown names return null.
     */
    private PlayListLayout parseMfcPlaylistLayout(String layout) {
        if (TextUtils.isEmpty(layout)) {
            return null;
        }

        Logger.i(TAG, "------>parseMfcPlaylistLayout layout = " + layout);

        if (layout.equalsIgnoreCase("trailer_layout")) {
            return PlayListLayout.Trailer;
        } else if (layout.equalsIgnoreCase("progress_layout")) {
            return PlayListLayout.Progress;
        } else if (layout.equalsIgnoreCase("vertical_video_layout")) {
            return PlayListLayout.Vertical_Video;
        } else if (layout.equalsIgnoreCase("horizontal_video_layout")) {
            return PlayListLayout.Horizontal_Video;
        } else if (layout.equalsIgnoreCase("playlist_layout")) {
            return PlayListLayout.PlayList;
        } else if (layout.equalsIgnoreCase("vertical_celes_layout")) {
            return PlayListLayout.Vertical_Celebs;
        } else if (layout.equalsIgnoreCase("kids_horizontal_video_layout")) {
            return PlayListLayout.Kids_Horizontal;
        } else if (layout.equalsIgnoreCase("kids_vertical_video_layout")) {
            return PlayListLayout.Kids_Vertical;
        } else if (layout.equalsIgnoreCase("character_layout")) {
            return PlayListLayout.Character;
        } else if (layout.equalsIgnoreCase("Kids_trailer_layout")) {
            return PlayListLayout.Kids_Trailer;
        } else {
            return null;
        }
    }

    /**
     * unsafeCreate wraps a source that subscribes to MetaManager.fetchHotKey once per downstream
     * subscription and forwards every signal unchanged, including the upstream Disposable, so
     * disposing downstream disposes the request.
     */
    @Override
    public Observable<ResponseDataList<HotKey>> fetchHotKey() {
        return Observable.unsafeCreate(new ObservableSource<ResponseDataList<HotKey>>() {
            @Override
            public void subscribe(
                    @io.reactivex.annotations.NonNull Observer<? super ResponseDataList<HotKey>> observer) {
                MetaManager.fetchHotKey()
                        .subscribe(new Observer<ResponseDataList<HotKey>>() {
                            @Override
                            public void onSubscribe(
                                    @io.reactivex.annotations.NonNull Disposable d) {
                                observer.onSubscribe(d);
                            }

                            @Override
                            public void onNext(
                                    @io.reactivex.annotations.NonNull ResponseDataList<HotKey> hotKeyResponseDataList) {
                                observer.onNext(hotKeyResponseDataList);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                observer.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                observer.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Keeps the UiConfigs whose title is not empty and converts those with a known ui key.
     *
     * @param mfcUiConfigs
     * @return
     */
    private List<UiCfg> convertMfcData2Normal(List<UIConfig> mfcUiConfigs) {
        // Configs that are null or have a null or empty title are dropped first; for [A masonry, B
        // untitled, C unknown key] the cache keeps [A, C] but only A is returned.
        List<UIConfig> sortMfcUiConfigs = new ArrayList<>();

        for (UIConfig obj : mfcUiConfigs) {
            if (obj == null || obj.getTitle() == null || obj.getTitle().isEmpty()) {
                continue;
            }
            sortMfcUiConfigs.add(obj);
        }

        // Clearing before the put means the cache reflects only the latest response.
        mListUIConfig.clear();
        mListUIConfig.put(KEY_LIST_UI_CONFIG, sortMfcUiConfigs);

        List<UiCfg> mUiCfgList = new ArrayList<>();
        for (UIConfig sort : sortMfcUiConfigs) {
            // Entries whose ui key is not one of the two recognised layouts are left out of the
            // returned list but stay in the cache.
            UiKey result = parseMfcUiKey(sort.getUiKey());
            if (result == null) {
                continue;
            }
            UiCfg mUiCfg = new UiCfg();

            mUiCfg.setUiKey(result);
            mUiCfg.setId(sort.getUiVal());
            // setDisplayInAdmin is true only when the config value is 1.
            mUiCfg.setDisplayInAdmin(sort.getUiOnlyInAdmin() == 1);
            mUiCfg.setTitle(sort.getTitle());
            mUiCfg.setBackground(sort.getBackgroundImage());
            mUiCfg.setUpdateInterval(sort.getUpdateInterval());

            // A relative logo such as "img/a.png" becomes ImagePathCompletion.HOST_URL +
            // "img/a.png"; values starting with "http", null and empty values are passed through
            // as they are.
            if (null != sort.getLogo() && !sort.getLogo().isEmpty() && !sort.getLogo()
                    .startsWith("http")) {
                mUiCfg.setLogo(ImagePathCompletion.HOST_URL + sort.getLogo());
            } else {
                mUiCfg.setLogo(sort.getLogo());
            }

            // The highlight logo follows the same rule as the main logo.
            if (null != sort.getLogo2() && !sort.getLogo2().isEmpty() && !sort.getLogo2()
                    .startsWith("http")) {
                mUiCfg.setLogoHighlight(ImagePathCompletion.HOST_URL + sort.getLogo2());
            } else {
                mUiCfg.setLogoHighlight(sort.getLogo2());
            }

            mUiCfgList.add(mUiCfg);
        }

        return mUiCfgList;
    }

    /**
     * Compares against the two EUIKey constant names ignoring case; anything else, null included,
     * is logged and returns null.
     */
    private UiKey parseMfcUiKey(String uiKey) {
        Logger.i(TAG, "------>parseUiKeyMfc uiKey = " + uiKey);

        if (EUIKey.masonry_layout.name().equalsIgnoreCase(uiKey)) {
            return UiKey.LAYOUT_WATERFALL;
        } else if (EUIKey.traditional_layout.name().equalsIgnoreCase(uiKey)) {
            return UiKey.LAYOUT_LEFT_LIST_RIGHT_GRID;
        } else {
            Logger.i(TAG, "------>Configured uiKey is illegal...");
            return null;
        }
    }

    /**
     * Plain pass-through to MetaManager with no caching or conversion.
     */
    public Observable<VideoList> getVideoList(long playListID, int pageId, int pageSize) {
        return MetaManager.getVideoList(playListID, pageId, pageSize);
    }

    public Observable<ResponseData<VideoList>> getVideoList3(long playListID, int pageId, int pageSize) {
        return MetaManager.getVideoList3(playListID, pageId, pageSize);
    }

    public Observable<ResponseData<VideoList>> getVideoList(long playListID,
                                                            String name,
                                                            int pageId,
                                                            int pageSize,
                                                            int linked,
                                                            String appendResult) {
        return MetaManager.getVideoList(playListID, name, pageId, pageSize, linked, appendResult);
    }

    /**
     * Forwards the cloud query with genre and paging unchanged; the results are not cached.
     */
    public Observable<ResponseDataList<BaseMeta>> getCloudMetas(String cid, long genreId, int pageId, int pageSize) {
        return MetaManager.getCloudMetas(cid, genreId, pageId, pageSize);

    }

    /**
     * Requests the first page of six items with genre 0 and wraps the total count with the
     * converted items.
     */
    @Override
    public Observable<CloudMetaResponse> getCloudMetas(String cid) {
        return MetaManager.getCloudMetas(cid, 0L, 1, 6)
                .map(new Function<ResponseDataList<BaseMeta>, CloudMetaResponse>() {
                    @Override
                    public CloudMetaResponse apply(
                            ResponseDataList<BaseMeta> baseMetaResponseDataList) throws Exception {
                        return new CloudMetaResponse(baseMetaResponseDataList.getTotalCount(),
                                convertCloudMetas(
                                        baseMetaResponseDataList.getResults()));
                    }
                });
    }

    /**
     * Rebuilds the response around converted items, copying the return and error codes, message
     * and every paging field so callers keep the server's paging state.
     */
    @Override
    public Observable<ResponseDataList<VideoModel>> getCloudMetasByType(String cid, int listType, int pageId, int pageSize) {
        return MetaManager.getCloudVideosByType(cid, listType, pageId, pageSize)
                .map(new Function<ResponseDataList<BaseMeta>, ResponseDataList<VideoModel>>() {
                    @Override
                    public ResponseDataList<VideoModel> apply(ResponseDataList<BaseMeta> baseResponse) throws Exception {
                        List<VideoModel> videoModels = convertCloudMetas(baseResponse.getResults());

                        ResponseDataList<VideoModel> responseDataList = new ResponseDataList<>(
                                baseResponse.getRetCode(),
                                baseResponse.getErrCode(),
                                baseResponse.getMessage()
                        );
                        responseDataList.setResult(videoModels);
                        responseDataList.setCount(baseResponse.getCount());
                        responseDataList.setPageId(baseResponse.getPageId());
                        responseDataList.setPageNo(baseResponse.getPageNo());
                        responseDataList.setPageSize(baseResponse.getPageSize());
                        responseDataList.setTotalCount(baseResponse.getTotalCount());

                        return responseDataList;
                    }
                });
    }

    /**
     * Pass-through returning the raw single-object response; nothing is cached.
     */
    public Observable<ResponseDataSingle<PlaylistVideos>> getPlayListVideos(long playListID, String name, int pageId, int pageSize, int linked, String appendResult) {
        return MetaManager.getPlayListVideos(playListID, name, pageId, pageSize, linked, appendResult);
    }

    /**
     * Copies fields one to one; each meta's type name must also exist in VideoModel.VideoType,
     * because valueOf throws for a name it lacks.
     */
    private List<VideoModel> convertCloudMetas(List<BaseMeta> baseMetaList) {
        List<VideoModel> videoModels = new ArrayList<>();
        for (BaseMeta baseMeta : baseMetaList) {
            VideoModel videoModel = new VideoModel();
            videoModel.setVideoId(baseMeta.getMetaId());
            videoModel.setMetaId(baseMeta.getMetaId2());
            videoModel.setVideoType(VideoModel.VideoType.valueOf(baseMeta.getMetaType().name()));
            videoModel.setTitle(baseMeta.getTitle());
            videoModel.setBackdrop(baseMeta.getBackdrop());
            videoModel.setPoster(baseMeta.getPoster());
            videoModel.setRating(baseMeta.getRating());
            videoModel.setLinked(baseMeta.getLinked());
            videoModel.setReleaseDate(baseMeta.getReleaseDate());
            videoModel.setLastAirDate(baseMeta.getLastAirDate());
            videoModel.setPreviewTrailer(baseMeta.getPreviewTrailer());
            videoModel.setRuntime(baseMeta.getRuntime());
            videoModel.setLastConnectedTime(baseMeta.getLastConnectedTime());

            videoModels.add(videoModel);
        }
        return videoModels;
    }

    /**
     * Joins meta ids with commas, so ids 3 and 8 give "3,8"; a null list gives an empty string.
     */
    private String getVideoIds(List<BaseMeta> baseMetaList) {
        if (baseMetaList == null) {
            return "";
        }
        StringBuffer videoIds = new StringBuffer();
        for (BaseMeta baseMeta : baseMetaList) {
            // A comma goes in only once the buffer holds at least one id, so no leading separator
            // appears.
            if (!TextUtils.isEmpty(videoIds)) {
                videoIds.append(",");
            }
            videoIds.append(baseMeta.getMetaId());
        }
        return videoIds.toString();
    }

    /**
     * Pass-through; season and episode may be null, as the boxed types allow.
     */
    @Override
    public Observable<ResponseStatus> reportSubtitlesSetting(String metaId,
                                                             Integer seasonId,
                                                             Integer episodeId,
                                                             String language) {
        return MetaManager.reportSubtitlesSetting(metaId, seasonId, episodeId, language);
    }

    @Override
    public Observable<JsonObject> getSubtitlesStatus(List<Long> longs) {
        String metaIds = StringUtils.join(longs, ",");
        return MetaManager.getSubtitlesStatus(metaIds, null, null);
    }

    /**
     * Pass-through to MetaManager with the arguments unchanged.
     */
    @Override
    public Observable<ResponseDataList<CloudPlaySource>> getPlaySource(long videoId,
                                                                       int season,
                                                                       int episode,
                                                                       String displayMode) {
        return MetaManager.getPlaySource(videoId, season, episode, displayMode);
    }

    /**
     * Forwards the language, resolution and episode choice to MetaManager in the same order.
     */
    @Override
    public Observable<ResponseDataList<MediaPlaySource>> getMediaPlaySource(
            String userSetLang,
            String systemLang,
            String userSetRez,
            long videoId,
            int season,
            int episode,
            String displayMode) {

        return MetaManager.getMediaPlaySource(userSetLang,
                systemLang,
                userSetRez,
                videoId,
                season,
                episode,
                displayMode
        );
    }

    /**
     * Pass-through with the external source and id unchanged.
     */
    @Override
    public Observable<ResponseDataList<Artwork>> getArtwork(long videoId,
                                                            EMetaSource exMetaSource,
                                                            String exMetaID) {
        return MetaManager.getArtwork(videoId,
                exMetaSource,
                exMetaID
        );
    }

    /**
     * Opens the list screen for a playlist described only by the arguments, with no request; a
     * negative id returns without opening anything.
     */
    @Override
    public void startVodListActivity(long id,
                                     String title,
                                     String backgroundImage,
                                     String displayType,
                                     String menuItem,
                                     String selectedItem,
                                     String defaultSelectedItem,
                                     Bundle bundle) {
        BaseMeta meta = new BaseMeta();
        meta.setMetaId(id);
        if (meta.getMetaId() < 0) {
            return;
        }
        meta.setMetaType(EVideoType.PLAYLIST);
        meta.setBackgroundImage(backgroundImage);
        meta.setTitle(title);
        meta.setDisplayType(displayType);
        // The four display arguments travel to the activity through the meta's extra map under
        // fixed keys; null values are stored as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("displayType", displayType);
        map.put("menuItem", menuItem);
        map.put("selectedItem", selectedItem);
        map.put("defaultSelectedItem", defaultSelectedItem);
        meta.setExtra(map);

        // This overload always uses the MOVIE_HOME key, whatever the content type.
        VodListActivity.startActivity(ContextProvider.getContext(),
                EUIKey.MOVIE_HOME.name(),
                meta,
                bundle
        );
    }

    @Override
    public Observable<ResponseCommon<Object>> getPlayCount(long videoId, String appId, String ttid) {
        return MetaManager.getPlayCount(videoId, appId, ttid);
    }

    /**
     * Does nothing for a null context or an empty ttId; logged-in accounts navigate to the detail
     * route with both ids, others see a login error toast.
     */
    @Override
    public void openDetailPage(long videoId, String ttId, Context context) {
        if (context == null || TextUtils.isEmpty(ttId)) {
            return;
        }
        if (loginAllow()) {
            ARouter.getInstance()
                    .build("/vod/detail")
                    .withLong("VIDEO_ID", videoId)
                    .withString("IMDB_ID", ttId)
                    .navigation(context);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.m_mate_login_error));
        }
    }

    /**
     * Looks up the account service through the router; when no account is logged in it triggers
     * autoLoginAsTvela and still returns false, so the current attempt does not proceed.
     */
    private boolean loginAllow() {
        IAccountSerivce accountSerivce = ARouter.getInstance()
                .navigation(IAccountSerivce.class);
        IAccountInfo accountInfo = accountSerivce.getAccountInfo();
        if (accountInfo != null && accountInfo.isLogined()) {
            return true;
        }
        accountSerivce.autoLoginAsTvela();
        return false;
    }

    /**
     * Fetches the playlist on an io thread and opens the list screen on the main thread; the
     * screen opens only when the response has a playlist meta.
     */
    @Override
    public void startVodListActivity(long playlistId) {
        loadTokenForInvalidCheck();

        MetaManager.getHomeVideoList2(playlistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<PlaylistVideos>>() {
                    @Override
                    public void accept(ResponseData<PlaylistVideos> data) throws
                            Exception {
                        Logger.i(TAG, "------>startVodListActivity PlaylistId success");
                        if (null != data && null != data.getResult() &&
                                null != data.getResult().getPlaylist()) {
                            PlaylistMeta playlist = data.getResult().getPlaylist();

                            BaseMeta baseMeta = new BaseMeta();
                            baseMeta.setMetaId(playlistId);
                            baseMeta.setTitle(playlist.getTitle());

                            // The meta type is copied from the first meta only when metas exist.
                            if (null != data.getResult().getMetas() &&
                                    data.getResult().getMetas().size() > 0) {
                                baseMeta.setMetaType(data.getResult()
                                        .getMetas()
                                        .get(0)
                                        .getMetaType());
                            }

                            baseMeta.setDisplayType(playlist.getDisplayType());
                            HashMap<String, String> map = new HashMap<>();
                            // Only selectedItem and menuItem are copied from the playlist's extra
                            // map; an empty or null extra leaves the map empty.
                            if (null != playlist.getExtra() && playlist.getExtra().size() > 0) {
                                map.put("selectedItem", playlist.getExtra().get("selectedItem"));
                                map.put("menuItem", playlist.getExtra().get("menuItem"));
                            }
                            baseMeta.setExtra(map);

                            // A SERIES type opens the TV home variant; every other type opens the
                            // movie home variant.
                            if (EVideoType.SERIES.name().equals(baseMeta.getMetaType().name())) {
                                VodListActivity.startActivity(ContextProvider.getContext(),
                                        EUIKey.TV_HOME.name(),
                                        baseMeta
                                );
                            } else {
                                VodListActivity.startActivity(ContextProvider.getContext(),
                                        EUIKey.MOVIE_HOME.name(),
                                        baseMeta
                                );
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are only logged, so a failed request opens no screen and tells the
                    // caller nothing.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.i(TAG, "------>parse PlaylistId failed, throwable = " + throwable.getMessage());
                    }
                });
    }

    /**
     * Runs the search and maps each result through SearchResultHelper.dealWithIMDBResult with the
     * flag false.
     */
    public Observable<List<BaseMeta>> searchMeta(final String searchText) {
        return ImdbSearchServer.getInstance()
                .rxImdbNewSearch(searchText)
                .flatMap((SearchNewResult result) -> SearchResultHelper.dealWithIMDBResult(result,
                        false
                ));

    }

    @Override
    public Observable<List<BaseMeta>> searchMetaForTVE(final String searchText) {
        loadTokenForInvalidCheck();

        return ImdbSearchServer.getInstance()
                .rxImdbNewSearch(searchText)
                .flatMap((SearchNewResult result) -> SearchResultHelper.dealWithIMDBResult(result,
                        true
                ));
    }

    /**
     * Requests linked videos only for the given playlist page and emits its metas; a null
     * response, null result, or null or empty metas list becomes an error rather than an empty
     * list.
     */
    @Override
    public Observable<List<BaseMeta>> getVideoListForTVE(final long playlistId,
            int pageId,
            int pageSize) {

        loadTokenForInvalidCheck();
        Logger.d(TAG, "getVideoListForTVE");

        VideoListRequestParams videoListRequestParams = new VideoListRequestParams();
        videoListRequestParams.setLinked(1);
        videoListRequestParams.setPlaylistId(playlistId);
        videoListRequestParams.setPageId(pageId);
        videoListRequestParams.setPageSize(pageSize);

        return MetaManager.getVideoList(videoListRequestParams)
                .map(videoListResponseData -> {
                    Logger.i(TAG, "getVideoListForTVE success");
                    if (null != videoListResponseData &&
                            null != videoListResponseData.getResult()) {
                        List<BaseMeta> dataListResult = videoListResponseData.getResult()
                                .getMetas();

                        if (null != dataListResult && dataListResult.size() != 0) {
                            return dataListResult;
                        } else {
                            throw new RuntimeException("getVideoListForTVE: no meta message");
                        }
                    } else {
                        throw new RuntimeException("getVideoListForTVE: responseDataList is null");
                    }
                });
    }

    private void loadTokenForInvalidCheck() {
    }

}
