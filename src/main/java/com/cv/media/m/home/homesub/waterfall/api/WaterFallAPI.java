/*
 * Declares the data requests a waterfall page makes beyond its main list: contents of several
 * playlists (public or personal), one playlist, and notices shown as ads. Each request answers
 * through an APIDataListener.
 */
package com.cv.media.m.home.homesub.waterfall.api;

import com.cv.media.c.dao.notify.NoticeInfo;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.m.home.homesub.BaseHomeSubPageAPI;

import java.util.List;

public interface WaterFallAPI extends BaseHomeSubPageAPI<HomeMetaModel> {
  /**
   * playListIds and checkSums are parallel lists, matched by index.
   */
  void fetchPlayListsContent(List<Long> playListIds, List<String> checkSums,
                             APIDataListener<List<PlaylistModel>> apiDataListener);

  void fetchPlayListsPersonalContent(List<Long> playListIds, List<String> checkSums,
                             APIDataListener<List<PlaylistModel>> apiDataListener);

  void fetchPlayListContent(long playListId, APIDataListener<PlaylistModel> apiDataListener);

  void fetchAds(APIDataListener<List<NoticeInfo>> apiDataListener);
}
