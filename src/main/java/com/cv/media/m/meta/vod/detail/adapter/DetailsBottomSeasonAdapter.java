/*
 * Shows a title's seasons as numbered cells whose background marks the selected, linked or
 * not-on-the-air season. Download state is counted per season from the cache service for the album
 * given by metaId. The selection lives in the shared SeasonContext, so choosing a season here also
 * refreshes the other adapters registered there.
 */
package com.cv.media.m.meta.vod.detail.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.meta.model.SeasonMeta;

import java.util.List;

public class DetailsBottomSeasonAdapter extends BaseDetailsBottomAdapter<SeasonMeta> {
    private List<DownloadInfo> videoTorrentInfos;
    private long metaId;

    public DetailsBottomSeasonAdapter(Context context, long metaId, List<SeasonMeta> paramList,
            BaseDetailsBottomAdapter.SeasonContext seasonContext) {
        super(context, paramList, seasonContext);
        this.metaId = metaId;
    }

    public void setCheckedStatus(int seasonNo, boolean checked) {

        // Delegates to setCheckedSeason, which updates the shared checked season and refreshes the
        // registered adapters.
        setCheckedSeason(seasonNo);
    }

    @Override
    protected int getItemNormalBackground() {
        return R.drawable.season_not_connected_selector;
    }

    @Override
    protected String getItemText(SeasonMeta itemObject) {
        return Long.toString(itemObject.getSeasonNo());
    }

    @Override
    protected boolean isBackgroundChecked(SeasonMeta itemObject) {
        return itemObject.getLinked() == 1;
    }

    @Override
    protected boolean isItemCached(SeasonMeta itemObject) {
        ICacheService cacheService = ARouter.getInstance().navigation(ICacheService.class);
        // A season counts as cached when its album has at least one cached download record for
        // that season number. isItemCaching does the same for in-progress records, and the base
        // adapter tests cached first.
        return cacheService.countUserCachedDownloadInfoByAlbum(metaId, itemObject.getSeasonNo()) > 0;
    }

    @Override
    protected boolean isItemCaching(SeasonMeta itemObject) {
        ICacheService cacheService = ARouter.getInstance().navigation(ICacheService.class);
        return cacheService.countUserCachingDownloadInfoByAlbum(metaId, itemObject.getSeasonNo()) > 0;
    }

    @Override
    protected int getSeason(SeasonMeta item) {
        return item.getSeasonNo();
    }

    @Override
    protected void setItemBackground(View view, SeasonMeta item) {
        // Background priority is selected season, then linked, then not on the air, else the
        // normal selector. For example, with checkedSeason 2, season 2 shows as selected even when
        // unlinked, while an unlinked season 3 with isOnTheAir 0 gets the not-on-the-air selector.
        if (seasonContext.checkedSeason == item.getSeasonNo()) {
            view.setBackgroundResource(R.drawable.season_selected_selector);
        } else {
            // 有没链接
            int backGroundResId = getItemNormalBackground();
            if (isBackgroundChecked(item)) {
                backGroundResId = R.drawable.season_connected_selector;
            } else if (item.getIsOnTheAir() == 0) {
                backGroundResId = R.drawable.season_not_on_the_air_selector;
            }
            view.setBackgroundResource(backGroundResId);
        }
    }
}
