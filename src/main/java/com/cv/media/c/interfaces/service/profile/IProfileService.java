/*
 * Profile-module contract, looked up through ARouter, for watch history, favourites, the watch
 * list, sub-accounts, ratings and the personal home lists. Most calls return RxJava Observables
 * that emit a server ResponseStatus, a data wrapper or a model. The list-id getters and
 * getMyListUiCfg answer synchronously.
 */
package com.cv.media.c.interfaces.service.profile;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.interfaces.service.vod.UiCfg;
import com.cv.media.c.server.model.ProfileInfo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;

import io.reactivex.Observable;

public interface IProfileService extends IProvider {
    /**
     * Returns nothing, unlike addFavorite and addWatchList, so the caller gets no report of
     * whether the history entry was recorded.
     */
    void addHistory(long metaId, String poster, String backdrop, String title, String videoType, long seasonNo,
                    long episodeNo, int collectionTime, int duration, String resourceId, long resourceCId, double rating);

    Observable<HistoryAlbum> loadHistoryById(long metaId);

    Observable<ResponseStatus> addFavorite(long metaId, String poster, String backdrop, String title, int linked,
                                           String videoType, double rating);

    Observable<ResponseStatus> addWatchList(long metaId, String poster, String backdrop, String title, int linked,
                                            String videoType, double rating);

    Observable<ResponseStatus> removeFavorite(long metaId);

    Observable<ResponseStatus> removeWatchList(long metaId);

    Observable<ResponseDataSingle<ProfileInfo>> queryVideoProfileInfo(long videoId);

    void updateSessionTag(long loginSubAccountId);

    Observable<ResponseDataList<Object>> listSubAccount();

    /**
     * Ids are boxed Long here, unlike the primitive long of updateSessionTag, so null can be
     * passed through to the implementation.
     */
    Observable<ResponseStatus> editSubAccount(Long subAccountId, Long selectAvatarId, String editName);

    Observable<ResponseStatus> deleteSubAccount(Long subAccountId);

    Observable<ResponseDataSingle<Object>> addSubAccount(Long avatarId, String subName);

    Observable<HomeMetaModel> getHomeList();

    /**
     * These four getters return plain long ids synchronously rather than through an Observable.
     */
    long getHistoryListId();

    long getFavouriteListId();

    long getWatchListId();

    long getCacheListId();

    UiCfg getMyListUiCfg();

    void syncHistory();

    /**
     * Returns a single PlaylistModel, while getHomeList returns a HomeMetaModel holding several of
     * them.
     */
    Observable<PlaylistModel> getPlayList(long myListId, boolean loadFromLocal);

    Observable<ResponseStatus> addRating(double rating, long videoId);
}
