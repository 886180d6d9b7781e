/*
 * Loads personal lists through IProfileService in place of the waterfall defaults, setting
 * isProfile = true on every PlaylistModel it returns. getHomeList and getPlayListContent block the
 * calling thread on the first emission of the service's observable. getPlayListsContent runs one
 * background task per id and waits on a latch until all of them finish. fetchAds is overridden to
 * do nothing.
 */
package com.cv.media.m.home.homesub.mylist.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.dao.notify.NoticeInfo;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.m.home.homesub.waterfall.api.WaterFallAPI;
import com.cv.media.m.home.homesub.waterfall.api.WaterFallAPIImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MyListAPIImpl extends WaterFallAPIImpl implements WaterFallAPI {

    @Override
    protected HomeMetaModel getHomeList(long listId, boolean localApi) {
        // listId and localApi are not read here, so the same profile home list is fetched either
        // way.
        HomeMetaModel homeMetaModel = ARouter.getInstance()
                .navigation(IProfileService.class)
                .getHomeList()
                .blockingFirst();
        for (PlaylistModel playlistModel : homeMetaModel.getResult()) {
            playlistModel.isProfile = true;
        }
        return homeMetaModel;
    }

    @Override
    protected PlaylistModel getPlayListContent(long id) {
        PlaylistModel model = ARouter.getInstance().navigation(IProfileService.class)
                .getPlayList(id, false)
                .blockingFirst();
        model.isProfile = true;
        return model;
    }

    @Override
    protected List<PlaylistModel> getPlayListsContent(List<Long> ids, List<String> checkSums) {
        // filled from several worker threads
        List<PlaylistModel> playlistModels = Collections.synchronizedList(new ArrayList<>());
        // The latch holds one count per id. With no ids it starts at zero, so await returns at
        // once with an empty list.
        CountDownLatch latch = new CountDownLatch(ids.size());
        for(Long id: ids){
            ThreadUtils.execute(() -> {
                try {
                    // Models are added in completion order, not id order. A failing id is skipped
                    // after its stack trace is printed, so three ids with one failure yield two
                    // models. checkSums is not used.
                    playlistModels.add(getPlayListContent(id));
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // The count goes down even when the fetch throws, so await cannot hang on a
                    // failed id.
                    latch.countDown();
                }
            });
        }
        try {
            // On interruption the trace is printed and the list is returned as it stands, possibly
            // without models still being fetched.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return playlistModels;
    }

    @Override
    public void fetchAds(APIDataListener<List<NoticeInfo>> listener) {

    }
}
