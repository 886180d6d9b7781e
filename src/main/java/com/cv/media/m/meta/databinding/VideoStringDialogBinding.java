/*
 * Holds the title and content text views of a dialog layout rooted in a LinearLayout. inflate
 * builds the tree and passes it to bind, which resolves both views once. If either is missing,
 * bind throws NullPointerException naming the first missing id instead of returning a partly
 * filled holder.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class VideoStringDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView videoContent;

  @NonNull
  public final RegularTextView videoTitle;

  private VideoStringDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView videoContent, @NonNull RegularTextView videoTitle) {
    this.rootView = rootView;
    this.videoContent = videoContent;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoStringDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoStringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the parent's layout
    // parameters on the root, while attachment follows the caller's flag.
    View root = inflater.inflate(R.layout.video_string_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoStringDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.video_content;
      RegularTextView videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_title;
      RegularTextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new VideoStringDialogBinding((LinearLayout) rootView, videoContent, videoTitle);
    }
    // Reached only after a break, when id still holds the id that findViewById could not resolve.
    // For example, it holds video_title when only the content view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
