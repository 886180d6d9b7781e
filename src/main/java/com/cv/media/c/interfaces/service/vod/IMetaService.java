/*
 * Metadata-module contract, found through ARouter. It loads pages as UiCfg, their playlists and
 * playlist contents, filters, hot search keys, cloud metadata, subtitle data, play sources,
 * artwork and play counts, and it opens list and detail screens. Every method returns an RxJava
 * Observable, except the two startVodListActivity overloads and openDetailPage, which return
 * nothing.
 */
package com.cv.media.c.interfaces.service.vod;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.cv.media.c.dao.vod.model.HotKey;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.response.ResponseCommon;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseStatus;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IMetaService extends IProvider {
    /**
     * Pages come back as UiCfg, whose id is a String, while the page calls below take a long id.
     */
    Observable<List<UiCfg>> getPages();

    Observable<HomeMetaModel> getPlayListsForPage(long id);

    Observable<HomeMetaModel> getPlaylistsWithCheckSumForPage(long id);

    Observable<List<HomeFilter>> getFilterData();

    /**
     * Overload without checksums. The next overload takes the same arguments plus checkSumList,
     * and the personal variant exists only in that longer form.
     */
    Observable<List<PlaylistModel>> getPlayListsContentOfPublic(long uiCfgId, List<Long> playListIDs, int pageSize,
                                                                PlayListDataStatus dataStatus);

    Observable<List<PlaylistModel>> getPlayListsContentOfPublic(long uiCfgId, List<Long> playListIDs,
                                                                List<String> checkSumList, int pageSize,
                                                                PlayListDataStatus dataStatus);

    Observable<List<PlaylistModel>> getPlayListContentOfPersonal(long uiCfgId, List<Long> playListIDs,
                                                                 List<String> checkSumList, int pageSize,
                                                                 PlayListDataStatus dataStatus);

    /**
     * Loads one page of a single playlist. filterMap pairs each HomeFilter with its chosen
     * FilterData, and HomeFilter keys compare by identity.
     */
    Observable<PlaylistModel> getPlayListContentOfPublic(long uiCfgId, long id, int pageId, int pageSize,
                                                         PlayListDataStatus status,
                                                         Map<HomeFilter, FilterData> filterMap);

    Observable<ResponseDataList<HotKey>> fetchHotKey();

    /**
     * Returns one CloudMetaResponse for a cid. getCloudMetasByType instead pages by listType,
     * pageId and pageSize and returns a ResponseDataList of VideoModel.
     */
    Observable<CloudMetaResponse> getCloudMetas(String cid);

    Observable<ResponseDataList<VideoModel>> getCloudMetasByType(String cid, int listType, int pageId, int pageSize);

    /**
     * Season and episode are boxed Integer here, so null can be sent. getPlaySource takes them as
     * primitive int.
     */
    Observable<ResponseStatus> reportSubtitlesSetting(String metaId, Integer seasonId, Integer episodeId,
                                                      String language);

    /**
     * Returns a raw Gson JsonObject, so callers read its fields themselves.
     */
    Observable<JsonObject> getSubtitlesStatus(List<Long> longs);

    Observable<ResponseDataList<CloudPlaySource>> getPlaySource(long videoId, int season, int episode,
                                                                String displayMode);

    /**
     * Takes the same videoId, season, episode and displayMode as getPlaySource, plus user and
     * system language strings and a user resolution string.
     */
    Observable<ResponseDataList<MediaPlaySource>> getMediaPlaySource(String userSetLang, String systemLang,
                                                                     String userSetRez, long videoId, int season,
                                                                     int episode, String displayMode);

    Observable<ResponseDataList<Artwork>> getArtwork(long videoId, EMetaSource exMetaSource, String exMetaID);

    /**
     * Overload with full display parameters and an extra Bundle. The overload below takes only a
     * playlist id.
     */
    void startVodListActivity(long id, String title, String backgroundImage, String displayType, String menuItem,
                              String selectedItem, String defaultSelectedItem, Bundle bundle);

    Observable<ResponseCommon<Object>> getPlayCount(long videoId, String appId, String ttid);

    /**
     * Needs a Context from the caller, while startVodListActivity does not take one.
     */
    void openDetailPage(long videoId, String ttId, Context context);

    void startVodListActivity(long playlistId);

    /**
     * Both TVE calls emit plain BaseMeta lists rather than a response wrapper.
     */
    Observable<List<BaseMeta>> searchMetaForTVE(String searchText);

    Observable<List<BaseMeta>> getVideoListForTVE(long playlistId, int pageId, int pageSize);
}
