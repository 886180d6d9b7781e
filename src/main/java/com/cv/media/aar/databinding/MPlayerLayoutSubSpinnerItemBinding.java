/*
 * Binds one spinner row layout: a RelativeLayout root holding an ImageView and a RegularTextView.
 * inflate builds the row and passes it to bind. bind looks up both children and returns a binding
 * only when both exist; otherwise it throws with the missing view's resource name.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutSubSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgValorLogo;

  @NonNull
  public final RegularTextView subsSpinnerItem;

  private MPlayerLayoutSubSpinnerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgValorLogo, @NonNull RegularTextView subsSpinnerItem) {
    this.rootView = rootView;
    this.imgValorLogo = imgValorLogo;
    this.subsSpinnerItem = subsSpinnerItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The addView below does, and it needs a non-null parent when
    // attachToParent is true; the one-argument overload always passes null with false.
    View root = inflater.inflate(R.layout.m_player_layout_sub_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubSpinnerItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id set.
    int id;
    // Example: if img_valor_logo is missing, the break happens with id still set to it, and
    // subs_spinner_item is never searched for.
    missingId: {
      id = R.id.img_valor_logo;
      ImageView imgValorLogo = rootView.findViewById(id);
      if (imgValorLogo == null) {
        break missingId;
      }

      id = R.id.subs_spinner_item;
      RegularTextView subsSpinnerItem = rootView.findViewById(id);
      if (subsSpinnerItem == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here, not the missing-view message.
      return new MPlayerLayoutSubSpinnerItemBinding((RelativeLayout) rootView, imgValorLogo,
          subsSpinnerItem);
    }
    // getResourceName turns the stored id into its full resource name. The resulting
    // NullPointerException therefore reports the name of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
