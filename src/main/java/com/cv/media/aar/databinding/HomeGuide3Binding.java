/*
 * Binds the home_guide_3 layout, whose root is a RelativeLayout, to typed fields for a menu-tips
 * text, a welcome text and the next_1 container. Both inflate overloads inflate the layout and
 * hand its root to bind. bind finds each child by id and constructs the holder only when all three
 * exist, so no field is ever null. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class HomeGuide3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTextView homeGuideMenuTips;

  @NonNull
  public final MediumTextView homeGuideWelcome;

  @NonNull
  public final LinearLayout next1;

  private HomeGuide3Binding(@NonNull RelativeLayout rootView,
      @NonNull RegularTextView homeGuideMenuTips, @NonNull MediumTextView homeGuideWelcome,
      @NonNull LinearLayout next1) {
    this.rootView = rootView;
    this.homeGuideMenuTips = homeGuideMenuTips;
    this.homeGuideWelcome = homeGuideWelcome;
    this.next1 = next1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.home_guide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuide3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming that view, so the thrown message reports only
    // the first absent child. For example, a missing next_1 with the other two present is reported
    // as next_1.
    missingId: {
      id = R.id.home_guide_menu_tips;
      RegularTextView homeGuideMenuTips = rootView.findViewById(id);
      if (homeGuideMenuTips == null) {
        break missingId;
      }

      id = R.id.home_guide_welcome;
      MediumTextView homeGuideWelcome = rootView.findViewById(id);
      if (homeGuideWelcome == null) {
        break missingId;
      }

      id = R.id.next_1;
      LinearLayout next1 = rootView.findViewById(id);
      if (next1 == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout and otherwise throws
      // ClassCastException.
      return new HomeGuide3Binding((RelativeLayout) rootView, homeGuideMenuTips, homeGuideWelcome,
          next1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
