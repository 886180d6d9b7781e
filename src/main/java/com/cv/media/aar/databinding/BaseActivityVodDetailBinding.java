/*
 * Binds the views of the base_activity_vod_detail layout to typed final fields, so callers reach
 * each child without looking it up themselves. The inflate methods build the view tree from that
 * layout, attach it to a parent when asked, and pass its root to bind. bind finds each required id
 * beneath the root in a fixed order, wraps three sub-trees in their own binding classes, and hands
 * everything to the private constructor, which only stores it. An instance exists only when every
 * lookup succeeds; otherwise bind throws, naming the first id it could not find.
 */
package com.cv.media.aar.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.TvTitleBar;
import com.cv.media.c.ui.view.ValorGridViewEx;
import com.cv.media.m.meta.vod.detail.view.EpisodeListMenu;
import com.cv.media.m.meta.vod.recycle.FocusRecyclerViewTV;
import com.cv.media.m.meta.vod.view.GenresView;

/**
 * Implements ViewBinding, whose contract is getRoot. Every public field is final and marked
 * non-null, and bind backs that up by refusing to build an instance while any lookup has returned
 * null.
 */
public final class BaseActivityVodDetailBinding implements ViewBinding {
  /**
   * Top view of the layout tree. It is kept private and exposed through getRoot as a
   * RelativeLayout rather than a plain View, matching the cast performed in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * A Guideline is held like any other child: the layout must give a view this id or bind throws,
   * even though a guideline draws nothing.
   */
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
   * This field and the next two hold binding objects, not views. bind wraps the sub-tree found
   * under each id in its own binding class, so callers reach the inner views through these nested
   * objects.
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
   * Private, so instances come from bind, directly or through inflate. The parameter order must
   * match the argument list at the end of bind exactly; most parameters share the TextView type,
   * so swapping two of them would still compile and silently attach fields to the wrong views.
   */
  private BaseActivityVodDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bDetailsCache, @NonNull TextView bDetailsCriticReviews,
      @NonNull TextView bDetailsDirector, @NonNull TextView bDetailsFavorite,
      @NonNull TextView bDetailsMore, @NonNull TextView bDetailsNoConnected,
      @NonNull TextView bDetailsParentGuide, @NonNull TextView bDetailsPlay,
      @NonNull TextView bDetailsPlotSummary, @NonNull TextView bDetailsRatings,
      @NonNull TextView bDetailsStars, @NonNull TextView bDetailsSynopsis,
      @NonNull TextView bDetailsTrailer, @NonNull TextView bDetailsUserReviews,
      @NonNull TextView bDetailsWatchlist, @NonNull EpisodeListMenu episodeListMenu,
      @NonNull Guideline guideline, @NonNull ImageView ivChangeSrc, @NonNull ImageView ivDetailsHelp,
      @NonNull ImageView ivDetailsPoster, @NonNull ImageView ivNext,
      @NonNull LinearLayout llVodDetail, @NonNull FocusRecyclerViewTV mDetailMoreLikeGrid,
      @NonNull ValorGridViewEx mDetailTrailerGrid, @NonNull ImageView mMetaDetailBg,
      @NonNull LinearLayout mMetaDetailHonorLayout, @NonNull TextView mMetaDetailNoTrailer,
      @NonNull TvTitleBar mMetaDetailTitle,
      @NonNull MMetaDetailIntroduceLayoutBinding mMetaDetailsIntroduce,
      @NonNull MvVideoDetailsChooseSeriesBinding mMetaDetailsKeySeries,
      @NonNull MvVideoDetailsChooseSeriesCacheBinding mMetaDetailsKeySeriesCache,
      @NonNull TextView mMetaTvDetailsName, @NonNull ConstraintLayout mMetaVodInfoContainer,
      @NonNull RelativeLayout rlInfo, @NonNull TextView tvDesCert, @NonNull TextView tvDesCountry,
      @NonNull TextView tvDesDate, @NonNull TextView tvDesDirector, @NonNull TextView tvDesLauguage,
      @NonNull TextView tvDesRuntime, @NonNull TextView tvDesStars,
      @NonNull TextView tvDetailsCertification, @NonNull TextView tvDetailsCountry,
      @NonNull TextView tvDetailsFullname, @NonNull TextView tvDetailsLanguage,
      @NonNull TextView tvDetailsRatings, @NonNull TextView tvDetailsReleaseDate,
      @NonNull TextView tvDetailsRuntime, @NonNull TextView tvDetailsTt, @NonNull GenresView vGenres) {
    // Plain assignments with no checks; non-nullness is established by bind before this
    // constructor runs.
    this.rootView = rootView;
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
   * Returns the same RelativeLayout that bind received, so every field refers to a view inside the
   * tree this root heads.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater has no container to generate LayoutParams from, so the root's XML layout attributes
   * are not turned into LayoutParams here.
   */
  @NonNull
  public static BaseActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. Each call inflates a fresh tree, so two calls yield
   * two independent bindings over separate views.
   */
  @NonNull
  public static BaseActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. parent still supplies the LayoutParams type for the
    // root, and attaching is done by hand below so that the view handed to bind is the inflated
    // root itself rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.base_activity_vod_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the new root has already been added to
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and builds the binding, or throws. Lookups follow
   * the field order, and the first id that does not resolve ends the search, so a layout missing
   * several ids reports just the earliest one in this sequence.
   */
  @NonNull
  public static BaseActivityVodDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is reassigned before each lookup so that, after a break, it
    // names exactly the one that failed.
    int id;
    // Labeled block used as a jump target: any break skips the return at the end and lands on the
    // error code after the block. Success leaves through that return, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.b_details_cache;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id. The result is cast to the declared variable type, so a view of another class under
      // this id fails with ClassCastException instead of reaching the null check.
      TextView bDetailsCache = rootView.findViewById(id);
      if (bDetailsCache == null) {
        break missingId;
      }

      id = R.id.b_details_critic_reviews;
      TextView bDetailsCriticReviews = rootView.findViewById(id);
      if (bDetailsCriticReviews == null) {
        break missingId;
      }

      id = R.id.b_details_director;
      TextView bDetailsDirector = rootView.findViewById(id);
      if (bDetailsDirector == null) {
        break missingId;
      }

      id = R.id.b_details_favorite;
      TextView bDetailsFavorite = rootView.findViewById(id);
      if (bDetailsFavorite == null) {
        break missingId;
      }

      id = R.id.b_details_more;
      TextView bDetailsMore = rootView.findViewById(id);
      if (bDetailsMore == null) {
        break missingId;
      }

      id = R.id.b_details_no_connected;
      TextView bDetailsNoConnected = rootView.findViewById(id);
      if (bDetailsNoConnected == null) {
        break missingId;
      }

      id = R.id.b_details_parent_guide;
      TextView bDetailsParentGuide = rootView.findViewById(id);
      if (bDetailsParentGuide == null) {
        break missingId;
      }

      id = R.id.b_details_play;
      TextView bDetailsPlay = rootView.findViewById(id);
      if (bDetailsPlay == null) {
        break missingId;
      }

      id = R.id.b_details_plot_summary;
      TextView bDetailsPlotSummary = rootView.findViewById(id);
      if (bDetailsPlotSummary == null) {
        break missingId;
      }

      id = R.id.b_details_ratings;
      TextView bDetailsRatings = rootView.findViewById(id);
      if (bDetailsRatings == null) {
        break missingId;
      }

      id = R.id.b_details_stars;
      TextView bDetailsStars = rootView.findViewById(id);
      if (bDetailsStars == null) {
        break missingId;
      }

      id = R.id.b_details_synopsis;
      TextView bDetailsSynopsis = rootView.findViewById(id);
      if (bDetailsSynopsis == null) {
        break missingId;
      }

      id = R.id.b_details_trailer;
      TextView bDetailsTrailer = rootView.findViewById(id);
      if (bDetailsTrailer == null) {
        break missingId;
      }

      id = R.id.b_details_user_reviews;
      TextView bDetailsUserReviews = rootView.findViewById(id);
      if (bDetailsUserReviews == null) {
        break missingId;
      }

      id = R.id.b_details_watchlist;
      TextView bDetailsWatchlist = rootView.findViewById(id);
      if (bDetailsWatchlist == null) {
        break missingId;
      }

      id = R.id.episode_list_menu;
      // Checked the same way as the platform views; the view carrying this id must be an
      // EpisodeListMenu or a subclass, and the other custom classes below follow the same rule.
      EpisodeListMenu episodeListMenu = rootView.findViewById(id);
      if (episodeListMenu == null) {
        break missingId;
      }

      // Worked case: if the layout lacks this id, the fifteen TextView checks and the
      // EpisodeListMenu check pass, id becomes R.id.guideline, the lookup yields null, the break
      // fires, and the exception names the guideline entry.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_changeSrc;
      ImageView ivChangeSrc = rootView.findViewById(id);
      if (ivChangeSrc == null) {
        break missingId;
      }

      id = R.id.iv_details_help;
      ImageView ivDetailsHelp = rootView.findViewById(id);
      if (ivDetailsHelp == null) {
        break missingId;
      }

      id = R.id.iv_details_poster;
      ImageView ivDetailsPoster = rootView.findViewById(id);
      if (ivDetailsPoster == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ll_vod_detail;
      LinearLayout llVodDetail = rootView.findViewById(id);
      if (llVodDetail == null) {
        break missingId;
      }

      id = R.id.m_detail_more_like_grid;
      FocusRecyclerViewTV mDetailMoreLikeGrid = rootView.findViewById(id);
      if (mDetailMoreLikeGrid == null) {
        break missingId;
      }

      id = R.id.m_detail_trailer_grid;
      ValorGridViewEx mDetailTrailerGrid = rootView.findViewById(id);
      if (mDetailTrailerGrid == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_bg;
      ImageView mMetaDetailBg = rootView.findViewById(id);
      if (mMetaDetailBg == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_honor_layout;
      LinearLayout mMetaDetailHonorLayout = rootView.findViewById(id);
      if (mMetaDetailHonorLayout == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_no_trailer;
      TextView mMetaDetailNoTrailer = rootView.findViewById(id);
      if (mMetaDetailNoTrailer == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_title;
      TvTitleBar mMetaDetailTitle = rootView.findViewById(id);
      if (mMetaDetailTitle == null) {
        break missingId;
      }

      id = R.id.m_meta_details_introduce;
      // Fetched as a plain View because the view is not stored itself; only its presence is
      // checked here before it is wrapped.
      View mMetaDetailsIntroduce = rootView.findViewById(id);
      if (mMetaDetailsIntroduce == null) {
        break missingId;
      }
      // Wrapped straight after its presence is confirmed; this binding object, not the View, is
      // what the constructor receives.
      MMetaDetailIntroduceLayoutBinding binding_mMetaDetailsIntroduce = MMetaDetailIntroduceLayoutBinding.bind(mMetaDetailsIntroduce);

      id = R.id.m_meta_details_key_series;
      View mMetaDetailsKeySeries = rootView.findViewById(id);
      if (mMetaDetailsKeySeries == null) {
        break missingId;
      }
      // Same pattern: the sub-tree is located by id in this layout, then handed to
      // MvVideoDetailsChooseSeriesBinding.bind.
      MvVideoDetailsChooseSeriesBinding binding_mMetaDetailsKeySeries = MvVideoDetailsChooseSeriesBinding.bind(mMetaDetailsKeySeries);

      id = R.id.m_meta_details_key_series_cache;
      View mMetaDetailsKeySeriesCache = rootView.findViewById(id);
      if (mMetaDetailsKeySeriesCache == null) {
        break missingId;
      }
      // Third and last wrapped sub-tree; it gets its own binding class, distinct from the one used
      // just above.
      MvVideoDetailsChooseSeriesCacheBinding binding_mMetaDetailsKeySeriesCache = MvVideoDetailsChooseSeriesCacheBinding.bind(mMetaDetailsKeySeriesCache);

      id = R.id.m_meta_tv_details_name;
      TextView mMetaTvDetailsName = rootView.findViewById(id);
      if (mMetaTvDetailsName == null) {
        break missingId;
      }

      id = R.id.m_meta_vod_info_container;
      ConstraintLayout mMetaVodInfoContainer = rootView.findViewById(id);
      if (mMetaVodInfoContainer == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tvDes_Cert;
      TextView tvDesCert = rootView.findViewById(id);
      if (tvDesCert == null) {
        break missingId;
      }

      id = R.id.tvDes_Country;
      TextView tvDesCountry = rootView.findViewById(id);
      if (tvDesCountry == null) {
        break missingId;
      }

      id = R.id.tvDes_Date;
      TextView tvDesDate = rootView.findViewById(id);
      if (tvDesDate == null) {
        break missingId;
      }

      id = R.id.tvDes_Director;
      TextView tvDesDirector = rootView.findViewById(id);
      if (tvDesDirector == null) {
        break missingId;
      }

      id = R.id.tvDes_Lauguage;
      TextView tvDesLauguage = rootView.findViewById(id);
      if (tvDesLauguage == null) {
        break missingId;
      }

      id = R.id.tvDes_Runtime;
      TextView tvDesRuntime = rootView.findViewById(id);
      if (tvDesRuntime == null) {
        break missingId;
      }

      id = R.id.tvDes_Stars;
      TextView tvDesStars = rootView.findViewById(id);
      if (tvDesStars == null) {
        break missingId;
      }

      id = R.id.tv_details_certification;
      TextView tvDetailsCertification = rootView.findViewById(id);
      if (tvDetailsCertification == null) {
        break missingId;
      }

      id = R.id.tv_details_country;
      TextView tvDetailsCountry = rootView.findViewById(id);
      if (tvDetailsCountry == null) {
        break missingId;
      }

      id = R.id.tv_details_fullname;
      TextView tvDetailsFullname = rootView.findViewById(id);
      if (tvDetailsFullname == null) {
        break missingId;
      }

      id = R.id.tv_details_language;
      TextView tvDetailsLanguage = rootView.findViewById(id);
      if (tvDetailsLanguage == null) {
        break missingId;
      }

      id = R.id.tv_details_ratings;
      TextView tvDetailsRatings = rootView.findViewById(id);
      if (tvDetailsRatings == null) {
        break missingId;
      }

      id = R.id.tv_details_release_date;
      TextView tvDetailsReleaseDate = rootView.findViewById(id);
      if (tvDetailsReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_details_runtime;
      TextView tvDetailsRuntime = rootView.findViewById(id);
      if (tvDetailsRuntime == null) {
        break missingId;
      }

      id = R.id.tv_details_tt;
      TextView tvDetailsTt = rootView.findViewById(id);
      if (tvDetailsTt == null) {
        break missingId;
      }

      // Last lookup; once it passes, every variable the constructor needs is non-null.
      id = R.id.vGenres;
      GenresView vGenres = rootView.findViewById(id);
      if (vGenres == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all child lookups have already succeeded. The three
      // binding_ variables fill the slots of the nested-binding fields.
      return new BaseActivityVodDetailBinding((RelativeLayout) rootView, bDetailsCache,
          bDetailsCriticReviews, bDetailsDirector, bDetailsFavorite, bDetailsMore,
          bDetailsNoConnected, bDetailsParentGuide, bDetailsPlay, bDetailsPlotSummary,
          bDetailsRatings, bDetailsStars, bDetailsSynopsis, bDetailsTrailer, bDetailsUserReviews,
          bDetailsWatchlist, episodeListMenu, guideline, ivChangeSrc, ivDetailsHelp,
          ivDetailsPoster, ivNext, llVodDetail, mDetailMoreLikeGrid, mDetailTrailerGrid,
          mMetaDetailBg, mMetaDetailHonorLayout, mMetaDetailNoTrailer, mMetaDetailTitle,
          binding_mMetaDetailsIntroduce, binding_mMetaDetailsKeySeries,
          binding_mMetaDetailsKeySeriesCache, mMetaTvDetailsName, mMetaVodInfoContainer, rlInfo,
          tvDesCert, tvDesCountry, tvDesDate, tvDesDirector, tvDesLauguage, tvDesRuntime,
          tvDesStars, tvDetailsCertification, tvDetailsCountry, tvDetailsFullname,
          tvDetailsLanguage, tvDetailsRatings, tvDetailsReleaseDate, tvDetailsRuntime,
          tvDetailsTt, vGenres);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the package:type/entry form, so the message is readable; it would itself throw
    // Resources.NotFoundException if the resources did not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null return of bind true; inflate does not
    // catch it, so the exception reaches its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
