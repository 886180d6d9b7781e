/*
 * Wraps layout m_meta_dialog_details_rating so its one required child, a RatingBarView, is
 * reachable as a typed field beside the LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up the child and either returns a new instance or throws a
 * NullPointerException naming the missing id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.RatingBarView;

public final class MMetaDialogDetailsRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBarView tvDetailsVideoRating;

  private MMetaDialogDetailsRatingBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBarView tvDetailsVideoRating) {
    this.rootView = rootView;
    this.tvDetailsVideoRating = tvDetailsVideoRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MMetaDialogDetailsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaDialogDetailsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_meta_dialog_details_rating, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MMetaDialogDetailsRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_details_video_rating;
      RatingBarView tvDetailsVideoRating = rootView.findViewById(id);
      if (tvDetailsVideoRating == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast even though the child
      // was found.
      return new MMetaDialogDetailsRatingBinding((LinearLayout) rootView, tvDetailsVideoRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
