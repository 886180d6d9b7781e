/*
 * Binds the play-from-beginning tips layout, a LinearLayout root holding one ImageView and one
 * RegularTextView. Both inflate methods build the tree from
 * R.layout.m_player_layout_play_from_beginning_tips and pass it to bind. bind checks the two
 * children in order and throws a NullPointerException naming the first one that is absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutPlayFromBeginningTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playFromBeginningTipsIv;

  @NonNull
  public final RegularTextView playFromBeginningTipsTxt;

  /**
   * Private, so instances come only from bind, which has already checked both children.
   */
  private MPlayerLayoutPlayFromBeginningTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playFromBeginningTipsIv,
      @NonNull RegularTextView playFromBeginningTipsTxt) {
    this.rootView = rootView;
    this.playFromBeginningTipsIv = playFromBeginningTipsIv;
    this.playFromBeginningTipsTxt = playFromBeginningTipsTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutPlayFromBeginningTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutPlayFromBeginningTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.m_player_layout_play_from_beginning_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutPlayFromBeginningTipsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, if the image is missing, the exception names
    // play_from_beginning_tips_iv rather than the text view's id.
    int id;
    missingId: {
      id = R.id.play_from_beginning_tips_iv;
      ImageView playFromBeginningTipsIv = rootView.findViewById(id);
      if (playFromBeginningTipsIv == null) {
        break missingId;
      }

      id = R.id.play_from_beginning_tips_txt;
      RegularTextView playFromBeginningTipsTxt = rootView.findViewById(id);
      if (playFromBeginningTipsTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after both lookups succeed.
      return new MPlayerLayoutPlayFromBeginningTipsBinding((LinearLayout) rootView,
          playFromBeginningTipsIv, playFromBeginningTipsTxt);
    }
    // Reached only through a break out of the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
