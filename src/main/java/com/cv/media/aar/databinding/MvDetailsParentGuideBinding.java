/*
 * Wraps the mv_details_parent_guide layout, a RelativeLayout holding two TextViews and a ListView,
 * so callers reach those views through typed fields. Inflating and binding follow one path:
 * inflate builds the tree, attaches it to the parent only when asked, and passes it to bind. bind
 * must find all three children before construction.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MvDetailsParentGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lvMvNoContent;

  @NonNull
  public final ListView lvMvParentGuide;

  @NonNull
  public final TextView tvMvParentGuideTitle;

  private MvDetailsParentGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lvMvNoContent, @NonNull ListView lvMvParentGuide,
      @NonNull TextView tvMvParentGuideTitle) {
    this.rootView = rootView;
    this.lvMvNoContent = lvMvNoContent;
    this.lvMvParentGuide = lvMvParentGuide;
    this.tvMvParentGuideTitle = tvMvParentGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvDetailsParentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvDetailsParentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mv_details_parent_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvDetailsParentGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    // Lookups run in field order and stop at the first null. If only tv_mv_parent_guide_title is
    // absent, the two earlier finds succeed and id ends as that title's ID.
    missingId: {
      id = R.id.lv_mv_no_content;
      TextView lvMvNoContent = rootView.findViewById(id);
      if (lvMvNoContent == null) {
        break missingId;
      }

      id = R.id.lv_mv_parent_guide;
      ListView lvMvParentGuide = rootView.findViewById(id);
      if (lvMvParentGuide == null) {
        break missingId;
      }

      id = R.id.tv_mv_parent_guide_title;
      TextView tvMvParentGuideTitle = rootView.findViewById(id);
      if (tvMvParentGuideTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; otherwise the cast throws instead of the
      // missing-view error.
      return new MvDetailsParentGuideBinding((RelativeLayout) rootView, lvMvNoContent,
          lvMvParentGuide, tvMvParentGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
