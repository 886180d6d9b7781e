/*
 * Sets out the view contract for a waterfall home page. The presenter pushes rows through
 * showItem, and the view reports clicks, focus and visibility through callback registration
 * methods. Each registration method is a default no-op, so an implementation overrides only the
 * events it reports. The nested Item model is one row holding its column items, and Trailer adds
 * playback fields to a row.
 */
package com.cv.media.m.home.homesub.waterfall;

import android.util.Pair;

import com.cv.media.c.server.model.TrailerInfo;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.m.home.homesub.HomeSubPageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public interface WaterFallPageView extends HomeSubPageView {
  void showItem(List<WaterFallView.Item> data);

  /**
   * WaterFallPageView_ViewCallBack holds a string constant equal to the name of each of these
   * registration methods.
   */
  @ViewCallback
  default void notifyClickPlayTrailer(ICallBack<Object> callBack) {
  }

  @ViewCallback
  default void notifyClickWatchVideo(ICallBack<Object> callBack) {
  }

  @ViewCallback
  default void notifyClickItem(ICallBack<Object> callBack) {
  }

  @ViewCallback
  default void notifyClickMore(ICallBack<Integer> callBack) {
  }

  @ViewCallback
  default void notifyUserSawColumnEntirely(ICallBack<Integer> callBack) {
  }

  @ViewCallback
  default void notifyUserSawAdEntirely(ICallBack<Pair<Integer, Integer>> callBack) {
  }

  @ViewCallback
  default void notifyUserBrowseContentsOneTime(ICallBack<Integer> callBack) {
  }
  @ViewCallback
  default void notifyUserFocusColumn(ICallBack<Integer> callBack) {
  }

  interface WaterFallView {
  class Trailer extends Item {
    public String url;
    public int playedIndex;
    public String source;
    public TrailerInfo trailerInfo;

    public <T extends ColumnItem> Trailer(Class<T> clz) {
      super(clz);
    }

    /**
     * Copies the shared row fields and playedIndex, and leaves url, source, trailerInfo, subTitle,
     * iconUrl and iconResId unset. The copy shares the same items list instance as the original.
     */
    public static Trailer copy(Trailer old) {
      Trailer newObj = new Trailer(old.columnItemClass);
      newObj.items = old.items;
      newObj.needMore = old.needMore;
      newObj.title = old.title;
      newObj.primaryId = old.primaryId;
      newObj.playedIndex = old.playedIndex;
      return newObj;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o)
        return true;
      if (o == null || getClass() != o.getClass())
        return false;
      if (!super.equals(o))
        return false;
      Trailer that = (Trailer) o;
      // Besides the Item fields, two trailers must match on url and source; playedIndex and
      // trailerInfo are ignored.
      return Objects.equals(url, that.url) && Objects.equals(source, that.source);
    }
  }

  class Item {
    public long primaryId;
    public String title;
    public String subTitle;
    public String iconUrl;
    public List<ColumnItem> items = new ArrayList<>();
    public boolean needMore;
    public Class<? extends ColumnItem> columnItemClass;
    public int iconResId;

    public <T extends ColumnItem> Item(Class<T> clz) {
      columnItemClass = clz;
    }

    /**
     * Rows compare by title, items, column item class and needMore only; primaryId, subTitle and
     * the icon fields don't count. Because of the getClass check, an Item never equals a Trailer.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o)
        return true;
      if (o == null || getClass() != o.getClass())
        return false;
      Item item = (Item) o;
      return Objects.equals(title, item.title)
          && Objects.equals(items, item.items)
          && Objects.equals(columnItemClass, item.columnItemClass)
          && Objects.equals(needMore, item.needMore);
    }
  }
  }
}
