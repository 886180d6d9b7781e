/*
 * Maps this module's data-binding layouts to their binding classes, and binding ids to names. A
 * layout resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag, which must read "layout/<name>_0", then selects the binding class to
 * construct. getLayoutId turns such a tag back into the resource id, convertBrIdToString turns a
 * BR number into its name, and collectDependencies returns the mappers of two other libraries.
 */
package com.cv.media.m.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cv.media.m.profile.databinding.ProfileActivityLayoutBindingImpl;
import com.cv.media.m.profile.databinding.ProfileFragmentAlbumBindingImpl;
import com.cv.media.m.profile.databinding.ProfileFragmentCacheBindingImpl;
import com.cv.media.m.profile.databinding.ProfileFragmentFavoriteBindingImpl;
import com.cv.media.m.profile.databinding.ProfileFragmentHistoryBindingImpl;
import com.cv.media.m.profile.databinding.ProfileFragmentWatchlistBindingImpl;
import com.cv.media.m.profile.databinding.ProfileLayoutProgressBindingImpl;
import com.cv.media.m.profile.databinding.ProfileUserCacheItemBindingImpl;
import com.cv.media.m.profile.databinding.ProfileUserHistoryItemBindingImpl;
import com.cv.media.m.profile.databinding.ProfileUserMixItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_PROFILEACTIVITYLAYOUT = 1;

  private static final int LAYOUT_PROFILEFRAGMENTALBUM = 2;

  private static final int LAYOUT_PROFILEFRAGMENTCACHE = 3;

  private static final int LAYOUT_PROFILEFRAGMENTFAVORITE = 4;

  private static final int LAYOUT_PROFILEFRAGMENTHISTORY = 5;

  private static final int LAYOUT_PROFILEFRAGMENTWATCHLIST = 6;

  private static final int LAYOUT_PROFILELAYOUTPROGRESS = 7;

  private static final int LAYOUT_PROFILEUSERCACHEITEM = 8;

  private static final int LAYOUT_PROFILEUSERHISTORYITEM = 9;

  private static final int LAYOUT_PROFILEUSERMIXITEM = 10;

  /**
   * Keyed by layout resource id and valued by the LAYOUT_ constants above; it is filled once when
   * the class loads, and its capacity of 10 matches the ten entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each layout needs three matching entries: one here, one case in getDataBinder, and one tag
    // entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_activity_layout, LAYOUT_PROFILEACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_fragment_album, LAYOUT_PROFILEFRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_fragment_cache, LAYOUT_PROFILEFRAGMENTCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_fragment_favorite, LAYOUT_PROFILEFRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_fragment_history, LAYOUT_PROFILEFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_fragment_watchlist, LAYOUT_PROFILEFRAGMENTWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_layout_progress, LAYOUT_PROFILELAYOUTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_user_cache_item, LAYOUT_PROFILEUSERCACHEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_user_history_item, LAYOUT_PROFILEUSERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.profile_user_mix_item, LAYOUT_PROFILEUSERMIXITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module gives 0 here, skips the switch and ends at the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive only for the ten layouts registered in the static block.
    if(localizedLayoutId > 0) {
      // The tag is what selects the binding variant, so a root without one fails at once rather
      // than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with "_0" added. For example,
      // profile_fragment_album needs "layout/profile_fragment_album_0", and any other tag throws
      // with the received value in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_PROFILEACTIVITYLAYOUT: {
          if ("layout/profile_activity_layout_0".equals(tag)) {
            return new ProfileActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENTALBUM: {
          if ("layout/profile_fragment_album_0".equals(tag)) {
            return new ProfileFragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENTCACHE: {
          if ("layout/profile_fragment_cache_0".equals(tag)) {
            return new ProfileFragmentCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENTFAVORITE: {
          if ("layout/profile_fragment_favorite_0".equals(tag)) {
            return new ProfileFragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENTHISTORY: {
          if ("layout/profile_fragment_history_0".equals(tag)) {
            return new ProfileFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENTWATCHLIST: {
          if ("layout/profile_fragment_watchlist_0".equals(tag)) {
            return new ProfileFragmentWatchlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment_watchlist is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILELAYOUTPROGRESS: {
          if ("layout/profile_layout_progress_0".equals(tag)) {
            return new ProfileLayoutProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_layout_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEUSERCACHEITEM: {
          if ("layout/profile_user_cache_item_0".equals(tag)) {
            return new ProfileUserCacheItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_user_cache_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEUSERHISTORYITEM: {
          if ("layout/profile_user_history_item_0".equals(tag)) {
            return new ProfileUserHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_user_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEUSERMIXITEM: {
          if ("layout/profile_user_mix_item_0".equals(tag)) {
            return new ProfileUserMixItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_user_mix_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in the table, since every registered local number has a case
    // that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root form, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The switch has no cases, so after the tag check this
      // form returns null for every layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Turns a tag into a resource id: "layout/profile_layout_progress_0" gives
    // R.layout.profile_layout_progress. The Integer is unboxed only when present, so an unknown
    // tag yields 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for numbers outside 0 to 9, because SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two mappers: the one from the AndroidX base adapters and the one from the mvx library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cv.media.lib.mvx.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The reverse of the BR constants, each number mapping to its field name; it must stay in step
     * with BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "cacheItem");
      sKeys.put(3, "deleteMode");
      sKeys.put(4, "history");
      sKeys.put(5, "isLoading");
      sKeys.put(6, "showDeleteIcon");
      sKeys.put(7, "showNoData");
      sKeys.put(8, "totalCount");
      sKeys.put(9, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to layout resource ids, using the same tags that getDataBinder tests.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/profile_activity_layout_0", com.cv.media.aar.R.layout.profile_activity_layout);
      sKeys.put("layout/profile_fragment_album_0", com.cv.media.aar.R.layout.profile_fragment_album);
      sKeys.put("layout/profile_fragment_cache_0", com.cv.media.aar.R.layout.profile_fragment_cache);
      sKeys.put("layout/profile_fragment_favorite_0", com.cv.media.aar.R.layout.profile_fragment_favorite);
      sKeys.put("layout/profile_fragment_history_0", com.cv.media.aar.R.layout.profile_fragment_history);
      sKeys.put("layout/profile_fragment_watchlist_0", com.cv.media.aar.R.layout.profile_fragment_watchlist);
      sKeys.put("layout/profile_layout_progress_0", com.cv.media.aar.R.layout.profile_layout_progress);
      sKeys.put("layout/profile_user_cache_item_0", com.cv.media.aar.R.layout.profile_user_cache_item);
      sKeys.put("layout/profile_user_history_item_0", com.cv.media.aar.R.layout.profile_user_history_item);
      sKeys.put("layout/profile_user_mix_item_0", com.cv.media.aar.R.layout.profile_user_mix_item);
    }
  }
}
