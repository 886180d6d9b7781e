/*
 * Binds the resolution-item layout, a LinearLayout root carrying one bold label, to typed fields.
 * Both inflate overloads call bind, which throws if the label is missing and otherwise returns an
 * instance with every field set.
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
import com.cv.media.c.ui.textview.BoldTextView;

public final class MPlayerLayoutVodDialogResolutionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView btnText;

  /**
   * Same object as rootView, because bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout layoutText;

  private MPlayerLayoutVodDialogResolutionItemBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTextView btnText, @NonNull LinearLayout layoutText) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.layoutText = layoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutVodDialogResolutionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutVodDialogResolutionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned, not parent, so bind receives the
    // layout it expects.
    View root = inflater.inflate(R.layout.m_player_layout_vod_dialog_resolution_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutVodDialogResolutionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      id = R.id.btn_text;
      BoldTextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      // No lookup happens here, so no null check follows and id still holds the label's ID; a root
      // that is not a LinearLayout fails with ClassCastException at this cast instead.
      LinearLayout layoutText = (LinearLayout) rootView;

      return new MPlayerLayoutVodDialogResolutionItemBinding((LinearLayout) rootView, btnText,
          layoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
