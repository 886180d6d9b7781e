/*
 * Implements the profile service routed at "/profile/p_base". Most calls, such as history,
 * favourites, watch list, rating and sub-accounts, go to ProfileManager, and its Observables are
 * returned unchanged. The class also defines four fixed list IDs, and getPlayList maps each ID to
 * its data source, turning the returned list into a PlaylistModel whose items carry ids, images,
 * titles, video type and season and episode. Cache entries come from ICacheService, found through
 * ARouter, instead of ProfileManager. init must run before getHomeList, because that method reads
 * its titles through the stored Context.
 */
package com.cv.media.m.profile.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.dao.model.ProfileAlbum;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.PlayListLayout;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.interfaces.service.vod.UiCfg;
import com.cv.media.c.interfaces.service.vod.UiKey;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.ProfileInfo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.m.external.profile.ProfileManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/profile/p_base")
public class ProfileService implements IProfileService {

    private Context mContext;
    /**
     * Fixed IDs for the history, favourites, watch and cache lists. getPlayList switches on them,
     * and each value fits in an int, so the int cast there keeps it unchanged; for example,
     * 9999990L stays 9999990.
     */
    private static final long HISTORY_LIST_ID = 9999990L;
    private static final long FAVOURITE_LIST_ID = 9999991L;
    private static final long WATCH_LIST_ID = 9999992L;
    private static final long CACHE_LIST_ID = 9999993L;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void addHistory(long metaId, String poster, String backdrop, String title, String videoType, long seasonNo,
                           long episodeNo, int collectionTime, int duration, String resourceId, long resourceCId, double rating) {
        ProfileManager.addHistory(metaId, poster, backdrop, title, videoType, seasonNo, episodeNo,
                collectionTime, duration, resourceId, resourceCId, rating);
    }

    @Override
    public Observable<HistoryAlbum> loadHistoryById(long metaId) {
        return ProfileManager.loadHistoryById(metaId);
    }

    @Override
    public Observable<ResponseStatus> addFavorite(long metaId, String poster, String backdrop, String title, int linked, String videoType, double rating) {
        return ProfileManager.addFavorite(metaId, poster, backdrop, title, linked, videoType, rating);
    }

    @Override
    public Observable<ResponseStatus> addWatchList(long metaId, String poster, String backdrop, String title, int linked, String videoType, double rating) {
        return ProfileManager.addWatchList(metaId, poster, backdrop, title, linked, videoType, rating);
    }

    @Override
    public Observable<ResponseStatus> removeFavorite(long metaId) {
        return ProfileManager.deleteFavorite(metaId);
    }

    @Override
    public Observable<ResponseStatus> removeWatchList(long metaId) {
        return ProfileManager.deleteWatchList(metaId);
    }

    @Override
    public Observable<ResponseDataSingle<ProfileInfo>> queryVideoProfileInfo(long videoId) {
        return ProfileManager.queryVideoProfileInfo(videoId);
    }

    /**
     * Runs as fire-and-forget on the io scheduler. On error it resubscribes up to 3 more times, so
     * there are at most 4 attempts. Both the result and a final error go to empty consumers, and
     * the caller gets nothing back.
     */
    @Override
    public void updateSessionTag(final long loginSubAccountId) {
        ProfileManager.updateSessionTag(loginSubAccountId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseStatus>() {
                               @Override
                               public void accept(ResponseStatus response) {
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                            }
                        });
    }

    @Override
    public Observable<ResponseDataList<Object>> listSubAccount() {
        return ProfileManager.listSubAccount();
    }

    @Override
    public Observable<ResponseStatus> editSubAccount(Long subAccountId, Long selectAvatarId, String editName) {
        return ProfileManager.editSubAccount(subAccountId, selectAvatarId, editName);
    }

    @Override
    public Observable<ResponseStatus> deleteSubAccount(Long subAccountId) {
        return ProfileManager.deleteSubAccount(subAccountId);
    }

    @Override
    public Observable<ResponseDataSingle<Object>> addSubAccount(Long avatarId, String subName) {
        return ProfileManager.addSubAccount(avatarId, subName);
    }

