/*
 * Holds the RelativeLayout root of an item_details_key_grid layout and its gv_text TextView, so
 * callers reach both without repeated lookups. Both inflate overloads build the tree and end in
 * bind, and the private constructor leaves bind as the only way to get an instance.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class ItemDetailsKeyGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gvText;

  private ItemDetailsKeyGridBinding(@NonNull RelativeLayout rootView, @NonNull TextView gvText) {
    this.rootView = rootView;
    this.gvText = gvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsKeyGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsKeyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout params. The add
    // follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_details_key_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsKeyGridBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id holding the missing view's id, which is then turned
    // into its resource name for the exception.
    missingId: {
      id = R.id.gv_text;
      TextView gvText = rootView.findViewById(id);
      if (gvText == null) {
        break missingId;
      }

      return new ItemDetailsKeyGridBinding((RelativeLayout) rootView, gvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
