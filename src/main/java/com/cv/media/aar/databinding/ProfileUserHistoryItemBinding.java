/*
 * Binds profile_user_history_item: a LinearLayout root with a delete ImageView, a RoundImageView
 * poster, two MediumTextViews, a RegularTextView and a ProgressBar. Both inflate overloads pass
 * the fresh root to bind. bind looks up the six children in order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first absent id.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.image.RoundImageView;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;

public final class ProfileUserHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final MediumTextView userVideoName;

  @NonNull
  public final RoundImageView userVideoPoster;

  @NonNull
  public final MediumTextView userVideoSeason;

  @NonNull
  public final RegularTextView userVideoTime;

  /**
   * Exposed as a plain ProgressBar, so its range and value are set through the standard
   * ProgressBar methods.
   */
  @NonNull
  public final ProgressBar watchProcess;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private ProfileUserHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteIcon, @NonNull MediumTextView userVideoName,
      @NonNull RoundImageView userVideoPoster, @NonNull MediumTextView userVideoSeason,
      @NonNull RegularTextView userVideoTime, @NonNull ProgressBar watchProcess) {
    this.rootView = rootView;
    this.ivDeleteIcon = ivDeleteIcon;
    this.userVideoName = userVideoName;
    this.userVideoPoster = userVideoPoster;
    this.userVideoSeason = userVideoSeason;
    this.userVideoTime = userVideoTime;
    this.watchProcess = watchProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind must receive,
    // rather than the parent.
    View root = inflater.inflate(R.layout.profile_user_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileUserHistoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // id is reassigned before every lookup so that a break leaves it on the view that failed. If
    // watch_process alone is missing, five lookups pass and id ends as R.id.watch_process.
    missingId: {
      id = R.id.iv_delete_icon;
      ImageView ivDeleteIcon = rootView.findViewById(id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.user_video_name;
      MediumTextView userVideoName = rootView.findViewById(id);
      if (userVideoName == null) {
        break missingId;
      }

      id = R.id.user_video_poster;
      RoundImageView userVideoPoster = rootView.findViewById(id);
      if (userVideoPoster == null) {
        break missingId;
      }

      id = R.id.user_video_season;
      MediumTextView userVideoSeason = rootView.findViewById(id);
      if (userVideoSeason == null) {
        break missingId;
      }

      id = R.id.user_video_time;
      RegularTextView userVideoTime = rootView.findViewById(id);
      if (userVideoTime == null) {
        break missingId;
      }

      id = R.id.watch_process;
      // The generic findViewById casts at this assignment, so a view with this id that is not a
      // ProgressBar throws ClassCastException.
      ProgressBar watchProcess = rootView.findViewById(id);
      if (watchProcess == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException even if all
      // children exist.
      return new ProfileUserHistoryItemBinding((LinearLayout) rootView, ivDeleteIcon, userVideoName,
          userVideoPoster, userVideoSeason, userVideoTime, watchProcess);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
