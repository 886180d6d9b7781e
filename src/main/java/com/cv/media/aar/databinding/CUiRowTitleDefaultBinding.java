/*
 * Binds the image, title and subtitle views of c_ui_row_title_default, whose root must be a
 * RelativeLayout. The inflate overloads build a separate tree, optionally add it to a parent, and
 * pass its root to bind. bind either returns a full binding or throws for the first id it cannot
 * find.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class CUiRowTitleDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cUiRowHeaderImg;

  @NonNull
  public final RegularTextView cUiRowHeaderSubTitle;

  @NonNull
  public final MediumTextView cUiRowHeaderTitle;

  private CUiRowTitleDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cUiRowHeaderImg, @NonNull RegularTextView cUiRowHeaderSubTitle,
      @NonNull MediumTextView cUiRowHeaderTitle) {
    this.rootView = rootView;
    this.cUiRowHeaderImg = cUiRowHeaderImg;
    this.cUiRowHeaderSubTitle = cUiRowHeaderSubTitle;
    this.cUiRowHeaderTitle = cUiRowHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiRowTitleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiRowTitleDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the layout params fit its type. Attaching is left to addView, so the
    // returned root is the layout's own root. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.c_ui_row_title_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiRowTitleDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, subtitle, title. A break leaves id at the failed lookup for the message
    // below.
    missingId: {
      id = R.id.c_ui_row_header_img;
      ImageView cUiRowHeaderImg = (ImageView) rootView.findViewById(id);
      if (cUiRowHeaderImg == null) {
        break missingId;
      }

      id = R.id.c_ui_row_header_sub_title;
      RegularTextView cUiRowHeaderSubTitle = (RegularTextView) rootView.findViewById(id);
      if (cUiRowHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.c_ui_row_header_title;
      MediumTextView cUiRowHeaderTitle = (MediumTextView) rootView.findViewById(id);
      if (cUiRowHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the caller of bind to pass a RelativeLayout; any other root throws
      // ClassCastException.
      return new CUiRowTitleDefaultBinding((RelativeLayout) rootView, cUiRowHeaderImg,
          cUiRowHeaderSubTitle, cUiRowHeaderTitle);
    }
    // Resolves the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
