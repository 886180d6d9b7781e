/*
 * Binds the filter-item layout by inflating layout_filter_item and finding its content ListView
 * and its title TextView, which are kept with the LinearLayout root. bind checks the two views in
 * a fixed order and builds the binding only when both exist. Otherwise it throws, naming the first
 * view that is absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class LayoutFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvFilterContent;

  @NonNull
  public final TextView tvFilterTitle;

  private LayoutFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvFilterContent, @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    this.lvFilterContent = lvFilterContent;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params. Attaching is done by addView afterwards, so
    // a true attachToParent with a null parent fails.
    View root = inflater.inflate(R.layout.layout_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error. If both views are absent, the message names
    // lv_filter_content, because the break happens before tv_filter_title is tried.
    missingId: {
      id = R.id.lv_filter_content;
      ListView lvFilterContent = rootView.findViewById(id);
      if (lvFilterContent == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = rootView.findViewById(id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      return new LayoutFilterItemBinding((LinearLayout) rootView, lvFilterContent, tvFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
