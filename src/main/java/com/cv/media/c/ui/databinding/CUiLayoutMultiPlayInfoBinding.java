/*
 * Wraps the c_ui_layout_multi_play_info layout so callers hold direct references to its seven
 * required child views. inflate builds the tree from the layout resource and passes it to bind,
 * which looks up each ID in a fixed order and stores the results in final fields. The first
 * missing view ends the lookups and causes a NullPointerException naming its ID, so a returned
 * binding has every field set.
 */
package com.cv.media.c.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

@SuppressWarnings("javadoc")
public final class CUiLayoutMultiPlayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cUiInfoLayout;

  @NonNull
  public final RegularTextView cUiPlayAudio;

  @NonNull
  public final RegularTextView cUiPlayInfo;

  @NonNull
  public final TextView cUiPlayName;

  @NonNull
  public final RegularTextView cUiPlaySt;

  @NonNull
  public final RegularTextView cUiPlayVideoDescribe;

  @NonNull
  public final TextView cUiTrailerGraded;

  /**
   * Private; instances come only from bind, with each argument already checked for null.
   */
  private CUiLayoutMultiPlayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cUiInfoLayout, @NonNull RegularTextView cUiPlayAudio,
      @NonNull RegularTextView cUiPlayInfo, @NonNull TextView cUiPlayName,
      @NonNull RegularTextView cUiPlaySt, @NonNull RegularTextView cUiPlayVideoDescribe,
      @NonNull TextView cUiTrailerGraded) {
    this.rootView = rootView;
    this.cUiInfoLayout = cUiInfoLayout;
    this.cUiPlayAudio = cUiPlayAudio;
    this.cUiPlayInfo = cUiPlayInfo;
    this.cUiPlayName = cUiPlayName;
    this.cUiPlaySt = cUiPlaySt;
    this.cUiPlayVideoDescribe = cUiPlayVideoDescribe;
    this.cUiTrailerGraded = cUiTrailerGraded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUiLayoutMultiPlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUiLayoutMultiPlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root while the parent still
    // shapes its layout params; attachment is done by hand below.
    View root = inflater.inflate(R.layout.c_ui_layout_multi_play_info, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUiLayoutMultiPlayInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Lookups run in order, and the first null breaks out of this block; only the return at its
    // end produces a binding.
    missingId: {
      id = R.id.c_ui_info_layout;
      // findViewById searches the whole subtree under rootView, so nested views are found as well
      // as direct children.
      LinearLayout cUiInfoLayout = rootView.findViewById(id);
      if (cUiInfoLayout == null) {
        break missingId;
      }

      id = R.id.c_ui_play_audio;
      RegularTextView cUiPlayAudio = rootView.findViewById(id);
      if (cUiPlayAudio == null) {
        break missingId;
      }

      id = R.id.c_ui_play_info;
      RegularTextView cUiPlayInfo = rootView.findViewById(id);
      if (cUiPlayInfo == null) {
        break missingId;
      }

      id = R.id.c_ui_play_name;
      TextView cUiPlayName = rootView.findViewById(id);
      if (cUiPlayName == null) {
        break missingId;
      }

      id = R.id.c_ui_play_st;
      RegularTextView cUiPlaySt = rootView.findViewById(id);
      if (cUiPlaySt == null) {
        break missingId;
      }

      // Example: if all views before this one are present but c_ui_play_video_describe is not, the
      // break leaves id at this value and the later c_ui_trailer_graded check never runs.
      id = R.id.c_ui_play_video_describe;
      RegularTextView cUiPlayVideoDescribe = rootView.findViewById(id);
      if (cUiPlayVideoDescribe == null) {
        break missingId;
      }

      id = R.id.c_ui_trailer_graded;
      TextView cUiTrailerGraded = rootView.findViewById(id);
      if (cUiTrailerGraded == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all seven lookups succeed.
      return new CUiLayoutMultiPlayInfoBinding((LinearLayout) rootView, cUiInfoLayout, cUiPlayAudio,
          cUiPlayInfo, cUiPlayName, cUiPlaySt, cUiPlayVideoDescribe, cUiTrailerGraded);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
