/*
 * Routes play requests from other modules to the player screens and the trailer cache.
 * startPlayActivity closes any open player, resets the screen stack, and stores the playlist in
 * PlayHelper before it starts PlayActivity with only the index and timing extras.
 * startPlayFromCache rebuilds a PlayInfo from a CacheService item and goes through that same path.
 * The trailer methods pass keys and flags to TrailerCacheManager.
 */
package com.cv.media.m.player.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.play.IVodPlayCallback;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.model.PlayMetricInfo;
import com.cv.media.c.server.model.TrailerInfo;
import com.cv.media.c.trailer.TrailerServerManager;
import com.cv.media.c.trailer.trailercache.TrailerCacheManager;
import com.cv.media.c.trailer.trailercache.TrailerKey;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.play.manager.ScreenManager;
import com.cv.media.m.player.play.service.VodTrackingImpl;
import com.cv.media.m.player.play.ui.BasePlayPresenter;
import com.cv.media.m.player.play.ui.PlayActivity;
import com.cv.media.m.player.trailer.TrailerFragment;
import com.cv.media.m.player.utils.PlayHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

@Route(path = "/play/s_base")
public class PlayService implements IPlayService {
    private static final String TAG = PlayService.class.getSimpleName();
    @Override
    public void init(Context context) {

    }

    @Override
    public void startPlayActivity(Activity activity, PlayMetricInfo playMetricInfo, List<PlayInfo> playInfos, int playIndex) {
        Logger.i(TAG, "start to play activity");
        // 记录点击播放时间点
        VodTrackingImpl.tracking_startEnterPlaybackInterface();

        // The old player is finished and the screen stack reset to the caller before the new one
        // starts, so only one PlayActivity is open at a time.
        PlayActivity.finishActivity();
        ScreenManager.getInstance().clear();
        ScreenManager.getInstance().pushActivity(activity);
        // The playlist is passed through PlayHelper's shared state; the Intent carries only
        // PLAY_INDEX into it.
        PlayHelper.setPlayVideoInfos(playInfos);
        BasePlayPresenter.CONTINUOUS_PLAY_CNT.clear();

        Bundle bundle = new Bundle();
        bundle.putInt("PLAY_INDEX", playIndex);
        // Elapsed realtime, so the start time is not changed by wall-clock adjustments.
        bundle.putLong("PLAY_START_TIME", SystemClock.elapsedRealtime());
        // Metric extras are left out when no PlayMetricInfo is given, as with playback from the
        // cache.
        if(playMetricInfo != null) {
            bundle.putInt("PLAY_ENTRANCE", playMetricInfo.getPlayEntrance());
            bundle.putLong("FIRST_CLICK_PLAY_TIME", playMetricInfo.getFirstClickPlayTime());
            bundle.putLong("GET_PLAY_SOURCE_START_TIME", playMetricInfo.getGetPlaySourceStartTime());
            bundle.putLong("GET_PLAY_SOURCE_END_TIME", playMetricInfo.getGetPlaySourceEndTime());
            bundle.putString("PLAY_GENRE", playMetricInfo.getGenre());
            bundle.putString("PLAY_OPEN_PATH", playMetricInfo.getPlayOpenPath());
        }
        Intent intent = new Intent(activity, PlayActivity.class);
        // NEW_TASK is set on the launch Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public Fragment startTrailerFragment(Context context, String url, TrailerInfo trailerInfo, IVodPlayCallback callback) {
        TrailerFragment trailerFragment = TrailerFragment.newInstance(url, trailerInfo);
        trailerFragment.setIVodPlayCallback(callback);
        return trailerFragment;
    }


    /**
     * Wraps each PlayInfo with Parceler so that the list could be put into a Bundle.
     */
    private ArrayList<Parcelable> toParcelables(List<PlayInfo> playInfos) {
        ArrayList<Parcelable> parcelables = new ArrayList<>(playInfos.size());
        for (PlayInfo playInfo : playInfos) {
            parcelables.add(Parcels.wrap(playInfo));
        }
        return parcelables;
    }

    @Override
    public String getYoutubeWebUrl(String videoKey) {
        return TrailerServerManager.getInstance().getYoutubeWebUrl(videoKey);
    }

    @Override
    public boolean isYoutubeUrl(String url) {
        return TrailerServerManager.getInstance().isYouTubeUrl(url);
    }

    @Override
    public void startPlayFromCache(Activity activity, String downloadInfoId) {
        // Reads the shared CacheService list, so the item must already be loaded by
        // CacheService.init.
        CacheService.Item item = CacheService.find(downloadInfoId);
        if (item == null) {
            Logger.e(TAG, "no cached item " + downloadInfoId);
            return;
        }
        PlayInfo playInfo = new PlayInfo();
        playInfo.setVideoId(item.info.getAlbumId());
        playInfo.setTtid(item.ttid);
        playInfo.setDisplayMode(item.displayMode);
        playInfo.setTitle(item.info.getTitle());
        playInfo.setPosterUrl(item.info.picUrl);
        playInfo.setVideoType(item.info.getVideoType());
        playInfo.setSeason(item.info.getSeason());
        playInfo.setEpisode(item.info.getEpisode());
        // The stored source JSON is turned back into a CloudPlaySource and passed to PlayHelper
        // along with the DownloadInfo, which fills in the rest of the play info.
        PlayHelper.fillWithDownloadInfo(playInfo, item.info,
                GsonUtil.getGson().fromJson(item.source, CloudPlaySource.class));
        List<PlayInfo> playInfos = new ArrayList<>();
        playInfos.add(playInfo);
        // A single-item playlist at index 0 with no metric info.
        startPlayActivity(activity, null, playInfos, 0);
    }

    @Override
    public void preloadTrailers(List<PlaylistItemModel> trailerModels) {
        // Builds the keys on an io thread and hands them to the cache manager as one list; if
        // anything fails, the error goes to the empty handler and no list is set.
        Observable.fromIterable(trailerModels)
                .map(item -> new TrailerKey(item.trailer, item.trailerSource))
                .toList()
                .subscribeOn(Schedulers.io())
                .subscribe(list -> TrailerCacheManager.getInstance().setTrailerList(list), e -> {
                });
    }

    @Override
    public void setTrailerCacheConfig(boolean allowTrailerCache) {
        TrailerCacheManager.getInstance().setTrailerCacheConfig(allowTrailerCache);
    }

    @Override
    public void setTrailerPlayConfig(boolean allowTrailerAutoPlay) {
        TrailerCacheManager.getInstance().setTrailerPlayConfig(allowTrailerAutoPlay);
    }


}
