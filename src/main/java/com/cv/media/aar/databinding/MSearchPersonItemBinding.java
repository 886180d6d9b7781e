/*
 * Binds the three child views of m_search_person_item under a RelativeLayout root: a TextView, a
 * poster ImageView and a plain mask View. Both inflate overloads inflate the layout without
 * letting the inflater attach it and pass the root to bind. bind checks each id and throws on the
 * first one missing, and only then does the private constructor store the references.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MSearchPersonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPoster;

  /**
   * Held as a plain View, so no cast is applied and a view of any type with the id
   * view_mask_gradient is accepted.
   */
  @NonNull
  public final View viewMaskGradient;

  private MSearchPersonItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView videoName,
      @NonNull ImageView videoPoster, @NonNull View viewMaskGradient) {
    this.rootView = rootView;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
    this.viewMaskGradient = viewMaskGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MSearchPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. If attachToParent is true, the parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static MSearchPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_search_person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSearchPersonItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If video_name exists but video_poster does not, id stays at R.id.video_poster and
    // view_mask_gradient is never searched.
    missingId: {
      id = R.id.video_name;
      TextView videoName = (TextView) rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = (ImageView) rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.view_mask_gradient;
      View viewMaskGradient = rootView.findViewById(id);
      if (viewMaskGradient == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only after all three children are found, and
      // fails with ClassCastException for any other root type.
      return new MSearchPersonItemBinding((RelativeLayout) rootView, videoName, videoPoster,
          viewMaskGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
