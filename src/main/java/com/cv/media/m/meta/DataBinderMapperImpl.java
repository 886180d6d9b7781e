/*
 * Maps Android layout resource ids to data binding classes for the thirteen layouts this module
 * binds. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant
 * from 1 to 13, then the root view's tag is checked against the single tag string expected for
 * that layout before the matching BindingImpl is built. getLayoutId does the reverse, turning a
 * tag string back into a resource id, and convertBrIdToString turns a numeric variable id into its
 * name. collectDependencies supplies two further mappers, from the data binding base adapters and
 * from com.cv.media.lib.mvx.
 */
package com.cv.media.m.meta;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cv.media.m.meta.databinding.ActivitySearchBindingImpl;
import com.cv.media.m.meta.databinding.ActivitySearchResultBindingImpl;
import com.cv.media.m.meta.databinding.ActivityStarDetailBindingImpl;
import com.cv.media.m.meta.databinding.ActivityVodStarsDetailBindingImpl;
import com.cv.media.m.meta.databinding.BaseActivityVodDetailBindingImpl;
import com.cv.media.m.meta.databinding.MMetaDetailIntroduceLayoutBindingImpl;
import com.cv.media.m.meta.databinding.MMetaLayoutSpecialTopicBindingImpl;
import com.cv.media.m.meta.databinding.MMetaVodCacheBindingImpl;
import com.cv.media.m.meta.databinding.MMetaVodDetailBindingImpl;
import com.cv.media.m.meta.databinding.MMetaVodEpisodeBindingImpl;
import com.cv.media.m.meta.databinding.MvVideoDetailsChooseSeriesBindingImpl;
import com.cv.media.m.meta.databinding.MvVideoDetailsChooseSeriesCacheBindingImpl;
import com.cv.media.m.meta.databinding.MvVideoDetailsChooseSeriesTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder relies on a result above 0 to tell a known layout from an unknown one.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 1;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 2;

  private static final int LAYOUT_ACTIVITYSTARDETAIL = 3;

  private static final int LAYOUT_ACTIVITYVODSTARSDETAIL = 4;

  private static final int LAYOUT_BASEACTIVITYVODDETAIL = 5;

  private static final int LAYOUT_MMETADETAILINTRODUCELAYOUT = 6;

  private static final int LAYOUT_MMETALAYOUTSPECIALTOPIC = 7;

  private static final int LAYOUT_MMETAVODCACHE = 8;

  private static final int LAYOUT_MMETAVODDETAIL = 9;

  private static final int LAYOUT_MMETAVODEPISODE = 10;

  private static final int LAYOUT_MVVIDEODETAILSCHOOSESERIES = 11;

  private static final int LAYOUT_MVVIDEODETAILSCHOOSESERIESCACHE = 12;

  private static final int LAYOUT_MVVIDEODETAILSCHOOSESERIESTIP = 13;

  /**
   * Keys are resource ids from com.cv.media.aar.R and values are the local constants above; the
   * capacity of 13 matches the thirteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.activity_star_detail, LAYOUT_ACTIVITYSTARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.activity_vod_stars_detail, LAYOUT_ACTIVITYVODSTARSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.base_activity_vod_detail, LAYOUT_BASEACTIVITYVODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.m_meta_detail_introduce_layout, LAYOUT_MMETADETAILINTRODUCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.m_meta_layout_special_topic, LAYOUT_MMETALAYOUTSPECIALTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.m_meta_vod_cache, LAYOUT_MMETAVODCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.m_meta_vod_detail, LAYOUT_MMETAVODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.m_meta_vod_episode, LAYOUT_MMETAVODEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.mv_video_details_choose_series, LAYOUT_MVVIDEODETAILSCHOOSESERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.mv_video_details_choose_series_cache, LAYOUT_MVVIDEODETAILSCHOOSESERIESCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cv.media.aar.R.layout.mv_video_details_choose_series_tip, LAYOUT_MVVIDEODETAILSCHOOSESERIESTIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, which skips the whole switch and falls through to
    // return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what tells the layout variant apart, so a root view inflated without a binding
      // tag cannot be matched and is rejected at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSEARCH: {
          // The literal goes first so a tag that is not a String simply fails equals. For example,
          // with layoutId activity_search a tag of "layout/activity_search_0" builds
          // ActivitySearchBindingImpl, while "layout/activity_search_result_0" throws below even
          // though that tag is valid for a different layout.
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARDETAIL: {
          if ("layout/activity_star_detail_0".equals(tag)) {
            return new ActivityStarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVODSTARSDETAIL: {
          if ("layout/activity_vod_stars_detail_0".equals(tag)) {
            return new ActivityVodStarsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vod_stars_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYVODDETAIL: {
          if ("layout/base_activity_vod_detail_0".equals(tag)) {
            return new BaseActivityVodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_vod_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MMETADETAILINTRODUCELAYOUT: {
          if ("layout/m_meta_detail_introduce_layout_0".equals(tag)) {
            return new MMetaDetailIntroduceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_meta_detail_introduce_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MMETALAYOUTSPECIALTOPIC: {
          if ("layout/m_meta_layout_special_topic_0".equals(tag)) {
            return new MMetaLayoutSpecialTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_meta_layout_special_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_MMETAVODCACHE: {
          if ("layout/m_meta_vod_cache_0".equals(tag)) {
            return new MMetaVodCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_meta_vod_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_MMETAVODDETAIL: {
          if ("layout/m_meta_vod_detail_0".equals(tag)) {
            return new MMetaVodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_meta_vod_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MMETAVODEPISODE: {
          if ("layout/m_meta_vod_episode_0".equals(tag)) {
            return new MMetaVodEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_meta_vod_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_MVVIDEODETAILSCHOOSESERIES: {
          if ("layout/mv_video_details_choose_series_0".equals(tag)) {
            return new MvVideoDetailsChooseSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mv_video_details_choose_series is invalid. Received: " + tag);
        }
        case  LAYOUT_MVVIDEODETAILSCHOOSESERIESCACHE: {
          if ("layout/mv_video_details_choose_series_cache_0".equals(tag)) {
            return new MvVideoDetailsChooseSeriesCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mv_video_details_choose_series_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_MVVIDEODETAILSCHOOSESERIESTIP: {
          if ("layout/mv_video_details_choose_series_tip_0".equals(tag)) {
            return new MvVideoDetailsChooseSeriesTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mv_video_details_choose_series_tip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids unknown to this mapper, since every case in the switch either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup, so views[0] below
    // is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read and checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a non-null tag still falls through to
      // null; none of the thirteen layouts is built from several root views here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so an unknown tag gives 0 instead of a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, and that null is passed back
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cv.media.lib.mvx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable ids 0 to 5 and their names, with 0 meaning "_all"; as a static nested
   * class it is initialised on first access, when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cacheMeta");
      sKeys.put(2, "detailMeta");
      sKeys.put(3, "episodeMeta");
      sKeys.put(4, "specialTopicMeta");
      sKeys.put(5, "starsModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag string and each value
   * the resource id. Adding a layout needs an entry here, in INTERNAL_LAYOUT_ID_LOOKUP and in the
   * switch, or tag and id lookups disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_search_0", com.cv.media.aar.R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", com.cv.media.aar.R.layout.activity_search_result);
      sKeys.put("layout/activity_star_detail_0", com.cv.media.aar.R.layout.activity_star_detail);
      sKeys.put("layout/activity_vod_stars_detail_0", com.cv.media.aar.R.layout.activity_vod_stars_detail);
      sKeys.put("layout/base_activity_vod_detail_0", com.cv.media.aar.R.layout.base_activity_vod_detail);
      sKeys.put("layout/m_meta_detail_introduce_layout_0", com.cv.media.aar.R.layout.m_meta_detail_introduce_layout);
      sKeys.put("layout/m_meta_layout_special_topic_0", com.cv.media.aar.R.layout.m_meta_layout_special_topic);
      sKeys.put("layout/m_meta_vod_cache_0", com.cv.media.aar.R.layout.m_meta_vod_cache);
      sKeys.put("layout/m_meta_vod_detail_0", com.cv.media.aar.R.layout.m_meta_vod_detail);
      sKeys.put("layout/m_meta_vod_episode_0", com.cv.media.aar.R.layout.m_meta_vod_episode);
      sKeys.put("layout/mv_video_details_choose_series_0", com.cv.media.aar.R.layout.mv_video_details_choose_series);
      sKeys.put("layout/mv_video_details_choose_series_cache_0", com.cv.media.aar.R.layout.mv_video_details_choose_series_cache);
      sKeys.put("layout/mv_video_details_choose_series_tip_0", com.cv.media.aar.R.layout.mv_video_details_choose_series_tip);
    }
  }
}
