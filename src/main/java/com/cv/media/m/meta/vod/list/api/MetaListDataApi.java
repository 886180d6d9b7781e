/*
 * Declares asynchronous fetches of a playlist's videos and of its filter options. Each fetch
 * reports its result or failure through the given APIDataListener instead of a return value.
 */
package com.cv.media.m.meta.vod.list.api;

import com.cv.media.c.meta.model.Filter;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.VideoList;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.lib.mvx.mvp.APIDataListener;

public interface MetaListDataApi {
    void fetchVideoList(long play_list_id, APIDataListener<VideoList> listener);
    /**
     * Paged form: pageId and pageSize pick the page, while linked and linked_status are handed on
     * unchanged to the backend query.
     */
    void fetchVideoList(long play_list_id,
                               int pageId,
                               int pageSize,
                               int linked,
                               String linked_status,
                               APIDataListener<ResponseDataSingle<PlaylistVideos>> listener);

    void fetchFilterCriteria2(String mPlaylistId, String mVideoType, APIDataListener<ResponseDataList<Filter>> listener);
}