    /**
     * Builds the model locally without calling any data source. Only the history and favourites
     * lists appear, each with just its ID, a vertical video layout and a title from string
     * resources. Observable.just emits this one model and then completes.
     */
    @Override
    public Observable<HomeMetaModel> getHomeList() {
        HomeMetaModel homeMetaModel = new HomeMetaModel(4,
                Arrays.asList(
                        new PlaylistModel(HISTORY_LIST_ID, PlayListLayout.Vertical_Video, getString(R.string.profile_user_history)),
                        new PlaylistModel(FAVOURITE_LIST_ID, PlayListLayout.Vertical_Video, getString(R.string.profile_user_favorites))));
        return Observable.just(homeMetaModel);
    }


    @Override
    public long getHistoryListId() {
        return HISTORY_LIST_ID;
    }

    @Override
    public long getFavouriteListId() {
        return FAVOURITE_LIST_ID;
    }

    @Override
    public long getWatchListId() {
        return WATCH_LIST_ID;
    }

    @Override
    public long getCacheListId() {
        return CACHE_LIST_ID;
    }

    /**
     * Describes the My List section with a fixed id string and the LAYOUT_MY_LIST key. Its title
     * comes from ContextProvider's context, so this method does not depend on init having run.
     */
    @Override
    public UiCfg getMyListUiCfg() {
        UiCfg cfg = new UiCfg();
        cfg.id = "9999999";
        cfg.title = ContextProvider.getContext().getString(R.string.profile_user_title);
        cfg.uiKey = UiKey.LAYOUT_MY_LIST;
        return cfg;
    }

    /**
     * Starts fetchHistoryByProfile on the io scheduler. The emitted list and any error both go to
     * empty consumers, and nothing is returned to the caller.
     */
    @Override
    public void syncHistory() {
        ProfileManager.fetchHistoryByProfile()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List history) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Chooses the source by list ID. History, favourites and the watch list come from
     * ProfileManager, with loadFromLocal passed through. The cache list ignores loadFromLocal and
     * reads all downloads from ICacheService. Each emitted list is mapped to a PlaylistModel that
     * carries myListId. Any other ID returns an Observable that fails with "unKnown id!" when
     * subscribed to, rather than throwing here.
     */
    @Override
    public Observable<PlaylistModel> getPlayList(final long myListId, boolean loadFromLocal) {
        Observable<PlaylistModel> observable;

        // Java cannot switch on a long, so the ID and the case constants are cast to int; for
        // example, getPlayList(9999992L) reaches the watch-list case.
        switch ((int) myListId) {
            case (int) HISTORY_LIST_ID:
                observable = ProfileManager.fetchHistoryByHome(loadFromLocal)
                        .map(new Function<List, PlaylistModel>() {
                            @Override
                            public PlaylistModel apply(List historyList) {
                                return convertAlbumListToHomeItem(myListId, historyList);
                            }
                        });
                break;

            case (int) FAVOURITE_LIST_ID:
                observable = ProfileManager.fetchFavoriteByHome(loadFromLocal)
                        .map(new Function<List, PlaylistModel>() {
                            @Override
                            public PlaylistModel apply(List favoriteList) {
                                return convertAlbumListToHomeItem(myListId, favoriteList);
                            }
                        });
                break;
            case (int) WATCH_LIST_ID:
                observable = ProfileManager.fetchWatchListByHome(loadFromLocal)
                        .map(new Function<List, PlaylistModel>() {
                            @Override
                            public PlaylistModel apply(List watchList) {
                                return convertAlbumListToHomeItem(myListId, watchList);
                            }
                        });
                break;
            // Only this branch uses convertCacheListToHomeItem, because download records are
            // DownloadInfo objects rather than ProfileAlbum.
            case (int) CACHE_LIST_ID:
                observable = ARouter.getInstance().navigation(ICacheService.class)
                        .getAllDownloadItems()
                        .map(new Function<List, PlaylistModel>() {
                            @Override
                            public PlaylistModel apply(List cacheList) {
                                return convertCacheListToHomeItem(myListId, cacheList);
                            }
                        });
                break;
            default:
                observable = Observable.error(new RuntimeException("unKnown id!"));
        }

        return observable;
    }

