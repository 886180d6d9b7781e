package com.cv.media.m.meta.vod.search;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.m.meta.vod.stars.ui.activity.VodStarsActivity;

/**
 * Opens the page of a search result or filmography item: a person's page for a person, the
 * title's detail otherwise.
 */
public class ItemClickUtils {

    public static void onItemClick(Activity activity, BaseMeta item) {
        if (item == null) {
            return;
        }
        if (item.getMetaType() == EVideoType.PERSON) {
            ARouter.getInstance().build("/vod/starts")
                    .withLong(VodStarsActivity.PERSON_ID, item.getMetaId())
                    .navigation(activity);
        } else {
            ARouter.getInstance().build("/vod/detail")
                    .withLong("VIDEO_ID", item.getMetaId())
                    .withString("IMDB_ID", item.getMetaId2())
                    .navigation(activity);
        }
    }
}
