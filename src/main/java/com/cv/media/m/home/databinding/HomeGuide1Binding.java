/*
 * Holds typed references to the views of the home_guide_1 layout: a RelativeLayout root with an
 * arrow image, two styled text views and a LinearLayout. Both inflate overloads build the layout
 * detached and hand it to bind(), which looks up each child by ID and either returns a binding or
 * throws, naming the first ID it could not find.
 */
package com.cv.media.m.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class HomeGuide1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RegularTextView homeGuideMenuTips;

  @NonNull
  public final MediumTextView homeGuideWelcome;

  @NonNull
  public final LinearLayout next1;

  private HomeGuide1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RegularTextView homeGuideMenuTips, @NonNull MediumTextView homeGuideWelcome,
      @NonNull LinearLayout next1) {
    this.rootView = rootView;
    this.arrow = arrow;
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
  public static HomeGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be resolved from it; attaching is done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.home_guide_1, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuide1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block leaves id holding the ID that failed, which lets the
    // code after the block name it; lookups run arrow, menu tips, welcome, next_1 and stop at the
    // first miss.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new HomeGuide1Binding((RelativeLayout) rootView, arrow, homeGuideMenuTips,
          homeGuideWelcome, next1);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