    /**
     * Maps ProfileAlbum rows to playlist items in list order. A null list returns a model with
     * only its id set and no items assigned, while an empty list gives an empty item list. Every
     * element must be a ProfileAlbum, or the cast throws ClassCastException, which fails the
     * Observable inside map.
     */
    private PlaylistModel convertAlbumListToHomeItem(long listId, List dataList) {
        PlaylistModel homeItemModel = new PlaylistModel();
        homeItemModel.setId(listId);

        if (null == dataList) {
            return homeItemModel;
        }

        List<PlaylistItemModel> videoItemModels = new ArrayList<>();

        for (Object obj : dataList) {
            ProfileAlbum album = (ProfileAlbum) obj;
            PlaylistItemModel item = new PlaylistItemModel();
            item.id = album.getMetaId();
            item.setBackdrop(album.getBackdrop());
            item.setPoster(album.getPoster());
            // A linked value of 1 marks the item as connected; any other value, such as 0 or 2,
            // does not.
            item.setIfConnect(album.getLinked() == 1);
            item.setProgress(album.getProgress());
            item.setVideoName(album.getTitle());
            // The rating becomes text through String.valueOf; for example, 7.5 becomes "7.5".
            item.setRating(String.valueOf(album.getRating()));

            EVideoType videoType;
            // valueOf throws for a null or unrecognised name, and catching it turns such entries
            // into UNKNOWN instead of failing the whole list.
            try {
                videoType = EVideoType.valueOf(album.getVideoType());
            } catch (Exception err) {
                videoType = EVideoType.UNKNOWN;
            }
            item.setVideoType(videoType);

            item.season = (int) album.getSeasonNo();
            item.episode = (int) album.getEpisodeNo();
            videoItemModels.add(item);
        }

        homeItemModel.setItems(videoItemModels);

        return homeItemModel;
    }

    /**
     * Follows the same shape as the album conversion but for downloads. A null list gives a bare
     * model with only its id, every entry is marked connected, and both backdrop and poster use
     * picUrl.
     */
    private PlaylistModel convertCacheListToHomeItem(long listId, List<DownloadInfo> dataList) {
        PlaylistModel homeItemModel = new PlaylistModel();
        homeItemModel.setId(listId);

        if (null == dataList) {
            return homeItemModel;
        }

        List<PlaylistItemModel> videoItemModels = new ArrayList<>();
        for (DownloadInfo downloadInfo : dataList) {
            PlaylistItemModel item = new PlaylistItemModel();
            item.id = downloadInfo.getAlbumId();
            item.setBackdrop(downloadInfo.picUrl);
            item.setPoster(downloadInfo.picUrl);
            item.setIfConnect(true);
            item.season = downloadInfo.season;
            item.episode = downloadInfo.episode;
            // cacheInfoId keeps the download record's id. isCached is true only when the status is
            // FINISHED, so unfinished downloads still appear but are marked not cached.
            item.mine.cacheInfoId = downloadInfo.id;
            item.mine.isCached = downloadInfo.status == EnumDownloadStatus.FINISHED;

            EVideoType videoType;
            try {
                videoType = EVideoType.valueOf(downloadInfo.getVideoType());
            } catch (Exception err) {
                videoType = EVideoType.UNKNOWN;
            }

            // Series titles get the season and episode appended; for example, title "Show" with
            // season 2 and episode 5 gives "Show S2 E5". Other types keep the bare title.
            if (videoType == EVideoType.SERIES) {
                item.setVideoName(downloadInfo.getTitle() + " S" + downloadInfo.getSeason() + " E" + downloadInfo.getEpisode());
            } else {
                item.setVideoName(downloadInfo.getTitle());
            }

            item.setVideoType(videoType);
            videoItemModels.add(item);
        }

        homeItemModel.setItems(videoItemModels);

        return homeItemModel;
    }

    /**
     * Reads from the Context stored by init, so calling this before init throws
     * NullPointerException.
     */
    private String getString(int id) {
        return mContext.getResources().getString(id);
    }

    @Override
    public Observable<ResponseStatus> addRating(double rating, long videoId) {
        return ProfileManager.addRating(rating, videoId);
    }
}
