/*
 * Deprecated variant of VodListPresenter that changes only how a detail page opens: it packs the
 * video id, meta id, display mode and the inherited background URL into a Bundle and routes to
 * /vod/detail. It then records a play action under KidsVodList with the current play-list id.
 */
package com.cv.media.m.meta.vod.list.presenter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.lib.metric.manager.MetricManager;
import com.cv.media.m.meta.vod.list.contract.VodListContract;
import com.cv.media.m.meta.vod.list.model.entity.EUIKey;
import com.cv.media.m.meta.vod.list.ui.activity.VodListActivity;

@Deprecated
public class KidsVodListPresenter extends VodListPresenter {

    public KidsVodListPresenter(VodListActivity context,
                                VodListContract.View vodListView, EUIKey euiKey) {
        super(context, vodListView, euiKey);
    }

    @Override
    protected void toDetailPage(Context context, long videoId, String metaID, String displayMode) {
        Bundle bundle = new Bundle();
        bundle.putLong("VIDEO_ID", videoId);
        bundle.putString("IMDB_ID", metaID);
        bundle.putString("DISPLAY_MODE", displayMode);
        bundle.putString("DETAIL_BACKGROUND_URL", mBgUrl);
        ARouter.getInstance().build("/vod/detail").with(bundle).navigation(context);

        // Recorded after navigation has been requested, with the parent's play-list id turned into
        // a string.
        MetricManager.getInstance().savePlayAction("KidsVodList", String.valueOf(getPlayListId()));
    }
}
