/*
 * Binds the parent-guide layout resource to three custom text views under a LinearLayout root: one
 * RegularTextViewAlign and two MediumTextViewAlign. inflate creates the tree and defers to bind,
 * which finds each child by id and throws naming the first one missing.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.view.MediumTextViewAlign;
import com.cv.media.m.meta.vod.view.RegularTextViewAlign;

public final class MMetaLayoutParentGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot(); taken by casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextViewAlign tvParentGuideContent;

  @NonNull
  public final MediumTextViewAlign tvParentGuideLevelDesc;

  @NonNull
  public final MediumTextViewAlign tvParentGuideTitle;

  private MMetaLayoutParentGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextViewAlign tvParentGuideContent,
      @NonNull MediumTextViewAlign tvParentGuideLevelDesc,
      @NonNull MediumTextViewAlign tvParentGuideTitle) {
    this.rootView = rootView;
    this.tvParentGuideContent = tvParentGuideContent;
    this.tvParentGuideLevelDesc = tvParentGuideLevelDesc;
    this.tvParentGuideTitle = tvParentGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutParentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutParentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.m_meta_layout_parent_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutParentGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Lookups go content, level description, title, and this order fixes which id is reported when
    // several are absent.
    missingId: {
      id = R.id.tv_parent_guide_content;
      RegularTextViewAlign tvParentGuideContent = rootView.findViewById(id);
      if (tvParentGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_parent_guide_level_desc;
      // findViewById returns the declared type through a generic cast. A view of another class
      // under this id would therefore throw ClassCastException here rather than break.
      MediumTextViewAlign tvParentGuideLevelDesc = rootView.findViewById(id);
      if (tvParentGuideLevelDesc == null) {
        break missingId;
      }

      id = R.id.tv_parent_guide_title;
      MediumTextViewAlign tvParentGuideTitle = rootView.findViewById(id);
      if (tvParentGuideTitle == null) {
        break missingId;
      }

      return new MMetaLayoutParentGuideBinding((LinearLayout) rootView, tvParentGuideContent,
          tvParentGuideLevelDesc, tvParentGuideTitle);
    }
    // Reached only through a break, where id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
