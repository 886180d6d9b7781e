/*
 * Wraps a layout whose root is a single LabelView and which has no child references, so binding
 * only checks for null and casts the root.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.list.widget.LabelView;

public final class MMetaLayoutVideoRateTagTextBinding implements ViewBinding {
  @NonNull
  private final LabelView rootView;

  private MMetaLayoutVideoRateTagTextBinding(@NonNull LabelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LabelView getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaLayoutVideoRateTagTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaLayoutVideoRateTagTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_layout_video_rate_tag_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaLayoutVideoRateTagTextBinding bind(@NonNull View rootView) {
    // This explicit guard gives a NullPointerException whose message is the parameter name. With
    // no findViewById call in this method, a null root would otherwise surface only at a later
    // use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new MMetaLayoutVideoRateTagTextBinding((LabelView) rootView);
  }
}
