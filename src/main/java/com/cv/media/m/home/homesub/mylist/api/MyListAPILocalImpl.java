/*
 * Identical to MyListAPIImpl except that single playlists are requested with the flag true instead
 * of false. The inherited parallel getPlayListsContent therefore uses this request too.
 */
package com.cv.media.m.home.homesub.mylist.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;

public class MyListAPILocalImpl extends MyListAPIImpl {

    @Override
    protected PlaylistModel getPlayListContent(long id) {
        PlaylistModel model = ARouter.getInstance().navigation(IProfileService.class)
                .getPlayList(id, true)
                .blockingFirst();
        model.isProfile = true;
        return model;
    }
}
