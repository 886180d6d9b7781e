/*
 * Binds a layout_star_info view tree with a RelativeLayout root, one ImageView and seven text
 * views of two custom classes, RegularTextView and MediumTextView. bind resolves the eight
 * children by id in a fixed sequence and aborts at the first that cannot be found, reporting it by
 * resource name. inflate creates the tree, optionally attaches it to a parent, and defers to bind,
 * so both paths apply the same checks.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class LayoutStarInfoBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPersonPoster;

  @NonNull
  public final RegularTextView tvPersonAwards;

  @NonNull
  public final RegularTextView tvPersonBirth;

  @NonNull
  public final RegularTextView tvPersonIntroduceContent;

  @NonNull
  public final MediumTextView tvPersonIntroduceTitle;

  @NonNull
  public final RegularTextView tvPersonMeter;

  @NonNull
  public final MediumTextView tvPersonName;

  @NonNull
  public final RegularTextView tvPersonReadMore;

  private LayoutStarInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPersonPoster, @NonNull RegularTextView tvPersonAwards,
      @NonNull RegularTextView tvPersonBirth, @NonNull RegularTextView tvPersonIntroduceContent,
      @NonNull MediumTextView tvPersonIntroduceTitle, @NonNull RegularTextView tvPersonMeter,
      @NonNull MediumTextView tvPersonName, @NonNull RegularTextView tvPersonReadMore) {
    this.rootView = rootView;
    this.ivPersonPoster = ivPersonPoster;
    this.tvPersonAwards = tvPersonAwards;
    this.tvPersonBirth = tvPersonBirth;
    this.tvPersonIntroduceContent = tvPersonIntroduceContent;
    this.tvPersonIntroduceTitle = tvPersonIntroduceTitle;
    this.tvPersonMeter = tvPersonMeter;
    this.tvPersonName = tvPersonName;
    this.tvPersonReadMore = tvPersonReadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation: the inflater gets false, and addView below runs only
    // when requested, needing a non-null parent.
    View root = inflater.inflate(R.layout.layout_star_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every id assignment comes before its lookup, so a break leaves id pointing at the child that
    // failed.
    missingId: {
      id = R.id.iv_person_poster;
      ImageView ivPersonPoster = rootView.findViewById(id);
      if (ivPersonPoster == null) {
        break missingId;
      }

      id = R.id.tv_person_awards;
      RegularTextView tvPersonAwards = rootView.findViewById(id);
      if (tvPersonAwards == null) {
        break missingId;
      }

      id = R.id.tv_person_birth;
      RegularTextView tvPersonBirth = rootView.findViewById(id);
      if (tvPersonBirth == null) {
        break missingId;
      }

      id = R.id.tv_person_introduce_content;
      RegularTextView tvPersonIntroduceContent = rootView.findViewById(id);
      if (tvPersonIntroduceContent == null) {
        break missingId;
      }

      id = R.id.tv_person_introduce_title;
      // Two of the children are MediumTextView and the rest RegularTextView; a layout that
      // declares a different class under these ids fails with ClassCastException at the lookup.
      MediumTextView tvPersonIntroduceTitle = rootView.findViewById(id);
      if (tvPersonIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tv_person_meter;
      RegularTextView tvPersonMeter = rootView.findViewById(id);
      if (tvPersonMeter == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      MediumTextView tvPersonName = rootView.findViewById(id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_person_readMore;
      RegularTextView tvPersonReadMore = rootView.findViewById(id);
      if (tvPersonReadMore == null) {
        break missingId;
      }

      // Reaching this line means all eight children were found; the root cast assumes a
      // RelativeLayout.
      return new LayoutStarInfoBinding((RelativeLayout) rootView, ivPersonPoster, tvPersonAwards,
          tvPersonBirth, tvPersonIntroduceContent, tvPersonIntroduceTitle, tvPersonMeter,
          tvPersonName, tvPersonReadMore);
    }
    // For example, if tv_person_birth is absent, ivPersonPoster and tvPersonAwards have already
    // been found, id equals R.id.tv_person_birth, and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
