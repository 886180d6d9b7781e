/*
 * Binds the views of layout m_meta_vod_detail to typed public final fields, so callers can reach
 * them without doing their own lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind searches the tree for each required id in a fixed order, stops at the
 * first id that is absent and throws a NullPointerException naming it, and otherwise passes every
 * view it found to the private constructor. The section under id m_meta_details_introduce is bound
 * through MMetaDetailIntroduceLayoutBinding, so its children are reached through that nested
 * object. Once constructed, the object never changes, since every field is final and set exactly
 * once.
 */
package com.cv.media.aar.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.button.UIButton;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.meta.vod.view.GenresView;
import com.cv.media.m.meta.vod.view.MoreInfoTitleLayout;
import com.cv.media.m.meta.vod.view.ObservableScrollView;
import com.cv.media.m.meta.vod.view.RegularTextViewAlign;
import com.cv.media.m.meta.vod.widget.DrawableTextView;

/**
 * Instances come only from bind, because the constructor is private. A layout that lacks any
 * required id therefore never yields a partly filled instance: bind throws before it reaches the
 * constructor.
 */
public final class MMetaVodDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot. Its static type is
   * CoordinatorLayout because bind casts the view it receives to that type before constructing.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view that bind found under the id assigned just before that
   * field's lookup, here R.id.b_details_back_to_top. None of them can be null, because bind
   * constructs only after every lookup has returned a view.
   */
  @NonNull
  public final UIButton bDetailsBackToTop;

  @NonNull
  public final ImageView bDetailsFavorite;

  @NonNull
  public final RegularTextView bDetailsMore;

  @NonNull
  public final RegularTextView bDetailsNoConnected;

  /**
   * The layout element under b_details_play must be a DrawableTextView or a subclass of it.
   * findViewById is generic, so the cast is applied when its result is assigned in bind, and any
   * other view type fails there with a ClassCastException rather than with the missing-view
   * exception.
   */
  @NonNull
  public final DrawableTextView bDetailsPlay;

  @NonNull
  public final ImageView bDetailsRes;

  /**
   * This id, like ivNext, rlInfo and vGenres, is written in camelCase in the layout, so the R.id
   * constant keeps that spelling while most others are snake_case.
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
   * The HorizontalGridView fields come from androidx.leanback, a RecyclerView-based horizontal
   * list. This class only finds and stores them and sets no adapter or layout manager on them.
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
   * Unlike the other fields, this holds a binding object rather than a View. It is built in bind
   * by passing the view found under m_meta_details_introduce to
   * MMetaDetailIntroduceLayoutBinding.bind.
   */
  @NonNull
  public final MMetaDetailIntroduceLayoutBinding mMetaDetailsIntroduce;

  @NonNull
  public final ImageView mMetaDetailsPosterMask;

  @NonNull
  public final FrameLayout mMetaDetailsTrailerContainer;

  @NonNull
  public final LinearLayout mMetaEpisodeLayout;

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
   * Typed as the custom ObservableScrollView. The layout element under m_meta_vod_root_scroll_view
   * must be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ObservableScrollView mMetaVodRootScrollView;

  /**
   * Four ListView fields follow: award, parent guide, synopsis and user reviews. They are found by
   * id like the rest, and this class attaches no adapter to any of them.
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

  /**
   * The tvDetails* fields are all RegularTextView and are looked up in the order they are
   * declared. If several of them are missing, the exception names tv_details_certification, the
   * earliest.
   */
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

  /**
   * vGenres is the last lookup in bind. If it alone is missing, every other lookup, including the
   * nested introduce binding, has already run before the exception is thrown.
   */
  @NonNull
  public final GenresView vGenres;

  /**
   * The parameters mirror the fields in declaration order, with the nested
   * MMetaDetailIntroduceLayoutBinding taking the place of a view. Adding a view to the layout
   * means adding a field, a parameter here, a lookup in bind and an argument in the constructor
   * call, all in the same position.
   */
  private MMetaVodDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull UIButton bDetailsBackToTop, @NonNull ImageView bDetailsFavorite,
      @NonNull RegularTextView bDetailsMore, @NonNull RegularTextView bDetailsNoConnected,
      @NonNull DrawableTextView bDetailsPlay, @NonNull ImageView bDetailsRes,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull ImageView ivDetailsPoster, @NonNull ImageView ivNext, @NonNull LinearLayout llVodDetail,
      @NonNull LinearLayout llVodDetailMore, @NonNull RegularTextViewAlign llVodDetailMoreDetail,
      @NonNull ImageView mMetaDetailBg, @NonNull LinearLayout mMetaDetailDirectorActorLayout,
      @NonNull MediumTextView mMetaDetailDirectorActorText,
      @NonNull HorizontalGridView mMetaDetailDirectorActorView,
      @NonNull MediumTextView mMetaDetailMoreLikeThisText,
      @NonNull HorizontalGridView mMetaDetailMoreLikeThisView,
      @NonNull LinearLayout mMetaDetailTrailerLayout, @NonNull MediumTextView mMetaDetailTrailerText,
      @NonNull HorizontalGridView mMetaDetailTrailerView,
      @NonNull RelativeLayout mMetaDetailsBtn,
      @NonNull MMetaDetailIntroduceLayoutBinding mMetaDetailsIntroduce,
      @NonNull ImageView mMetaDetailsPosterMask,
      @NonNull FrameLayout mMetaDetailsTrailerContainer,
      @NonNull LinearLayout mMetaEpisodeLayout, @NonNull HorizontalGridView mMetaEpisodeTvContent,
      @NonNull HorizontalGridView mMetaEpisodeTvEpisode,
      @NonNull HorizontalGridView mMetaEpisodeTvSeason,
      @NonNull MediumTextView mMetaEpisodeTvText, @NonNull RegularTextView mMetaMediaAudio,
      @NonNull RegularTextView mMetaMediaSubtitle,
      @NonNull MoreInfoTitleLayout mMetaMoreInfoTitleLayout,
      @NonNull LinearLayout mMetaSimilarLayout, @NonNull MediumTextView mMetaTvDetailsName,
      @NonNull LinearLayout mMetaTvDetailsVodInfoContainer,
      @NonNull RelativeLayout mMetaVodRootRelativeLayout,
      @NonNull ObservableScrollView mMetaVodRootScrollView, @NonNull ListView metaVodDetailAward,
      @NonNull ListView metaVodDetailParentGuide, @NonNull ListView metaVodDetailSynopsis,
      @NonNull ListView metaVodDetailUserReviews, @NonNull RelativeLayout rlInfo,
      @NonNull RegularTextView tvDetailsCertification, @NonNull RegularTextView tvDetailsCountry,
      @NonNull RegularTextView tvDetailsFullName, @NonNull RegularTextView tvDetailsLanguage,
      @NonNull RegularTextView tvDetailsRatings, @NonNull RegularTextView tvDetailsReleaseDate,
      @NonNull RegularTextView tvDetailsRuntime, @NonNull RegularTextView tvDetailsTt,
      @NonNull GenresView vGenres) {
    // These are plain assignments with no null checks. The @NonNull contract rests entirely on
    // bind, the only code in this class that calls the constructor.
    this.rootView = rootView;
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
    // Stores the nested binding object built in bind, not the raw introduce View that was found by
    // id.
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
   * Narrows the return type of ViewBinding.getRoot from View to CoordinatorLayout through a
   * covariant override. It returns the same object that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because LayoutInflater has no parent to
   * generate LayoutParams from, the root's layout_ attributes are not applied until the caller
   * adds the root to a container.
   */
  @NonNull
  public static MMetaVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so parent serves only to generate the root's
    // LayoutParams. Attaching is then done by hand, which lets this method return the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.m_meta_vod_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is added before bind runs, so it stays attached even if bind then throws
    // for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every call inflates a fresh tree, so two calls give two independent bindings whose fields
    // point at different views.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id, not only one produced by inflate. That
   * view must itself be a CoordinatorLayout, or the cast in the final return fails after all
   * lookups have succeeded.
   */
  @NonNull
  public static MMetaVodDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each null check breaks out of this labelled block and skips the return, landing on the error
    // path with id still set to the failing lookup. For example, if only R.id.ivNext is absent,
    // the first eight lookups succeed, id holds R.id.ivNext at the break, and the exception names
    // that entry.
    missingId: {
      id = R.id.b_details_back_to_top;
      // findViewById checks rootView itself and then its descendants and returns the first match.
      // If an id appears twice in the tree, the field is bound to whichever view the traversal
      // reaches first.
      UIButton bDetailsBackToTop = rootView.findViewById(id);
      if (bDetailsBackToTop == null) {
        break missingId;
      }

      id = R.id.b_details_favorite;
      ImageView bDetailsFavorite = rootView.findViewById(id);
      if (bDetailsFavorite == null) {
        break missingId;
      }

      id = R.id.b_details_more;
      RegularTextView bDetailsMore = rootView.findViewById(id);
      if (bDetailsMore == null) {
        break missingId;
      }

      id = R.id.b_details_no_connected;
      RegularTextView bDetailsNoConnected = rootView.findViewById(id);
      if (bDetailsNoConnected == null) {
        break missingId;
      }

      id = R.id.b_details_play;
      DrawableTextView bDetailsPlay = rootView.findViewById(id);
      if (bDetailsPlay == null) {
        break missingId;
      }

      id = R.id.b_details_res;
      ImageView bDetailsRes = rootView.findViewById(id);
      if (bDetailsRes == null) {
        break missingId;
      }

      // The same look-up-then-check step repeats for every field. Moving a lookup changes which id
      // is reported when several are missing, but it does not change the resulting binding.
      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar contentLoadingProgressBar = rootView.findViewById(id);
      if (contentLoadingProgressBar == null) {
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

      id = R.id.ll_vod_detail_more;
      LinearLayout llVodDetailMore = rootView.findViewById(id);
      if (llVodDetailMore == null) {
        break missingId;
      }

      id = R.id.ll_vod_detail_more_detail;
      RegularTextViewAlign llVodDetailMoreDetail = rootView.findViewById(id);
      if (llVodDetailMoreDetail == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_bg;
      ImageView mMetaDetailBg = rootView.findViewById(id);
      if (mMetaDetailBg == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_director_actor_layout;
      LinearLayout mMetaDetailDirectorActorLayout = rootView.findViewById(id);
      if (mMetaDetailDirectorActorLayout == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_director_actor_text;
      MediumTextView mMetaDetailDirectorActorText = rootView.findViewById(id);
      if (mMetaDetailDirectorActorText == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_director_actor_view;
      HorizontalGridView mMetaDetailDirectorActorView = rootView.findViewById(id);
      if (mMetaDetailDirectorActorView == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_more_like_this_text;
      MediumTextView mMetaDetailMoreLikeThisText = rootView.findViewById(id);
      if (mMetaDetailMoreLikeThisText == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_more_like_this_view;
      HorizontalGridView mMetaDetailMoreLikeThisView = rootView.findViewById(id);
      if (mMetaDetailMoreLikeThisView == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_trailer_layout;
      LinearLayout mMetaDetailTrailerLayout = rootView.findViewById(id);
      if (mMetaDetailTrailerLayout == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_trailer_text;
      MediumTextView mMetaDetailTrailerText = rootView.findViewById(id);
      if (mMetaDetailTrailerText == null) {
        break missingId;
      }

      id = R.id.m_meta_detail_trailer_view;
      HorizontalGridView mMetaDetailTrailerView = rootView.findViewById(id);
      if (mMetaDetailTrailerView == null) {
        break missingId;
      }

      id = R.id.m_meta_details_btn;
      RelativeLayout mMetaDetailsBtn = rootView.findViewById(id);
      if (mMetaDetailsBtn == null) {
        break missingId;
      }

      id = R.id.m_meta_details_introduce;
      // Typed only as View because the view is not stored directly: it is handed to the nested
      // binding's bind just below.
      View mMetaDetailsIntroduce = rootView.findViewById(id);
      if (mMetaDetailsIntroduce == null) {
        break missingId;
      }
      // The nested bind runs in the middle of this sequence, before the remaining lookups.
      // Anything it throws is not caught here and propagates straight out of this method, ahead of
      // any missing-view error for the lookups that follow.
      MMetaDetailIntroduceLayoutBinding binding_mMetaDetailsIntroduce = MMetaDetailIntroduceLayoutBinding.bind(mMetaDetailsIntroduce);

      id = R.id.m_meta_details_poster_mask;
      ImageView mMetaDetailsPosterMask = rootView.findViewById(id);
      if (mMetaDetailsPosterMask == null) {
        break missingId;
      }

      id = R.id.m_meta_details_trailer_container;
      FrameLayout mMetaDetailsTrailerContainer = rootView.findViewById(id);
      if (mMetaDetailsTrailerContainer == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_layout;
      LinearLayout mMetaEpisodeLayout = rootView.findViewById(id);
      if (mMetaEpisodeLayout == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_tv_content;
      HorizontalGridView mMetaEpisodeTvContent = rootView.findViewById(id);
      if (mMetaEpisodeTvContent == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_tv_episode;
      HorizontalGridView mMetaEpisodeTvEpisode = rootView.findViewById(id);
      if (mMetaEpisodeTvEpisode == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_tv_season;
      // The episode area needs five ids in a row: the layout, the three grids for content, episode
      // and season, and the text view. The season grid is looked up after the content and episode
      // grids.
      HorizontalGridView mMetaEpisodeTvSeason = rootView.findViewById(id);
      if (mMetaEpisodeTvSeason == null) {
        break missingId;
      }

      id = R.id.m_meta_episode_tv_text;
      MediumTextView mMetaEpisodeTvText = rootView.findViewById(id);
      if (mMetaEpisodeTvText == null) {
        break missingId;
      }

      id = R.id.m_meta_media_audio;
      RegularTextView mMetaMediaAudio = rootView.findViewById(id);
      if (mMetaMediaAudio == null) {
        break missingId;
      }

      id = R.id.m_meta_media_subtitle;
      RegularTextView mMetaMediaSubtitle = rootView.findViewById(id);
      if (mMetaMediaSubtitle == null) {
        break missingId;
      }

      id = R.id.m_meta_more_info_title_layout;
      MoreInfoTitleLayout mMetaMoreInfoTitleLayout = rootView.findViewById(id);
      if (mMetaMoreInfoTitleLayout == null) {
        break missingId;
      }

      id = R.id.m_meta_similar_layout;
      LinearLayout mMetaSimilarLayout = rootView.findViewById(id);
      if (mMetaSimilarLayout == null) {
        break missingId;
      }

      id = R.id.m_meta_tv_details_name;
      MediumTextView mMetaTvDetailsName = rootView.findViewById(id);
      if (mMetaTvDetailsName == null) {
        break missingId;
      }

      id = R.id.m_meta_tv_details_vod_info_container;
      LinearLayout mMetaTvDetailsVodInfoContainer = rootView.findViewById(id);
      if (mMetaTvDetailsVodInfoContainer == null) {
        break missingId;
      }

      id = R.id.m_meta_vod_root_relative_layout;
      RelativeLayout mMetaVodRootRelativeLayout = rootView.findViewById(id);
      if (mMetaVodRootRelativeLayout == null) {
        break missingId;
      }

      id = R.id.m_meta_vod_root_scroll_view;
      ObservableScrollView mMetaVodRootScrollView = rootView.findViewById(id);
      if (mMetaVodRootScrollView == null) {
        break missingId;
      }

      id = R.id.meta_vod_detail_award;
      ListView metaVodDetailAward = rootView.findViewById(id);
      if (metaVodDetailAward == null) {
        break missingId;
      }

      id = R.id.meta_vod_detail_parent_guide;
      ListView metaVodDetailParentGuide = rootView.findViewById(id);
      if (metaVodDetailParentGuide == null) {
        break missingId;
      }

      id = R.id.meta_vod_detail_synopsis;
      ListView metaVodDetailSynopsis = rootView.findViewById(id);
      if (metaVodDetailSynopsis == null) {
        break missingId;
      }

      id = R.id.meta_vod_detail_user_reviews;
      ListView metaVodDetailUserReviews = rootView.findViewById(id);
      if (metaVodDetailUserReviews == null) {
        break missingId;
      }

      // rlInfo is typed as RelativeLayout, as are mMetaDetailsBtn and mMetaVodRootRelativeLayout.
      // The layout elements under those ids must match that type for the assignment to succeed.
      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tv_details_certification;
      RegularTextView tvDetailsCertification = rootView.findViewById(id);
      if (tvDetailsCertification == null) {
        break missingId;
      }

      id = R.id.tv_details_country;
      RegularTextView tvDetailsCountry = rootView.findViewById(id);
      if (tvDetailsCountry == null) {
        break missingId;
      }

      id = R.id.tv_details_full_name;
      RegularTextView tvDetailsFullName = rootView.findViewById(id);
      if (tvDetailsFullName == null) {
        break missingId;
      }

      id = R.id.tv_details_language;
      RegularTextView tvDetailsLanguage = rootView.findViewById(id);
      if (tvDetailsLanguage == null) {
        break missingId;
      }

      id = R.id.tv_details_ratings;
      RegularTextView tvDetailsRatings = rootView.findViewById(id);
      if (tvDetailsRatings == null) {
        break missingId;
      }

      id = R.id.tv_details_release_date;
      RegularTextView tvDetailsReleaseDate = rootView.findViewById(id);
      if (tvDetailsReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_details_runtime;
      RegularTextView tvDetailsRuntime = rootView.findViewById(id);
      if (tvDetailsRuntime == null) {
        break missingId;
      }

      id = R.id.tv_details_tt;
      RegularTextView tvDetailsTt = rootView.findViewById(id);
      if (tvDetailsTt == null) {
        break missingId;
      }

      // The last lookup. Once it passes, control falls through to the return, which is the only
      // way to leave the labelled block without breaking.
      id = R.id.vGenres;
      GenresView vGenres = rootView.findViewById(id);
      if (vGenres == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after every lookup has succeeded. A root
      // of another type raises a ClassCastException instead of the missing-view exception.
      return new MMetaVodDetailBinding((CoordinatorLayout) rootView, bDetailsBackToTop,
          bDetailsFavorite, bDetailsMore, bDetailsNoConnected, bDetailsPlay, bDetailsRes,
          contentLoadingProgressBar, ivDetailsPoster, ivNext, llVodDetail, llVodDetailMore,
          llVodDetailMoreDetail, mMetaDetailBg, mMetaDetailDirectorActorLayout,
          mMetaDetailDirectorActorText, mMetaDetailDirectorActorView, mMetaDetailMoreLikeThisText,
          mMetaDetailMoreLikeThisView, mMetaDetailTrailerLayout, mMetaDetailTrailerText,
          mMetaDetailTrailerView, mMetaDetailsBtn, binding_mMetaDetailsIntroduce, mMetaDetailsPosterMask,
          mMetaDetailsTrailerContainer, mMetaEpisodeLayout, mMetaEpisodeTvContent,
          mMetaEpisodeTvEpisode, mMetaEpisodeTvSeason, mMetaEpisodeTvText, mMetaMediaAudio,
          mMetaMediaSubtitle, mMetaMoreInfoTitleLayout, mMetaSimilarLayout, mMetaTvDetailsName,
          mMetaTvDetailsVodInfoContainer, mMetaVodRootRelativeLayout, mMetaVodRootScrollView,
          metaVodDetailAward, metaVodDetailParentGuide, metaVodDetailSynopsis,
          metaVodDetailUserReviews, rlInfo, tvDetailsCertification, tvDetailsCountry,
          tvDetailsFullName, tvDetailsLanguage, tvDetailsRatings, tvDetailsReleaseDate,
          tvDetailsRuntime, tvDetailsTt, vGenres);
    }
    // Reached only through a break, so id is always the constant from the lookup that returned
    // null. getResourceName yields the full resource name, of the form package:id/entry, which
    // makes the message name the view in the layout rather than show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a layout missing a required view fails immediately,
    // at bind, instead of later when a caller dereferences a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
