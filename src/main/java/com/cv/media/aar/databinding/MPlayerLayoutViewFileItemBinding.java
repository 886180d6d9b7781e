/*
 * Inflates the m_player_layout_view_file_item layout, or wraps an existing view of it, and exposes
 * its ImageView and TextView as final fields beside the LinearLayout root. Each inflate call
 * passes through bind, which finds the icon, then the name, and throws a NullPointerException
 * naming the first id missing.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutViewFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  private MPlayerLayoutViewFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileIcon, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutViewFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutViewFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply only layout params; when attachToParent
    // is true the view is added below, which fails if parent is null.
    View root = inflater.inflate(R.layout.m_player_layout_view_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutViewFileItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      ImageView fileIcon = rootView.findViewById(R.id.file_icon);
      if (fileIcon == null) {
        id = R.id.file_icon;
        break missingId;
      }

      TextView fileName = rootView.findViewById(R.id.file_name);
      if (fileName == null) {
        id = R.id.file_name;
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MPlayerLayoutViewFileItemBinding((LinearLayout) rootView, fileIcon, fileName);
    }
    // Runs only after a break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
