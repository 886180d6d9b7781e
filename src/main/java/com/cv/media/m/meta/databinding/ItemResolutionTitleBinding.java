/*
 * Wraps an item_resolution_title layout, exposing its LinearLayout root through getRoot and the
 * btn_res TextView as a final field. An instance is built only after bind confirms that btn_res
 * exists under the root, whether the root came from inflate or from the caller.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class ItemResolutionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRes;

  private ItemResolutionTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRes) {
    this.rootView = rootView;
    this.btnRes = btnRes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolutionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens first with attaching off, and the view is added to parent afterwards if
    // attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_resolution_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view skip the return and fall through to the exception with
    // id still set.
    missingId: {
      id = R.id.btn_res;
      TextView btnRes = rootView.findViewById(id);
      if (btnRes == null) {
        break missingId;
      }

      return new ItemResolutionTitleBinding((LinearLayout) rootView, btnRes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
