/*
 * Declares data loading for the list-grid page on top of the base sub-page API typed to
 * HomeMetaModel. It covers batch and single playlist fetches in an all and a connected variant,
 * optional filters on single fetches, follow-up "more" pages, filter options, and the current page
 * index of each playlist. Results arrive through APIDataListener callbacks.
 */
package com.cv.media.m.home.homesub.list.api;

import com.cv.media.c.interfaces.service.vod.HomeFilter;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.m.home.homesub.BaseHomeSubPageAPI;

import java.util.List;
import java.util.Map;

public interface ListGridAPI extends BaseHomeSubPageAPI<HomeMetaModel> {

    void fetchPlayListsInAll(List<Long> playListId, APIDataListener<List<PlaylistModel>> listener);

    void fetchPlayListsInConnected(List<Long> playListId, APIDataListener<List<PlaylistModel>> listener);

    void fetchPlayListInAll(long playListId, Map<HomeFilter,FilterData> filterDataMap ,APIDataListener<PlaylistModel> listener);

    void fetchPlayListInConnected(long playListId,Map<HomeFilter,FilterData> filterDataMap, APIDataListener<PlaylistModel> listener);

    void fetchPlayListContentInAllMore(long playListId, APIDataListener<List<PlaylistItemModel>> listener);

    void fetchPlayListContentInConnectedMore(long playListId, APIDataListener<List<PlaylistItemModel>> listener);

    void fetchFilterData(APIDataListener<List<HomeFilter>> listener);

    /**
     * Gives the page index that the next "more" request for this playlist in the given mode would
     * use.
     */
    int getPageIdInAll(long playListId);

    int getPageIdInConnected(long playListId);
}
