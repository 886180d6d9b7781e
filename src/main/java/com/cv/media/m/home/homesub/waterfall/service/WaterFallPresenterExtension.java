/*
 * Turns a PlaylistModel into a WaterFallView.Item for the waterfall page. convert chooses, by the
 * model's layout, a display class, an item cap and a per-item lambda that builds the
 * layout-specific ColumnItem. It then fills the shared title, id, poster and backdrop fields and
 * appends each converted item in order. The cap is applied by handlePlayListItemWithLimit, which
 * shortens the model's own items list, so the caller's model is changed in place before the loop
 * reads it.
 */
package com.cv.media.m.home.homesub.waterfall.service;

import android.text.TextUtils;

import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnItem_Ad;
import com.cv.media.c.ui.column.model.ColumnItem_AdBig;
import com.cv.media.c.ui.column.model.ColumnItem_Character;
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video;
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video_Kids;
import com.cv.media.c.ui.column.model.ColumnItem_PlayList;
import com.cv.media.c.ui.column.model.ColumnItem_Progress;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer_Kids;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Cele;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video_Kids;
import com.cv.media.m.home.homesub.waterfall.WaterFallPageView;
import com.cv.media.m.home.homesub.waterfall.WaterFallPageView.WaterFallView;

class WaterFallPresenterExtension {
  /**
   * The layout must be one of the cases handled below, because both playlistDisplay and
   * convertClosure are used without a null check after the switch.
   */
  static WaterFallPageView.WaterFallView.Item convert(PlaylistModel playlistModel) {
    WaterFallView.Item playlistDisplay = null;
    WaterFallPagePresenter.IConvert convertClosure = null;
    switch (playlistModel.layout) {
      case PlayList:
        playlistDisplay = new WaterFallView.Item(ColumnItem_PlayList.class);
        // PlayList keeps at most 8 items, and the next line sets needMore to true even when
        // nothing was cut.
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 8);
        playlistDisplay.needMore = true;
        convertClosure =
                (item) -> {
                  ColumnItem_PlayList columnItem = new ColumnItem_PlayList();
                  return columnItem;
                };

        break;
      case Trailer:
        // Trailer uses the Trailer display type and does not force needMore, so the flag is set
        // only when more than 12 items were dropped.
        playlistDisplay = new WaterFallView.Trailer(ColumnItem_Trailer.class);
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 12);
        convertClosure =
                (item) -> {
                  ColumnItem_Trailer columnItem = new ColumnItem_Trailer();
                  columnItem.rating = item.rating;
                  columnItem.describe = item.summary;
                  columnItem.genres = item.genres;
                  columnItem.audioLanguage = item.audio;
                  columnItem.subTitleLanguage = item.subtitle;
                  return columnItem;
                };
        break;
      case Horizontal_Video:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Horizon_Video.class);
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 8);
        playlistDisplay.needMore = true;

        convertClosure =
                (item) -> {
                  ColumnItem_Horizon_Video columnItem = new ColumnItem_Horizon_Video();
                  columnItem.rating = item.rating;
                  columnItem.hasResource = item.ifConnect;
                  // A null or empty subtitle gives false, so an item with subtitle "" shows no
                  // subtitle mark.
                  columnItem.hasSubtitle = (item.subtitle != null && !item.subtitle.isEmpty());
                  return columnItem;
                };
        break;
      case Vertical_Video:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Vertical_Video.class);
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 16);
        playlistDisplay.needMore = true;
        convertClosure =
                (item) -> {
                  ColumnItem_Vertical_Video columnItem = new ColumnItem_Vertical_Video();
                  columnItem.rating = item.rating;
                  columnItem.hasResource = item.ifConnect;
                  columnItem.hasSubtitle = (item.subtitle != null && !item.subtitle.isEmpty());
                  return columnItem;
                };
        break;

      case Vertical_Celebs:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Vertical_Cele.class);
        // Celebrity rows keep up to 16 items, the same cap as vertical videos.
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 16);
        playlistDisplay.needMore = true;
        convertClosure =
                (item) -> {
                  ColumnItem_Vertical_Cele columnItem = new ColumnItem_Vertical_Cele();
                  return columnItem;
                };
        break;

      case Progress:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Progress.class);
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 8);
        playlistDisplay.needMore = true;
        convertClosure =
                (item) -> {
                  ColumnItem_Progress columnItem = new ColumnItem_Progress();
                  columnItem.progress = item.progress;
                  // Season and episode are copied only for SERIES, SEASON and EPISODE. A null or
                  // any other video type leaves the column item's defaults.
                  if (item.getVideoType() != null && (item.getVideoType() == EVideoType.SERIES ||
                          item.getVideoType() == EVideoType.SEASON ||
                          item.getVideoType() == EVideoType.EPISODE)) {
                    columnItem.season = item.season;
                    columnItem.episode = item.episode;
                  }
                  return columnItem;
                };
        break;

      case Character:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Character.class);
        // Character rows have the largest cap, 20. For example, 25 characters are cut to the first
        // 20.
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 20);
        playlistDisplay.needMore = true;
        convertClosure =
                (item) -> {
                  ColumnItem_Character columnItem = new ColumnItem_Character();
                  return columnItem;
                };
        break;

      case Kids_Trailer:
        playlistDisplay = new WaterFallView.Trailer(ColumnItem_Trailer_Kids.class);
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 12);
        convertClosure =
                (item) -> {
                  ColumnItem_Trailer_Kids columnItem = new ColumnItem_Trailer_Kids();
                  columnItem.rating = item.rating;
                  columnItem.describe = item.summary;
                  columnItem.genres = item.genres;
                  columnItem.audioLanguage = item.audio;
                  columnItem.subTitleLanguage = item.subtitle;
                  // Beyond the plain Trailer mapping, the kids variant also copies certification
                  // into graded.
                  columnItem.graded = item.certification;
                  return columnItem;
                };
        break;
      case Kids_Horizontal:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Horizon_Video_Kids.class);
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 8);
        playlistDisplay.needMore = true;

        convertClosure =
                (item) -> {
                  ColumnItem_Horizon_Video_Kids columnItem =
                          new ColumnItem_Horizon_Video_Kids();
                  columnItem.rating = item.rating;
                  columnItem.hasResource = item.ifConnect;
                  // The kids rows replace the subtitle mark with the certification grade.
                  columnItem.graded = item.certification;
                  return columnItem;
                };
        break;
      case Kids_Vertical:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Vertical_Video_Kids.class);
        handlePlayListItemWithLimit(playlistModel, playlistDisplay, 16);
        playlistDisplay.needMore = true;
        convertClosure =
                (item) -> {
                  ColumnItem_Vertical_Video_Kids columnItem =
                          new ColumnItem_Vertical_Video_Kids();
                  columnItem.rating = item.rating;
                  columnItem.hasResource = item.ifConnect;
                  columnItem.graded = item.certification;
                  return columnItem;
                };
        break;
      // Ad rows get no cap and leave needMore untouched. Because the title comes from summary, the
      // videoName fallback below applies only when summary is null.
      case AD:
        playlistDisplay = new WaterFallView.Item(ColumnItem_Ad.class);
        convertClosure = (item) -> {
          ColumnItem_Ad columnItem = new ColumnItem_Ad();
          columnItem.title = item.summary;
          return columnItem;
        };

        break;
      case AD_Big:
        playlistDisplay = new WaterFallView.Item(ColumnItem_AdBig.class);

        convertClosure = (item) -> {
          ColumnItem_AdBig columnItem = new ColumnItem_AdBig();
          columnItem.title = item.summary;
          return columnItem;
        };

        break;
    }

    // These shared header fields are set after the switch so that every layout gets them the same
    // way.
    playlistDisplay.title = playlistModel.name;
    playlistDisplay.primaryId = playlistModel.id;

    // The loop reads the possibly truncated list. With 20 PlayList items only the first 8 are
    // converted, while 10 Vertical_Video items are all kept under the cap of 16.
    for (PlaylistItemModel playlistItem : playlistModel.items) {
      ColumnItem columnItemRef = convertClosure.run(playlistItem);
      // Fills poster only if the closure left it null. An empty poster falls back to the backdrop.
      if (null == columnItemRef.poster) {
        columnItemRef.poster =
                TextUtils.isEmpty(playlistItem.poster) ? playlistItem.backdrop : playlistItem.poster;
      }

      // This mirrors the poster rule: an empty backdrop falls back to the poster, so a single
      // image fills both slots.
      if (null == columnItemRef.backDrop) {
        columnItemRef.backDrop =
                TextUtils.isEmpty(playlistItem.backdrop) ? playlistItem.poster : playlistItem.backdrop;
      }

      // Only closures that set no title fall back to the video name. Ad items keep their summary.
      if (null == columnItemRef.title) {
        columnItemRef.title = playlistItem.videoName;
      }

      // Unlike the fields above, primaryId is always overwritten with the source item's id.
      columnItemRef.primaryId = playlistItem.id;
      playlistDisplay.items.add(columnItemRef);
    }
    return playlistDisplay;
  }

  // Truncates the model's items to the limit and flags that more are available.
  private static void handlePlayListItemWithLimit(
          PlaylistModel playlistModel,
          WaterFallView.Item playlistDisplay,
          final int itemSizeLimit) {

    // The comparison is strict, so a list of exactly the limit is left alone. For example, 12
    // items with limit 12 keeps needMore unchanged. The list assigned back is a subList view
    // backed by the original list.
    if (playlistModel.items.size() > itemSizeLimit) {
      playlistModel.items = playlistModel.items.subList(0, itemSizeLimit);
      playlistDisplay.needMore = true;
    }
  }
}
