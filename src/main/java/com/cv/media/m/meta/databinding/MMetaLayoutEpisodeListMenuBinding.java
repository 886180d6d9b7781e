/*
 * Binds the episode list menu layout, keeping nine typed view references. They are a GridView, a
 * HorizontalScrollView, two ImageViews, two LinearLayouts, a RelativeLayout, a TextView and a
 * ViewPager. One of the LinearLayouts, llEpisodelist, is the root itself. The inflate overloads
 * build the tree and call bind. bind checks eight children by ID in a fixed order and casts the
 * root for the ninth reference. The private constructor is reached only from bind, so every field
 * of a returned binding is non-null.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cv.media.aar.R;

public final class MMetaLayoutEpisodeListMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvEpisodeTitleList;

  @NonNull
  public final HorizontalScrollView hsEpisodeTitleList;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llEpisodelist;

  @NonNull
  public final LinearLayout llTitleListContainer;

  @NonNull
  public final RelativeLayout rlTitleListContainer;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ViewPager vpEpisodeList;

  /**
   * Private so the only way to get an instance is through bind, which has already verified every
   * argument.
   */
  private MMetaLayoutEpisodeListMenuBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvEpisodeTitleList, @NonNull HorizontalScrollView hsEpisodeTitleList,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llEpisodelist, @NonNull LinearLayout llTitleListContainer,
      @NonNull RelativeLayout rlTitleListContainer, @NonNull TextView tvVideoName,
      @NonNull ViewPager vpEpisodeList) {
    this.rootView = rootView;
    this.gvEpisodeTitleList = gvEpisodeTitleList;
    this.hsEpisodeTitleList = hsEpisodeTitleList;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.llEpisodelist = llEpisodelist;
    this.llTitleListContainer = llTitleListContainer;
    this.rlTitleListContainer = rlTitleListContainer;
    this.tvVideoName = tvVideoName;
    this.vpEpisodeList = vpEpisodeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutEpisodeListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutEpisodeListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens via addView below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.m_meta_layout_episode_list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutEpisodeListMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and the first null result leaves the
    // block. For example, a layout missing only iv_right_arrow passes the first three checks and
    // then reports iv_right_arrow.
    missingId: {
      id = R.id.gv_episode_title_list;
      GridView gvEpisodeTitleList = rootView.findViewById(id);
      if (gvEpisodeTitleList == null) {
        break missingId;
      }

      id = R.id.hs_episode_title_list;
      HorizontalScrollView hsEpisodeTitleList = rootView.findViewById(id);
      if (hsEpisodeTitleList == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // llEpisodelist is the root view itself, cast rather than looked up, so it has no ID and is
      // never the view reported missing. If the root is not a LinearLayout, this cast throws
      // ClassCastException after the four earlier lookups have succeeded.
      LinearLayout llEpisodelist = (LinearLayout) rootView;

      id = R.id.ll_title_list_container;
      LinearLayout llTitleListContainer = rootView.findViewById(id);
      if (llTitleListContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_list_container;
      RelativeLayout rlTitleListContainer = rootView.findViewById(id);
      if (rlTitleListContainer == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = rootView.findViewById(id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.vp_episode_list;
      ViewPager vpEpisodeList = rootView.findViewById(id);
      if (vpEpisodeList == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside llEpisodelist, so getRoot() and llEpisodelist
      // return the same object.
      return new MMetaLayoutEpisodeListMenuBinding((LinearLayout) rootView, gvEpisodeTitleList,
          hsEpisodeTitleList, ivLeftArrow, ivRightArrow, llEpisodelist, llTitleListContainer,
          rlTitleListContainer, tvVideoName, vpEpisodeList);
    }
    // The resource name of the last ID tried becomes the exception message; getResourceName throws
    // Resources.NotFoundException if that ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
