/*
 * Wraps the c_ui_layout_filter_content_item layout, whose LinearLayout root must contain a single
 * required TextView. inflate builds the tree and hands it to bind, which finds that view or throws
 * a NullPointerException naming its ID.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

@SuppressWarnings("javadoc")
public final class CUiLayoutFilterContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilterContent;

  /**
   * Only bind calls this, and only after it has found the text view.
   */
  private CUiLayoutFilterContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFilterContent) {
    this.rootView = rootView;
    this.tvFilterContent = tvFilterContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiLayoutFilterContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiLayoutFilterContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the root, not the parent, comes back for bind;
    // attaching happens separately just below.
    View root = inflater.inflate(R.layout.c_ui_layout_filter_content_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiLayoutFilterContentItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the failure path below can report it.
    int id;
    missingId: {
      id = R.id.tv_filter_content;
      TextView tvFilterContent = rootView.findViewById(id);
      if (tvFilterContent == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new CUiLayoutFilterContentItemBinding((LinearLayout) rootView, tvFilterContent);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
