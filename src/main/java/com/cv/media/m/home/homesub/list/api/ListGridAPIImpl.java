/*
 * Loads list-grid page data through the IMetaService found via ARouter, using blocking calls
 * inside loaders keyed by string tags. fetchDataReal maps those tags back to work for the
 * inherited fetchData. For each playlist and each mode, all or connected, the class keeps the next
 * page index to request and the filter last used, so "more" requests continue where the last page
 * stopped. A playlist is first seeded at page 1 by a batch or single fetch. Each response then
 * either advances that index or marks the playlist as ended.
 */
package com.cv.media.m.home.homesub.list.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.vod.HomeFilter;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.IMetaService;
import com.cv.media.c.interfaces.service.vod.PlayListDataStatus;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.lib.common_utils.callback.IAction;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.m.home.Utils.DataPreLoadAPIImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListGridAPIImpl extends DataPreLoadAPIImpl implements ListGridAPI {
    protected final String TAG_Filter = "TAG_Filter";
    protected final String TAG_PlayLists = "TAG_PlayLists";
    protected final String TAG_PlayListContent = "TAG_PlayListContent";

    /**
     * Content tags get the playlist id (or the id set's hash) and the mode name appended, so
     * fetchDataReal matches them by prefix. The single and batch prefixes differ right after
     * "TAG_PlayList", so neither startsWith test catches the other's tags.
     */
    protected final String TAG_PlayListsContent = "TAG_PlayListsContent";
    private static final int PAGE_SIZE = 15; //每页数据量
    /**
     * Also used in getHomeList as the number of playlists to preload.
     */
    private static final int PAGE_START = 1; //首页index
    /**
     * Stored as a playlist's index once a page returns fewer than PAGE_SIZE items. Later "more"
     * requests then answer with an empty list and send no request.
     */
    private static final int TAG_PAGE_END = -1;

    /**
     * Next page index per playlist id, one map per mode. It is written before each request and
     * advanced in the request's callback.
     */
    private final ConcurrentHashMap<Long, Integer> playlistIdToStartIndexForAll = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Integer> playlistIdToStartIndexForConnected = new ConcurrentHashMap<>();

    /**
     * The filter copy last used for each playlist's first page, which later "more" pages reuse. It
     * is absent when that fetch had no filter.
     */
    private final ConcurrentHashMap<Long, Map<HomeFilter, FilterData>> playlistIdToFilterForAll = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Map<HomeFilter, FilterData>> playlistIdToFilterForConnected = new ConcurrentHashMap<>();

    /**
     * Blocks until the page's playlist list arrives. When preloading, it also warms the filter
     * loader and the first page of the first PAGE_START playlists in both modes, without
     * listeners.
     */
    protected HomeMetaModel getHomeList(long pageId, boolean isPreload) {
        IMetaService metaService = ARouter.getInstance().navigation(IMetaService.class);
        HomeMetaModel homeMetaModelRet = metaService.getPlayListsForPage(pageId).blockingFirst();

        if (isPreload) {
            fetchData(new Object[]{}, TAG_Filter, true, null);
            List<Long> playListIds = new ArrayList<>();
            // With PAGE_START at 1 the loop stops after one id, so a page of five playlists
            // preloads only the first.
            for (PlaylistModel playlistModel : homeMetaModelRet.getResult()) {
                playListIds.add(playlistModel.id);
                if (playListIds.size() >= PAGE_START) {
                    break;
                }
            }
            /*预取数据*/
            fetchPlayListsContentInner(playListIds, PlayListDataStatus.Connected, true, null);
            fetchPlayListsContentInner(playListIds, PlayListDataStatus.All, true, null);
            fetchData(new Object[]{}, TAG_Filter, true, null);
        }
        return homeMetaModelRet;
    }

    /**
     * Blocks until one page of a playlist arrives in the given mode with the given filter map.
     */
    protected PlaylistModel getPlayListContent(long playListID, int startIndex, int pageSize, PlayListDataStatus dataStatus, Map<HomeFilter, FilterData> filterDataMap) {
        IMetaService metaService = ARouter.getInstance().navigation(IMetaService.class);
        return metaService.getPlayListContentOfPublic(0L, playListID, startIndex, pageSize, dataStatus, filterDataMap).blockingFirst();
    }

    protected List<PlaylistModel> getPlayListsContent(List<Long> playListIDs, int pageSize, PlayListDataStatus playListDataStatus) {
        // Null or empty ids give an empty list without calling the service.
        if (playListIDs == null || playListIDs.isEmpty()) {
            return new ArrayList<>();
        }
        IMetaService metaService = ARouter.getInstance().navigation(IMetaService.class);
        return metaService.getPlayListsContentOfPublic(0L, playListIDs, pageSize, playListDataStatus).blockingFirst();
    }

    @Override
    protected IAction<Object> fetchDataReal(Object[] params, String tag, boolean isPreload) {
        if (tag.equals(TAG_PlayLists)) {
            // Here params[0] is the channel id passed in by fetchMainData.
            return () -> getHomeList(((Long) params[0]), isPreload);
        } else if (tag.startsWith(TAG_PlayListContent)) {
            return () -> getPlayListContent(((Long) params[0]), ((Integer) params[1]), ((Integer) params[2]), ((PlayListDataStatus) params[3]), ((Map<HomeFilter, FilterData>) params[4]));
        } else if (tag.equals(TAG_Filter)) {
            return () -> {
                IMetaService metaService = ARouter.getInstance().navigation(IMetaService.class);
                return metaService.getFilterData().blockingFirst();
            };
        } else if (tag.startsWith(TAG_PlayListsContent)) {
            return () -> getPlayListsContent(((List<Long>) params[0]), ((Integer) params[1]), (PlayListDataStatus) params[2]);
        }
        return null;
    }

    @Override
    public void fetchMainData(long channelId, boolean isPreload, APIDataListener<HomeMetaModel> listener) {
        fetchData(new Object[]{channelId}, ListGridAPIImpl.this.TAG_PlayLists, isPreload, listener);
    }

    @Override
    public void fetchPlayListsInAll(List<Long> playListID, APIDataListener<List<PlaylistModel>> listener) {
        fetchPlayListsContentInner(playListID, PlayListDataStatus.All, false, listener);
    }

    @Override
    public void fetchPlayListsInConnected(List<Long> playListID, APIDataListener<List<PlaylistModel>> listener) {
        fetchPlayListsContentInner(playListID, PlayListDataStatus.Connected, false, listener);
    }

    @Override
    public void fetchPlayListInAll(long playListID, Map<HomeFilter, FilterData> filterDataMap, APIDataListener<PlaylistModel> listener) {
        fetchPlayListContentInner(playListID, PAGE_START, PlayListDataStatus.All, filterDataMap, false, listener);
    }

    @Override
    public void fetchPlayListInConnected(long playListID, Map<HomeFilter, FilterData> filterDataMap, APIDataListener<PlaylistModel> listener) {
        fetchPlayListContentInner(playListID, PAGE_START, PlayListDataStatus.Connected, filterDataMap, false, listener);
    }

    @Override
    public void fetchPlayListContentInAllMore(long playListID, APIDataListener<List<PlaylistItemModel>> listener) {
        fetchPlayListContentMore(playListID, PlayListDataStatus.All, listener);
    }

    @Override
    public void fetchPlayListContentInConnectedMore(long playListID, APIDataListener<List<PlaylistItemModel>> listener) {
        fetchPlayListContentMore(playListID, PlayListDataStatus.Connected, listener);
    }

    private void fetchPlayListContentMore(long playListID, PlayListDataStatus playListDataStatus, APIDataListener<List<PlaylistItemModel>> listener) {
        // Both lookups use the mode's own maps. They require an earlier batch or single fetch of
        // this playlist in this mode, which seeds the index.
        Integer startIndex = playListDataStatus == PlayListDataStatus.All ? playlistIdToStartIndexForAll.get(playListID) : playlistIdToStartIndexForConnected.get(playListID);
        Map<HomeFilter, FilterData> filterDataMap = playListDataStatus == PlayListDataStatus.All ? playlistIdToFilterForAll.get(playListID) : playlistIdToFilterForConnected.get(playListID);

        assert startIndex != null;
        // Once the end is marked, the listener gets an empty list and no request is made.
        if (startIndex == TAG_PAGE_END) {
            successOnListener(listener, new ArrayList<>());
            return;
        }
        // Reuses the stored filter so later pages match the first page. The wrapper passes on only
        // the page's items.
        fetchPlayListContentInner(playListID, startIndex, playListDataStatus, filterDataMap, false, new APIDataListener<PlaylistModel>() {
            @Override
            public void onSuccess(PlaylistModel result) {
                successOnListener(listener, result.getItems());
            }

            @Override
            public void onError(Throwable exception) {
                ListGridAPIImpl.this.errorOnListener(listener, exception);
            }
        });
    }

    @Override
    public void fetchFilterData(APIDataListener<List<HomeFilter>> listener) {
        fetchData(new Object[]{}, ListGridAPIImpl.this.TAG_Filter, false, listener);
    }

    @Override
    public int getPageIdInAll(long playListID) {
        // Unboxes the stored index, so the playlist must have been fetched first. It returns
        // TAG_PAGE_END once the last page has arrived.
        return playlistIdToStartIndexForAll.get(playListID);
    }

    @Override
    public int getPageIdInConnected(long playListID) {
        return playlistIdToStartIndexForConnected.get(playListID);
    }

    private void fetchPlayListsContentInner(List<Long> playListID, PlayListDataStatus playListDataStatus, boolean isPreload, APIDataListener<List<PlaylistModel>> listener) {
        assert playListDataStatus != null;
        HashSet<Long> playListIdsSet = new HashSet<>();

        final int pageId = PAGE_START;

        Map<Long, Integer> playlistIdToStartIndex = playListDataStatus == PlayListDataStatus.All ? playlistIdToStartIndexForAll : playlistIdToStartIndexForConnected;

        for (Long item : playListID) {
            playListIdsSet.add(item);
            // Every id is reset to page 1 before the request. A pending single fetch of a later
            // page for the same id then finds the index changed and drops its response.
            playlistIdToStartIndex.put(item, pageId);
        }

        // The tag uses the hash of the id set, so the same ids in any order share one tag,
        // followed by the mode name.
        fetchData(new Object[]{playListID, PAGE_SIZE, playListDataStatus}, ListGridAPIImpl.this.TAG_PlayListsContent + playListIdsSet.hashCode() + playListDataStatus.name(), isPreload, new APIDataListener<List<PlaylistModel>>() {
            @Override
            public void onSuccess(List<PlaylistModel> playlistModels) {
                for (PlaylistModel result : playlistModels) {
                    // A short page ends the list at once. A full page advances the index to page 2
                    // only if nothing changed it meanwhile. For example, 15 items give 2 and 9
                    // items give -1.
                    if (result.items.size() < PAGE_SIZE) {
                        playlistIdToStartIndex.put(result.id, TAG_PAGE_END);
                    } else {
                        if (playlistIdToStartIndex.get(result.id) == pageId) {
                            playlistIdToStartIndex.put(result.id, pageId + 1);
                        }
                    }
                }
                ListGridAPIImpl.this.successOnListener(listener, playlistModels);
            }

            @Override
            public void onError(Throwable exception) {
                ListGridAPIImpl.this.errorOnListener(listener, exception);
            }
        });
    }

    private void fetchPlayListContentInner(long playListID, int pageId, PlayListDataStatus playListDataStatus, Map<HomeFilter, FilterData> filterDataMap, boolean isPreload, APIDataListener<PlaylistModel> listener) {
        assert playListDataStatus != null;
        Map<Long, Integer> playlistIdToStartIndex = playListDataStatus == PlayListDataStatus.All ? playlistIdToStartIndexForAll : playlistIdToStartIndexForConnected;

        Map<Long, Map<HomeFilter, FilterData>> playlistIdToFilter = playListDataStatus == PlayListDataStatus.All ? playlistIdToFilterForAll : playlistIdToFilterForConnected;

        // Recording pageId before the request lets the callbacks tell whether a newer fetch for
        // this playlist and mode has replaced this one.
        playlistIdToStartIndex.put(playListID, pageId);
        if (filterDataMap != null) {
            // A copy is stored, so later changes to the caller's map do not alter what the "more"
            // pages send.
            playlistIdToFilter.put(playListID, new HashMap<>(filterDataMap));
        } else {
            // Passing no filter clears the stored one, so the "more" pages go unfiltered.
            playlistIdToFilter.remove(playListID);
        }

        // For playlist 42 in All mode the tag is "TAG_PlayListContent42All".
        fetchData(new Object[]{playListID, pageId, PAGE_SIZE, playListDataStatus, filterDataMap}, ListGridAPIImpl.this.TAG_PlayListContent + playListID + playListDataStatus.name(), isPreload, new APIDataListener<PlaylistModel>() {
            @Override
            public void onSuccess(PlaylistModel result) {
                // A stale response, whose index has moved on, is dropped without calling the
                // listener. For example, page 2 is in flight and a refilter resets the index to 1;
                // the page-2 reply finds 1 and is ignored.
                if (playlistIdToStartIndex.get(playListID) == pageId) {
                    if (result.items.size() < PAGE_SIZE) {
                        playlistIdToStartIndex.put(playListID, TAG_PAGE_END);
                    } else {
                        playlistIdToStartIndex.put(playListID, pageId + 1);
                    }
                    // If delivering success throws an exception, it goes to the same listener's
                    // onError.
                    try {
                        successOnListener(listener, result);
                    } catch (Exception e) {
                        errorOnListener(listener, e);
                    }
                }
            }

            @Override
            public void onError(Throwable exception) {
                // Errors pass the same staleness check, so only the latest fetch reports a
                // failure.
                if (playlistIdToStartIndex.get(playListID) == pageId) {
                    ListGridAPIImpl.this.errorOnListener(listener, exception);
                }
            }
        });
    }
}
