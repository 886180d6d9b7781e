/*
 * Binds the views of the base_activity_vod_detail layout and a BaseDetailViewModel variable named
 * detailMeta to one object, so the screen code can reach each view through a typed final field
 * instead of looking it up by id. Instances come only from the static inflate and bind factories,
 * which hand the layout id to the ViewDataBinding helpers; those helpers create the concrete
 * subclass and pass every view to the protected constructor. The view model lives in mDetailMeta,
 * is read through getDetailMeta, and is written through the abstract setDetailMeta that each
 * concrete subclass must supply.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.TvTitleBar;
import com.cv.media.c.ui.view.ValorGridViewEx;
import com.cv.media.m.meta.vod.detail.BaseDetailViewModel;
import com.cv.media.m.meta.vod.detail.view.EpisodeListMenu;
import com.cv.media.m.meta.vod.recycle.FocusRecyclerViewTV;
import com.cv.media.m.meta.vod.view.GenresView;

public abstract class BaseActivityVodDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so the references stay
   * fixed for the lifetime of the binding object.
   */
  @NonNull
  public final TextView bDetailsCache;

  @NonNull
  public final TextView bDetailsCriticReviews;

  @NonNull
  public final TextView bDetailsDirector;

  @NonNull
  public final TextView bDetailsFavorite;

  @NonNull
  public final TextView bDetailsMore;

  @NonNull
  public final TextView bDetailsNoConnected;

  @NonNull
  public final TextView bDetailsParentGuide;

  @NonNull
  public final TextView bDetailsPlay;

  @NonNull
  public final TextView bDetailsPlotSummary;

  @NonNull
  public final TextView bDetailsRatings;

  @NonNull
  public final TextView bDetailsStars;

  @NonNull
  public final TextView bDetailsSynopsis;

  @NonNull
  public final TextView bDetailsTrailer;

  @NonNull
  public final TextView bDetailsUserReviews;

  @NonNull
  public final TextView bDetailsWatchlist;

  @NonNull
  public final EpisodeListMenu episodeListMenu;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivChangeSrc;

  @NonNull
  public final ImageView ivDetailsHelp;

  @NonNull
  public final ImageView ivDetailsPoster;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llVodDetail;

  @NonNull
  public final FocusRecyclerViewTV mDetailMoreLikeGrid;

  @NonNull
  public final ValorGridViewEx mDetailTrailerGrid;

  @NonNull
  public final ImageView mMetaDetailBg;

  @NonNull
  public final LinearLayout mMetaDetailHonorLayout;

  @NonNull
  public final TextView mMetaDetailNoTrailer;

  @NonNull
  public final TvTitleBar mMetaDetailTitle;

  /**
   * This field and the two below hold nested binding objects rather than plain views, so the views
   * inside them are reached through one more level of fields.
   */
  @NonNull
  public final MMetaDetailIntroduceLayoutBinding mMetaDetailsIntroduce;

  @NonNull
  public final MvVideoDetailsChooseSeriesBinding mMetaDetailsKeySeries;

  @NonNull
  public final MvVideoDetailsChooseSeriesCacheBinding mMetaDetailsKeySeriesCache;

  @NonNull
  public final TextView mMetaTvDetailsName;

  @NonNull
  public final ConstraintLayout mMetaVodInfoContainer;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvDesCert;

  @NonNull
  public final TextView tvDesCountry;

  @NonNull
  public final TextView tvDesDate;

  @NonNull
  public final TextView tvDesDirector;

  @NonNull
  public final TextView tvDesLauguage;

  @NonNull
  public final TextView tvDesRuntime;

  @NonNull
  public final TextView tvDesStars;

  @NonNull
  public final TextView tvDetailsCertification;

  @NonNull
  public final TextView tvDetailsCountry;

  @NonNull
  public final TextView tvDetailsFullname;

  @NonNull
  public final TextView tvDetailsLanguage;

  @NonNull
  public final TextView tvDetailsRatings;

  @NonNull
  public final TextView tvDetailsReleaseDate;

  @NonNull
  public final TextView tvDetailsRuntime;

  @NonNull
  public final TextView tvDetailsTt;

  @NonNull
  public final GenresView vGenres;

  /**
   * Backing store for the bindable detailMeta variable; it stays null until setDetailMeta is
   * called, and subclasses write it directly because it is protected.
   */
  @Bindable
  protected BaseDetailViewModel mDetailMeta;

  /**
   * Takes every bound view in a fixed positional order that must line up with the field list,
   * because every parameter after the first three shares one of a few types and a swap would still
   * compile.
   */
  protected BaseActivityVodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bDetailsCache, TextView bDetailsCriticReviews, TextView bDetailsDirector,
      TextView bDetailsFavorite, TextView bDetailsMore, TextView bDetailsNoConnected,
      TextView bDetailsParentGuide, TextView bDetailsPlay, TextView bDetailsPlotSummary,
      TextView bDetailsRatings, TextView bDetailsStars, TextView bDetailsSynopsis,
      TextView bDetailsTrailer, TextView bDetailsUserReviews, TextView bDetailsWatchlist,
      EpisodeListMenu episodeListMenu, Guideline guideline, ImageView ivChangeSrc,
      ImageView ivDetailsHelp, ImageView ivDetailsPoster, ImageView ivNext,
      LinearLayout llVodDetail, FocusRecyclerViewTV mDetailMoreLikeGrid,
      ValorGridViewEx mDetailTrailerGrid, ImageView mMetaDetailBg, LinearLayout mMetaDetailHonorLayout,
      TextView mMetaDetailNoTrailer, TvTitleBar mMetaDetailTitle,
      MMetaDetailIntroduceLayoutBinding mMetaDetailsIntroduce, MvVideoDetailsChooseSeriesBinding mMetaDetailsKeySeries,
      MvVideoDetailsChooseSeriesCacheBinding mMetaDetailsKeySeriesCache, TextView mMetaTvDetailsName,
      ConstraintLayout mMetaVodInfoContainer, RelativeLayout rlInfo, TextView tvDesCert,
      TextView tvDesCountry, TextView tvDesDate, TextView tvDesDirector, TextView tvDesLauguage,
      TextView tvDesRuntime, TextView tvDesStars, TextView tvDetailsCertification,
      TextView tvDetailsCountry, TextView tvDetailsFullname, TextView tvDetailsLanguage,
      TextView tvDetailsRatings, TextView tvDetailsReleaseDate, TextView tvDetailsRuntime,
      TextView tvDetailsTt, GenresView vGenres) {
    // The superclass records the binding component and root view, and uses _localFieldCount to
    // size its tracking of observable fields, so this call has to come before the fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bDetailsCache = bDetailsCache;
    this.bDetailsCriticReviews = bDetailsCriticReviews;
    this.bDetailsDirector = bDetailsDirector;
    this.bDetailsFavorite = bDetailsFavorite;
    this.bDetailsMore = bDetailsMore;
    this.bDetailsNoConnected = bDetailsNoConnected;
    this.bDetailsParentGuide = bDetailsParentGuide;
    this.bDetailsPlay = bDetailsPlay;
    this.bDetailsPlotSummary = bDetailsPlotSummary;
    this.bDetailsRatings = bDetailsRatings;
    this.bDetailsStars = bDetailsStars;
    this.bDetailsSynopsis = bDetailsSynopsis;
    this.bDetailsTrailer = bDetailsTrailer;
    this.bDetailsUserReviews = bDetailsUserReviews;
    this.bDetailsWatchlist = bDetailsWatchlist;
    this.episodeListMenu = episodeListMenu;
    this.guideline = guideline;
    this.ivChangeSrc = ivChangeSrc;
    this.ivDetailsHelp = ivDetailsHelp;
    this.ivDetailsPoster = ivDetailsPoster;
    this.ivNext = ivNext;
    this.llVodDetail = llVodDetail;
    this.mDetailMoreLikeGrid = mDetailMoreLikeGrid;
    this.mDetailTrailerGrid = mDetailTrailerGrid;
    this.mMetaDetailBg = mMetaDetailBg;
    this.mMetaDetailHonorLayout = mMetaDetailHonorLayout;
    this.mMetaDetailNoTrailer = mMetaDetailNoTrailer;
    this.mMetaDetailTitle = mMetaDetailTitle;
    this.mMetaDetailsIntroduce = mMetaDetailsIntroduce;
    this.mMetaDetailsKeySeries = mMetaDetailsKeySeries;
    this.mMetaDetailsKeySeriesCache = mMetaDetailsKeySeriesCache;
    this.mMetaTvDetailsName = mMetaTvDetailsName;
    this.mMetaVodInfoContainer = mMetaVodInfoContainer;
    this.rlInfo = rlInfo;
    this.tvDesCert = tvDesCert;
    this.tvDesCountry = tvDesCountry;
    this.tvDesDate = tvDesDate;
    this.tvDesDirector = tvDesDirector;
    this.tvDesLauguage = tvDesLauguage;
    this.tvDesRuntime = tvDesRuntime;
    this.tvDesStars = tvDesStars;
    this.tvDetailsCertification = tvDetailsCertification;
    this.tvDetailsCountry = tvDetailsCountry;
    this.tvDetailsFullname = tvDetailsFullname;
    this.tvDetailsLanguage = tvDetailsLanguage;
    this.tvDetailsRatings = tvDetailsRatings;
    this.tvDetailsReleaseDate = tvDetailsReleaseDate;
    this.tvDetailsRuntime = tvDetailsRuntime;
    this.tvDetailsTt = tvDetailsTt;
    this.vGenres = vGenres;
  }

  /**
   * Abstract because only the concrete subclass knows which views depend on the model; a null
   * argument is allowed by the annotation.
   */
  public abstract void setDetailMeta(@Nullable BaseDetailViewModel detailMeta);

  @Nullable
  public BaseDetailViewModel getDetailMeta() {
    // Returns whatever the last setDetailMeta stored, or null if it was never called, so callers
    // must handle null.
    return mDetailMeta;
  }

  /**
   * Convenience overload that supplies the process-wide default binding component and then
   * delegates to the four-argument form.
   */
  @NonNull
  public static BaseActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot set to false, root is used only to work out layout parameters, and the
    // caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the non-deprecated overloads
   * reach it with the default component.
   */
  @Deprecated
  @NonNull
  public static BaseActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding registered
    // for that layout, so the id here has to match the layout this class describes.
    return ViewDataBinding.<BaseActivityVodDetailBinding>inflateInternal(inflater, R.layout.base_activity_vod_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view receives no layout parameters from a container.
   */
  @NonNull
  public static BaseActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which pins root to null and attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant of the parentless inflate that accepts a caller-supplied binding component.
   */
  @Deprecated
  @NonNull
  public static BaseActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated view is never attached, no matter which component
    // is given.
    return ViewDataBinding.<BaseActivityVodDetailBinding>inflateInternal(inflater, R.layout.base_activity_vod_detail, null, false, component);
  }

  /**
   * Wraps a view tree that has already been inflated, for example one set up by an activity, using
   * the default component.
   */
  public static BaseActivityVodDetailBinding bind(@NonNull View view) {
    // The view passed in should be the root of a base_activity_vod_detail layout, because the
    // lookup below is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated bind overload with an explicit component, for callers that supply their own
   * component.
   */
  @Deprecated
  public static BaseActivityVodDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind finds the binding for the given layout id and returns it as a general
    // ViewDataBinding, so the cast narrows it to this type.
    return (BaseActivityVodDetailBinding)bind(component, view, R.layout.base_activity_vod_detail);
  }
}
