/*
 * Holds typed references to the views of an award detail container layout: a LinearLayout root, a
 * nested LinearLayout and a MediumTextView. Both inflate overloads build the view tree and then
 * hand it to bind. A caller can also pass an already inflated view straight to bind. bind resolves
 * each child by ID and throws as soon as one is absent.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;

public final class MMetaLayoutAwardDetailContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAwardDetailContainer;

  @NonNull
  public final MediumTextView tvAwardEventName;

  private MMetaLayoutAwardDetailContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAwardDetailContainer, @NonNull MediumTextView tvAwardEventName) {
    this.rootView = rootView;
    this.llAwardDetailContainer = llAwardDetailContainer;
    this.tvAwardEventName = tvAwardEventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutAwardDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutAwardDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so parent only supplies layout parameters; the
    // view is attached by hand below, which means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.m_meta_layout_award_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutAwardDetailContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID that was looked up last, so when a lookup fails and the block is left
    // early, the exception after it names that exact view.
    missingId: {
      id = R.id.ll_award_detail_container;
      LinearLayout llAwardDetailContainer = rootView.findViewById(id);
      if (llAwardDetailContainer == null) {
        break missingId;
      }

      id = R.id.tv_award_event_name;
      MediumTextView tvAwardEventName = rootView.findViewById(id);
      if (tvAwardEventName == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException here
      // even when both children were found.
      return new MMetaLayoutAwardDetailContainerBinding((LinearLayout) rootView,
          llAwardDetailContainer, tvAwardEventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
