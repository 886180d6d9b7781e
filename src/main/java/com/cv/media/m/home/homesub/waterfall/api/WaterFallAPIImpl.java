/*
 * Loads waterfall page data through blocking service calls. Each public fetch method packs its
 * arguments into an Object array with a tag, and the inherited fetchData hands them to
 * fetchDataReal, which maps the tag to a deferred loader. Playlists flagged as profile get the
 * history list id, and content for that id comes from the profile service rather than the meta
 * service.
 */
package com.cv.media.m.home.homesub.waterfall.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.dao.notify.NoticeInfo;
import com.cv.media.c.interfaces.service.notify.INotifyService;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.IMetaService;
import com.cv.media.c.interfaces.service.vod.PlayListLayout;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.lib.common_utils.callback.IAction;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.m.home.Utils.DataPreLoadAPIImpl;

import java.util.ArrayList;
import java.util.List;

public class WaterFallAPIImpl extends DataPreLoadAPIImpl implements WaterFallAPI {
  /**
   * Stays -1 until setParentId is called. Only the public and personal content requests read it;
   * getHomeList takes its parent id as an argument.
   */
  private long parentId = -1;

  public void setParentId(long parentId) {
    this.parentId = parentId;
  }

  protected final String TAG_PlayLists = "TAG_PlayLists";
  protected final String TAG_PlayListContent = "TAG_PlayListContent";
  protected final String TAG_PlayListsContents = "TAG_PlayListsContents";
  protected final String TAG_PlayListsPersonalContents = "TAG_PlayListsPersonalContents";
  protected final String TAG_Ads = "TAG_Ads";
  /**
   * Resolved once, when the instance is built.
   */
  protected final long HISTORY_ID =
      ARouter.getInstance().navigation(IProfileService.class)
          .getHistoryListId();

  protected HomeMetaModel getHomeList(long parentId, boolean isPreload) {
    IMetaService metaService = ARouter.getInstance().navigation(IMetaService.class);
    HomeMetaModel homeMetaModel =
        metaService.getPlaylistsWithCheckSumForPage(parentId).blockingFirst();
    // Walks by index because it removes in place: after remove(i--), the next step revisits index
    // i, which now holds the element that shifted down. Profile playlists are kept whatever their
    // layout.
    for (int i = 0; i < homeMetaModel.getResult().size(); ++i) {
      PlaylistModel playlistModel = homeMetaModel.getResult().get(i);
      if (playlistModel.isProfile) {
        playlistModel.id = HISTORY_ID;
      } else {
        if (playlistModel.getLayout() == null) {
          homeMetaModel.getResult().remove(i--);
        }
      }
    }
    if (isPreload) {
      List<Long> ids = new ArrayList<>();
      List<String> checkSums = new ArrayList<>();
      List<PlaylistModel> preloadPlayLists = homeMetaModel.getResult();
      // Preload covers at most the first 10 playlists and skips AD and AD_Big layouts. Each id
      // gets an empty checksum at the same index, and the request goes out with a null listener.
      if (preloadPlayLists.size() > 10) {
        preloadPlayLists = preloadPlayLists.subList(0, 10);
      }
      for (PlaylistModel playlistModel : preloadPlayLists) {
        if (playlistModel.getLayout() == PlayListLayout.AD
            || playlistModel.getLayout() == PlayListLayout.AD_Big) {
          continue;
        }
        ids.add(playlistModel.id);
        checkSums.add("");
      }
      fetchData(new Object[] {ids, checkSums}, TAG_PlayListsContents, true, null);
    }
    return homeMetaModel;
  }

  protected PlaylistModel getPlayListContent(long id) {
    // Only the history id is served here; any other id yields null.
    if (id == HISTORY_ID) {
      return getHistory();
    }
    return null;
  }

  private PlaylistModel getHistory() {
    IProfileService profileService =
        ARouter.getInstance().navigation(IProfileService.class);
    PlaylistModel playlistModel =
        profileService
            .getPlayList(profileService.getHistoryListId(), true)
            .blockingFirst();
    playlistModel.id = HISTORY_ID;
    playlistModel.isProfile = true;
    return playlistModel;
  }

