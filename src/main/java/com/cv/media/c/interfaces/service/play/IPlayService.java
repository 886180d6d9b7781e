/*
 * Playback provider: starts the player activity on a list of PlayInfo at a chosen index, plays
 * from the local cache, returns a trailer Fragment for the caller to place, preloads trailers and
 * toggles trailer caching and playing.
 */
package com.cv.media.c.interfaces.service.play;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.model.PlayMetricInfo;
import com.cv.media.c.server.model.TrailerInfo;

import java.util.List;

public interface IPlayService extends IProvider {

    void startPlayActivity(Activity activity, PlayMetricInfo playMetricInfo, List<PlayInfo> playInfos, int playInfoIndex);

    Fragment startTrailerFragment(Context context, String albumName, TrailerInfo playInfo,IVodPlayCallback iVodPlayCallback);

    String getYoutubeWebUrl(String filePath);

    /**
     * Paired with getYoutubeWebUrl above, which builds a web url from a file path.
     */
    boolean isYoutubeUrl(String videoUrl);

    void startPlayFromCache(Activity activity, String albumDisplayName);

    void preloadTrailers(List<PlaylistItemModel> playlistItemModelList);

    void setTrailerCacheConfig(boolean isOpen);

    void setTrailerPlayConfig(boolean isOpen);
}
