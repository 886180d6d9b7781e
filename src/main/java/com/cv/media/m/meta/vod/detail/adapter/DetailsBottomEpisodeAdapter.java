/*
 * Shows a season's episodes as numbered cells. The label is the episode number and the linked flag
 * drives the connected icon. On cache pages the download state comes from the cache service, keyed
 * by imdb id, season and episode. Every cell uses the same normal background.
 */
package com.cv.media.m.meta.vod.detail.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.meta.model.VideoMeta;

import java.util.List;

public class DetailsBottomEpisodeAdapter extends BaseDetailsBottomAdapter<VideoMeta> {
    private List<DownloadInfo> videoTorrentInfos;

    public DetailsBottomEpisodeAdapter(Context context, List<VideoMeta> paramList,
            BaseDetailsBottomAdapter.SeasonContext seasonContext) {
        super(context, paramList, seasonContext);
    }

    /**
     * Redraws all rows once if any item has this episode number, and otherwise does nothing; the
     * loop stops at the first match.
     */
    public void setCheckedStatus(int episodeNo, boolean checked) {

        for (VideoMeta episodeInfo : mItems) {
            if (episodeInfo.getEpisode() == episodeNo) {

                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected int getItemNormalBackground() {
        return R.drawable.episode_normal_selector;
    }

    @Override
    protected String getItemText(VideoMeta itemObject) {
        // For example, episode 3 shows as "3".
        return Long.toString(itemObject.getEpisode());
    }

    @Override
    protected boolean isBackgroundChecked(VideoMeta itemObject) {
        return itemObject.getLinked() == 1;
    }

    @Override
    protected boolean isItemCached(VideoMeta item) {
        // The service is looked up through ARouter on every call; on cache pages this runs on the
        // io scheduler for each bound row.
        ICacheService cacheService = ARouter.getInstance().navigation(ICacheService.class);
        return cacheService.isDownloaded(item.getImdbId(), item.getSeason(), item.getEpisode());
    }

    @Override
    protected boolean isItemCaching(VideoMeta item) {
        ICacheService cacheService = ARouter.getInstance().navigation(ICacheService.class);
        return cacheService.isDownloading(item.getImdbId(), item.getSeason(), item.getEpisode());
    }

    @Override
    protected int getSeason(VideoMeta item) {
        return item.getSeason();
    }

    @Override
    protected void setItemBackground(View view, VideoMeta item) {
        view.setBackgroundResource(getItemNormalBackground());
    }
}