  /**
   * Changes the caller's lists: each history id is removed along with the checksum at the same
   * index, and its getHistory model goes ahead of the public results. For ids [7, H, 9] and
   * checksums [a, b, c], the service gets [7, 9] and [a, c]. A null or empty list returns an empty
   * result with no call, and == on the unboxed Long compares values.
   */
  protected List<PlaylistModel> getPlayListsContent(List<Long> ids, List<String> checkSums) {
    List<PlaylistModel> playlistModels = new ArrayList<>();
    if (ids == null || ids.isEmpty()) {
      return playlistModels;
    }
    for (int i = 0; i < ids.size(); ++i) {
      if (ids.get(i) == HISTORY_ID) {
        ids.remove(i);
        checkSums.remove(i);
        playlistModels.add(getHistory());
        --i;
      }
    }
    playlistModels.addAll(
        ARouter.getInstance().navigation(IMetaService.class)
            .getPlayListsContentOfPublic(parentId, ids, checkSums, 15, null)
            .blockingFirst());

    return playlistModels;
  }

  protected List<PlaylistModel> getPlayListsPersonalContent(List<Long> ids, List<String> checkSums) {
    List<PlaylistModel> playlistModels = new ArrayList<>();
    // History ids are removed with their checksums and, unlike in getPlayListsContent, are not
    // replaced by the history model.
    for (int i = 0; i < ids.size(); ++i) {
      if (ids.get(i) == HISTORY_ID) {
        ids.remove(i);
        checkSums.remove(i);
        --i;
      }
    }
    playlistModels.addAll(
        ARouter.getInstance().navigation(IMetaService.class)
            .getPlayListContentOfPersonal(parentId, ids, checkSums, 15, null)
            .blockingFirst());

    return playlistModels;
  }

  protected List<NoticeInfo> getAds() {
    List<NoticeInfo> ads =
              ARouter.getInstance().navigation(INotifyService.class)
                      .getNoticeInfoList();
      // A null notice list becomes an empty list, so this method never returns null.
      if(ads==null){
        ads=new ArrayList<>();
      }
      return ads;
  }

  @Override
  protected IAction<Object> fetchDataReal(Object[] objs, String TAG, boolean isPreload) {
    // TAG_PlayLists is matched with equals, because TAG_PlayListsContents also starts with it.
    // Single-playlist tags end with the id (id 42 gives TAG_PlayListContent42), so they need
    // startsWith. An unknown tag yields null.
    if (TAG.equals(TAG_PlayLists)) {
      return () -> getHomeList((long) objs[0], isPreload);
    } else if (TAG.startsWith(TAG_PlayListContent)) {
      return () -> getPlayListContent((long) objs[0]);
    } else if (TAG.equals(TAG_Ads)) {
      return () -> getAds();
    } else if (TAG.equals(TAG_PlayListsContents)) {
      return () -> getPlayListsContent((List) objs[0], (List) objs[1]);
    } else if (TAG.equals(TAG_PlayListsPersonalContents)) {
        return () -> getPlayListsPersonalContent((List) objs[0], (List) objs[1]);
    }

    return null;
  }

  @Override
  public void fetchMainData(
      long parentId,
      boolean isPreload,
      APIDataListener<HomeMetaModel> HomeMetaModelApiDataListener) {
    fetchData(new Object[] {parentId}, TAG_PlayLists, isPreload, HomeMetaModelApiDataListener);
  }



  @Override
  public void fetchPlayListsContent(
      List<Long> playListIds,
      List<String> checkSums,
      APIDataListener<List<PlaylistModel>> apiDataListener) {
    fetchData(
        new Object[] {playListIds, checkSums},
        TAG_PlayListsContents,
        false,
        apiDataListener);
  }

  @Override
  public void fetchPlayListsPersonalContent(
          List<Long> playListIds,
          List<String> checkSums,
          APIDataListener<List<PlaylistModel>> apiDataListener) {
    fetchData(
            new Object[] {playListIds, checkSums},
            TAG_PlayListsPersonalContents,
            false,
            apiDataListener);
  }


  @Override
  public void fetchPlayListContent(
      long playListId, APIDataListener<PlaylistModel> apiDataListener) {
    // Appending the id gives each playlist a distinct tag, which fetchDataReal matches by prefix.
    fetchData(
        new Object[] {playListId},
        TAG_PlayListContent + playListId,
        false,
        apiDataListener);
  }

  @Override
  public void fetchAds(APIDataListener<List<NoticeInfo>> apiDataListener) {
    // Passes null arguments, since the ads loader reads none.
    fetchData(
            null,
            TAG_Ads,
            false,
            apiDataListener);
  }
}
