/*
 * Declares the typed handle for the m_meta_vod_detail layout: final fields for its views plus a
 * nested binding for an included section, all passed in once through the protected constructor by
 * a concrete subclass. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated Object-typed twin. The one bindable variable, a BaseDetailViewModel,
 * is read through getDetailMeta, while the subclass decides how setDetailMeta applies it.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.button.UIButton;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.meta.vod.detail.BaseDetailViewModel;
import com.cv.media.m.meta.vod.view.GenresView;
import com.cv.media.m.meta.vod.view.MoreInfoTitleLayout;
import com.cv.media.m.meta.vod.view.ObservableScrollView;
import com.cv.media.m.meta.vod.view.RegularTextViewAlign;
import com.cv.media.m.meta.vod.widget.DrawableTextView;

public abstract class MMetaVodDetailBinding extends ViewDataBinding {
  @NonNull
  public final UIButton bDetailsBackToTop;

  @NonNull
  public final ImageView bDetailsFavorite;

  @NonNull
  public final RegularTextView bDetailsMore;

  @NonNull
  public final RegularTextView bDetailsNoConnected;

  @NonNull
  public final DrawableTextView bDetailsPlay;

  @NonNull
  public final ImageView bDetailsRes;

  /**
   * ContentLoadingProgressBar from androidx.core applies a minimum delay before showing and a
   * minimum visible time before hiding, so show and hide calls may not take effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final ImageView ivDetailsPoster;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llVodDetail;

  @NonNull
  public final LinearLayout llVodDetailMore;

  @NonNull
  public final RegularTextViewAlign llVodDetailMoreDetail;

  @NonNull
  public final ImageView mMetaDetailBg;

  @NonNull
  public final LinearLayout mMetaDetailDirectorActorLayout;

  @NonNull
  public final MediumTextView mMetaDetailDirectorActorText;

  /**
   * A leanback HorizontalGridView; this class sets no adapter on it, so its content depends on
   * whatever adapter the caller attaches.
   */
  @NonNull
  public final HorizontalGridView mMetaDetailDirectorActorView;

  @NonNull
  public final MediumTextView mMetaDetailMoreLikeThisText;

  @NonNull
  public final HorizontalGridView mMetaDetailMoreLikeThisView;

  @NonNull
  public final LinearLayout mMetaDetailTrailerLayout;

  @NonNull
  public final MediumTextView mMetaDetailTrailerText;

  @NonNull
  public final HorizontalGridView mMetaDetailTrailerView;

  @NonNull
  public final RelativeLayout mMetaDetailsBtn;

  /**
   * A nested binding rather than a view, so the included section's views are reached through this
   * object's own fields.
   */
  @NonNull
  public final MMetaDetailIntroduceLayoutBinding mMetaDetailsIntroduce;

  @NonNull
  public final ImageView mMetaDetailsPosterMask;

  @NonNull
  public final FrameLayout mMetaDetailsTrailerContainer;

  @NonNull
  public final LinearLayout mMetaEpisodeLayout;

  /**
   * These three grids are separate HorizontalGridView instances, each needing its own adapter from
   * the caller.
   */
  @NonNull
  public final HorizontalGridView mMetaEpisodeTvContent;

  @NonNull
  public final HorizontalGridView mMetaEpisodeTvEpisode;

  @NonNull
  public final HorizontalGridView mMetaEpisodeTvSeason;

  @NonNull
  public final MediumTextView mMetaEpisodeTvText;

  @NonNull
  public final RegularTextView mMetaMediaAudio;

  @NonNull
  public final RegularTextView mMetaMediaSubtitle;

  @NonNull
  public final MoreInfoTitleLayout mMetaMoreInfoTitleLayout;

  @NonNull
  public final LinearLayout mMetaSimilarLayout;

  @NonNull
  public final MediumTextView mMetaTvDetailsName;

  @NonNull
  public final LinearLayout mMetaTvDetailsVodInfoContainer;

  @NonNull
  public final RelativeLayout mMetaVodRootRelativeLayout;

  /**
   * ObservableScrollView is a custom type; this class only holds the reference and adds no
   * listener.
   */
  @NonNull
  public final ObservableScrollView mMetaVodRootScrollView;

  /**
   * The four ListView fields are filled only if the caller sets adapters; the binding itself
   * supplies none.
   */
  @NonNull
  public final ListView metaVodDetailAward;

  @NonNull
  public final ListView metaVodDetailParentGuide;

  @NonNull
  public final ListView metaVodDetailSynopsis;

  @NonNull
  public final ListView metaVodDetailUserReviews;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RegularTextView tvDetailsCertification;

  @NonNull
  public final RegularTextView tvDetailsCountry;

  @NonNull
  public final RegularTextView tvDetailsFullName;

  @NonNull
  public final RegularTextView tvDetailsLanguage;

  @NonNull
  public final RegularTextView tvDetailsRatings;

  @NonNull
  public final RegularTextView tvDetailsReleaseDate;

  @NonNull
  public final RegularTextView tvDetailsRuntime;

  @NonNull
  public final RegularTextView tvDetailsTt;

  @NonNull
  public final GenresView vGenres;

  @Bindable
  protected BaseDetailViewModel mDetailMeta;

  /**
   * Arguments must come in exactly this order, because the subclass passes views positionally.
   * _localFieldCount sets how many observable slots the base class tracks.
   */
  protected MMetaVodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIButton bDetailsBackToTop, ImageView bDetailsFavorite, RegularTextView bDetailsMore,
      RegularTextView bDetailsNoConnected, DrawableTextView bDetailsPlay, ImageView bDetailsRes,
      ContentLoadingProgressBar contentLoadingProgressBar, ImageView ivDetailsPoster,
      ImageView ivNext, LinearLayout llVodDetail, LinearLayout llVodDetailMore,
      RegularTextViewAlign llVodDetailMoreDetail, ImageView mMetaDetailBg,
      LinearLayout mMetaDetailDirectorActorLayout, MediumTextView mMetaDetailDirectorActorText,
      HorizontalGridView mMetaDetailDirectorActorView, MediumTextView mMetaDetailMoreLikeThisText,
      HorizontalGridView mMetaDetailMoreLikeThisView, LinearLayout mMetaDetailTrailerLayout,
      MediumTextView mMetaDetailTrailerText, HorizontalGridView mMetaDetailTrailerView,
      RelativeLayout mMetaDetailsBtn, MMetaDetailIntroduceLayoutBinding mMetaDetailsIntroduce,
      ImageView mMetaDetailsPosterMask, FrameLayout mMetaDetailsTrailerContainer,
      LinearLayout mMetaEpisodeLayout, HorizontalGridView mMetaEpisodeTvContent,
      HorizontalGridView mMetaEpisodeTvEpisode, HorizontalGridView mMetaEpisodeTvSeason,
      MediumTextView mMetaEpisodeTvText, RegularTextView mMetaMediaAudio,
      RegularTextView mMetaMediaSubtitle, MoreInfoTitleLayout mMetaMoreInfoTitleLayout,
      LinearLayout mMetaSimilarLayout, MediumTextView mMetaTvDetailsName,
      LinearLayout mMetaTvDetailsVodInfoContainer, RelativeLayout mMetaVodRootRelativeLayout,
      ObservableScrollView mMetaVodRootScrollView, ListView metaVodDetailAward,
      ListView metaVodDetailParentGuide, ListView metaVodDetailSynopsis,
      ListView metaVodDetailUserReviews, RelativeLayout rlInfo,
      RegularTextView tvDetailsCertification, RegularTextView tvDetailsCountry,
      RegularTextView tvDetailsFullName, RegularTextView tvDetailsLanguage,
      RegularTextView tvDetailsRatings, RegularTextView tvDetailsReleaseDate,
      RegularTextView tvDetailsRuntime, RegularTextView tvDetailsTt, GenresView vGenres) {
    // The base class must be set up first, since it takes ownership of the root view and the
    // component before the fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.bDetailsBackToTop = bDetailsBackToTop;
    this.bDetailsFavorite = bDetailsFavorite;
    this.bDetailsMore = bDetailsMore;
    this.bDetailsNoConnected = bDetailsNoConnected;
    this.bDetailsPlay = bDetailsPlay;
    this.bDetailsRes = bDetailsRes;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.ivDetailsPoster = ivDetailsPoster;
    this.ivNext = ivNext;
    this.llVodDetail = llVodDetail;
    this.llVodDetailMore = llVodDetailMore;
    this.llVodDetailMoreDetail = llVodDetailMoreDetail;
    this.mMetaDetailBg = mMetaDetailBg;
    this.mMetaDetailDirectorActorLayout = mMetaDetailDirectorActorLayout;
    this.mMetaDetailDirectorActorText = mMetaDetailDirectorActorText;
    this.mMetaDetailDirectorActorView = mMetaDetailDirectorActorView;
    this.mMetaDetailMoreLikeThisText = mMetaDetailMoreLikeThisText;
    this.mMetaDetailMoreLikeThisView = mMetaDetailMoreLikeThisView;
    this.mMetaDetailTrailerLayout = mMetaDetailTrailerLayout;
    this.mMetaDetailTrailerText = mMetaDetailTrailerText;
    this.mMetaDetailTrailerView = mMetaDetailTrailerView;
    this.mMetaDetailsBtn = mMetaDetailsBtn;
    // The included layout's binding is kept as is, so any rebind of it is driven through that
    // object rather than through this one.
    this.mMetaDetailsIntroduce = mMetaDetailsIntroduce;
    this.mMetaDetailsPosterMask = mMetaDetailsPosterMask;
    this.mMetaDetailsTrailerContainer = mMetaDetailsTrailerContainer;
    this.mMetaEpisodeLayout = mMetaEpisodeLayout;
    this.mMetaEpisodeTvContent = mMetaEpisodeTvContent;
    this.mMetaEpisodeTvEpisode = mMetaEpisodeTvEpisode;
    this.mMetaEpisodeTvSeason = mMetaEpisodeTvSeason;
    this.mMetaEpisodeTvText = mMetaEpisodeTvText;
    this.mMetaMediaAudio = mMetaMediaAudio;
    this.mMetaMediaSubtitle = mMetaMediaSubtitle;
    this.mMetaMoreInfoTitleLayout = mMetaMoreInfoTitleLayout;
    this.mMetaSimilarLayout = mMetaSimilarLayout;
    this.mMetaTvDetailsName = mMetaTvDetailsName;
    this.mMetaTvDetailsVodInfoContainer = mMetaTvDetailsVodInfoContainer;
    this.mMetaVodRootRelativeLayout = mMetaVodRootRelativeLayout;
    this.mMetaVodRootScrollView = mMetaVodRootScrollView;
    this.metaVodDetailAward = metaVodDetailAward;
    this.metaVodDetailParentGuide = metaVodDetailParentGuide;
    this.metaVodDetailSynopsis = metaVodDetailSynopsis;
    this.metaVodDetailUserReviews = metaVodDetailUserReviews;
    this.rlInfo = rlInfo;
    this.tvDetailsCertification = tvDetailsCertification;
    this.tvDetailsCountry = tvDetailsCountry;
    this.tvDetailsFullName = tvDetailsFullName;
    this.tvDetailsLanguage = tvDetailsLanguage;
    this.tvDetailsRatings = tvDetailsRatings;
    this.tvDetailsReleaseDate = tvDetailsReleaseDate;
    this.tvDetailsRuntime = tvDetailsRuntime;
    this.tvDetailsTt = tvDetailsTt;
    this.vGenres = vGenres;
  }

  /**
   * Abstract so each concrete subclass chooses whether storing the model marks views dirty and
   * requests a rebind.
   */
  public abstract void setDetailMeta(@Nullable BaseDetailViewModel detailMeta);

  @Nullable
  public BaseDetailViewModel getDetailMeta() {
    return mDetailMeta;
  }

  @NonNull
  public static MMetaVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, keeping the caller's root
    // and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MMetaVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument tells inflateInternal which binding type to return. When attachToRoot is
    // true the inflated view is added to root; when false, root only supplies layout parameters.
    return ViewDataBinding.<MMetaVodDetailBinding>inflateInternal(inflater, R.layout.m_meta_vod_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MMetaVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MMetaVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag match the one-argument inflate; only the component
    // differs.
    return ViewDataBinding.<MMetaVodDetailBinding>inflateInternal(inflater, R.layout.m_meta_vod_detail, null, false, component);
  }

  /**
   * Use this on a view that was already inflated from m_meta_vod_detail; it delegates with the
   * default component.
   */
  public static MMetaVodDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MMetaVodDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up the binding for this layout id and view, and the cast narrows
    // its result to this type.
    return (MMetaVodDetailBinding)bind(component, view, R.layout.m_meta_vod_detail);
  }
}
