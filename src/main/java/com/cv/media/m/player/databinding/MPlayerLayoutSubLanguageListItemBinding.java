/*
 * Exposes the sub language list item layout, a LinearLayout root with one RegularTextView, through
 * a typed final field. inflate builds the views and bind finds the text view by ID, returning a
 * binding or throwing if it is absent.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutSubLanguageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView purePlayerSubsListItem;

  private MPlayerLayoutSubLanguageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView purePlayerSubsListItem) {
    this.rootView = rootView;
    this.purePlayerSubsListItem = purePlayerSubsListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubLanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater never attaches it. addView
    // does that only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.m_player_layout_sub_language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubLanguageListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pure_player_subs_list_item;
      // A view with this ID that is not a RegularTextView throws ClassCastException from the
      // assignment. A missing one breaks to the throw, which names pure_player_subs_list_item.
      RegularTextView purePlayerSubsListItem = rootView.findViewById(id);
      if (purePlayerSubsListItem == null) {
        break missingId;
      }

      return new MPlayerLayoutSubLanguageListItemBinding((LinearLayout) rootView,
          purePlayerSubsListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
