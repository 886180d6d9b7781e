/*
 * Implements each fetch by wrapping a reactive call in an APIRequestTask and passing it to request
 * from BaseAPIImpl. Inside the task, blockingFirst waits for the first emitted value, which then
 * goes to successOnListener. An exception thrown in the try, including an error from the stream,
 * goes to errorOnListener instead. The three methods differ only in the task name, the call made
 * and the result type.
 */
package com.cv.media.m.meta.vod.list.api;

import com.cv.media.c.meta.model.Filter;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.VideoList;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BaseAPIImpl;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.m.meta.vod.aroute.MetaManagerService;

public class MetaListDataApiImpl extends BaseAPIImpl implements MetaListDataApi {

    @Override
    public void fetchVideoList(final long playlistId, final APIDataListener<VideoList> listener) {
        final APIRequestTask task = new APIRequestTask(this, "MetaVideoList", true, new Runnable() {
            @Override
            public void run() {
                try {
                    // This overload always asks for page 1 with a page size of 100, whatever the
                    // playlist's length.
                    VideoList result = MetaManagerService.getInstance()
                            .getVideoList(playlistId, 1, 100)
                            .blockingFirst();
                    successOnListener(listener, result);
                } catch (Exception e) {
                    errorOnListener(listener, e);
                }
            }
        }, listener);
        request(task);
    }

    @Override
    public void fetchVideoList(final long playlistId, final int pageId, final int pageSize,
                               final int linked,
                               final String linked_status,
                               final APIDataListener<ResponseDataSingle<PlaylistVideos>> listener) {
        final APIRequestTask task = new APIRequestTask(this,
                "MetaVideoList2",
                true,
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An empty string is passed as the second argument; every other
                            // argument is forwarded as given.
                            ResponseDataSingle<PlaylistVideos> result = MetaManagerService.getInstance()
                                    .getPlayListVideos(playlistId, "", pageId, pageSize, linked, linked_status)
                                    .blockingFirst();
                            successOnListener(listener, result);
                        } catch (Exception e) {
                            errorOnListener(listener, e);
                        }
                    }
                },
                listener);
        request(task);
    }

    @Override
    public void fetchFilterCriteria2(final String mPlaylistId, final String mVideoType, final APIDataListener<ResponseDataList<Filter>> listener) {
        final APIRequestTask task = new APIRequestTask(this,
                "getFilterCriteria2",
                true,
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unlike the video fetches, this one goes through the static
                            // MetaManager rather than MetaManagerService.
                            ResponseDataList<Filter> result = MetaManager.getFilterCriteria2(mPlaylistId, mVideoType).blockingFirst();

                            successOnListener(listener, result);
                        } catch (Exception e) {
                            errorOnListener(listener, e);
                        }
                    }
                },
                listener);
        request(task);
    }
}
