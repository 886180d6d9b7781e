/*
 * Adapts the waterfall page presenter to the user's personal lists. The main API is MyListAPIImpl,
 * while my-list data goes through a separate MyListAPILocalImpl, and ads are skipped. Every item
 * is displayed unfiltered and decorated by list type with an icon and an empty-state hint. Clicks
 * lead to the play, meta or profile page depending on the list and the item type. The host
 * BaseActivity is tagged with list and playlist ids around each navigation.
 */
package com.cv.media.m.home.homesub.mylist.service;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.m.home.homesub.mylist.MyListView;
import com.cv.media.m.home.homesub.mylist.api.MyListAPIImpl;
import com.cv.media.m.home.homesub.mylist.api.MyListAPILocalImpl;
import com.cv.media.m.home.homesub.waterfall.WaterFallPageView;
import com.cv.media.m.home.homesub.waterfall.api.WaterFallAPI;
import com.cv.media.m.home.homesub.waterfall.service.WaterFallPagePresenter;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class MyListPresenter extends WaterFallPagePresenter {

    /**
     * Used only by fetchMyListDataIfNeed, which ignores the API it is given and passes this one to
     * the base class.
     */
    WaterFallAPI mMyListLocalApi;

    public MyListPresenter(MyListView mViewRef) {
        super(mViewRef);
        mMyListLocalApi = new MyListAPILocalImpl();
    }

    @Override
    protected boolean debugMakeSurePlayListCheckSumExist() {
        return false;
    }

    @Override
    protected WaterFallAPI createAPI() {
        return new MyListAPIImpl();
    }

    @Override
    protected void fetchAd(WaterFallAPI APITarget, Runnable runIfSuccess, Runnable runIfError) {
        // No ad request is made. The success callback runs at once so the base flow continues, and
        // runIfError is never run.
        if (runIfSuccess != null) {
            runIfSuccess.run();
        }
    }

    @Override
    protected void fetchMyListDataIfNeed(WaterFallAPI APITarget) {
        super.fetchMyListDataIfNeed(mMyListLocalApi);
    }

    @Override
    protected boolean fetchPersonalDataIfNeed() {
        return true;
    }

    @Override
    protected void onClickItem(int colIndex, int itemIndex) {

        // Before navigating, the activity tag is set to "listId:playlistId". After navigating, the
        // page-info tag gets both ids as a list.
        PlaylistModel playlistModel = dataSrcLoaded.get(colIndex).getPlaylistModel();
        if (getView().provideActivity() instanceof BaseActivity) {
            ((BaseActivity) getView()
                    .provideActivity())
                    .setTag(listId + ":" + playlistModel.id);
        }
        PlaylistItemModel playlistItemModel
                = playlistModel.getItems().get(itemIndex);

        long cachePlayListId =
                ARouter.getInstance().navigation(IProfileService.class).getCacheListId();
        // For the cache list, a cached item plays directly and an uncached one opens the list's
        // profile page through onClickMore. Otherwise a PLAYLIST item opens its own meta page, and
        // any other item opens a meta page with its id, its type and parentId -1.
        if (playlistModel.getId() == cachePlayListId) {
            if (playlistItemModel.mine.isCached) {
                toPlayPage(playlistItemModel);
            } else {
                onClickMore(colIndex);
            }
        } else if (playlistItemModel.getVideoType() == EVideoType.PLAYLIST) {
            toMetaPage(new PlaylistModel(playlistItemModel.id, null, null),
                    null);
        } else {
            Bundle data = new Bundle();
            data.putLong("id", playlistItemModel.id);
            data.putSerializable("type", playlistItemModel.videoType);
            data.putLong("parentId", -1);
            getView().toMetaPage(data);
        }

        if (getView().provideActivity() instanceof BaseActivity) {
            ((BaseActivity) getView()
                    .provideActivity())
                    .setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS,
                            Arrays.asList(listId, playlistModel.id));
        }
    }

    @Override
    protected void onUserDiskChanged() {

    }

    @Override
    protected void toPlayPage(PlaylistItemModel playlistItemModel) {
        Bundle data = new Bundle();
        // The play page receives only the cache info id.
        data.putString("CACHE_ID", playlistItemModel.mine.cacheInfoId);
        getView().toPlayPage(data);
    }

    @Override
    protected void onClickMore(int colIndex) {
        // Uses the same tagging order as onClickItem around the profile page navigation.
        PlaylistModel playlistModel = dataSrcLoaded.get(colIndex).getPlaylistModel();
        if (getView().provideActivity() instanceof BaseActivity) {
            ((BaseActivity) getView()
                    .provideActivity())
                    .setTag(listId + ":" + playlistModel.id);
        }
        toProfilePage(playlistModel);

        if (getView().provideActivity() instanceof BaseActivity) {
            ((BaseActivity) getView()
                    .provideActivity())
                    .setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS,
                            Arrays.asList(listId, playlistModel.id));
        }
    }

    @Override
    protected void onUpdateEvent() {

    }

    @Override
    protected LinkedHashMap<Integer, WaterFallPageView.WaterFallView.Item> filterDisplayData(
            List<WaterFallPageView.WaterFallView.Item> srcData,
            boolean isFilterCacheEmpty) {
        // Keeps every item keyed by its source index, so three items map to keys 0, 1 and 2.
        // isFilterCacheEmpty is ignored.
        LinkedHashMap<Integer, WaterFallPageView.WaterFallView.Item> models = new LinkedHashMap<>();
        for (int i = 0; i < srcData.size(); i++) {
            models.put(i, srcData.get(i));
        }
        return models;
    }

    @Override
    protected WaterFallPageView.WaterFallView.Item convert(PlaylistModel playlistModel) {
        IProfileService service = ARouter.getInstance().navigation(IProfileService.class);
        long favListId = service.getFavouriteListId();
        WaterFallPageView.WaterFallView.Item item = super.convert(playlistModel);
        // The lists are tested in order: favourites, history, watch list, cache. The first id that
        // matches decides the icon and the hint.
        if (favListId == playlistModel.id) {
            // This relies on super.convert producing one UI item per playlist item in the same
            // order; otherwise get(i) would fail or mark the wrong cell. Items of type PLAYLIST or
            // SEARCH_LIST are flagged as video sets.
            for (int i = 0; i < playlistModel.items.size(); i++) {
                ColumnItem uiItem = item.items.get(i);
                PlaylistItemModel model = playlistModel.items.get(i);
                if (uiItem instanceof ColumnItem_Vertical_Video) {
                    ((ColumnItem_Vertical_Video) uiItem).isVideoSet =
                            model.getVideoType() == EVideoType.PLAYLIST
                                    || model.getVideoType() == EVideoType.SEARCH_LIST;
                }
            }
            item.iconResId = R.drawable.c_ui_ic_favorites;
            if (item.items.isEmpty()) {
                item.subTitle = getString(R.string.home_fav_hint);
            }
        } else if (service.getHistoryListId() == playlistModel.id) {
            item.iconResId = R.drawable.c_ui_ic_history;
            if (item.items.isEmpty()) {
                item.subTitle = getString(R.string.home_history_hint);
            }
        } else if (service.getWatchListId() == playlistModel.id) {
            item.iconResId = R.drawable.c_ui_ic_watchlist;
            if (item.items.isEmpty()) {
                item.subTitle = getString(R.string.home_watchlist_hint);
            }
        } else if (service.getCacheListId() == playlistModel.id) {
            item.iconResId = R.drawable.c_ui_ic_watchoffline;
            if (item.items.isEmpty()) {
                item.subTitle = getString(R.string.home_cache_hint);
            }
        }
        if (!item.items.isEmpty()) {
            // needMore is set for any non-empty list, whatever its type, including lists that
            // match none of the four ids.
            item.needMore = true;
        }
        return item;
    }
}
