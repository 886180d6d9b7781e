/*
 * Exposes the subtitle list layout's views as typed final fields: a LinearLayout root, a
 * LinearLayout container, two ProgressBars, two Buttons, a ListView, a RecyclerView, a Switch and
 * two TextViews. Both inflate overloads end in bind, which resolves ten required children by ID in
 * field order. It builds the binding only once all are found, so every field is non-null. Any
 * missing child stops the lookup and throws a NullPointerException naming the first absent ID.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutSubListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noSubtitleHint;

  @NonNull
  public final LinearLayout playerRoot;

  @NonNull
  public final LinearLayout purePlayerLinProcessbar;

  @NonNull
  public final Button purePlayerSubFeedbackBad;

  @NonNull
  public final Button purePlayerSubFeedbackGood;

  @NonNull
  public final ListView purePlayerSubList;

  @NonNull
  public final TextView purePlayerSubName;

  @NonNull
  public final ProgressBar purePlayerSubProcess;

  @NonNull
  public final Switch purePlayerSubSwitch;

  @NonNull
  public final ProgressBar purePlayerSubtitleLoadingBar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Private, so instances come only from bind, whose checks guarantee that every argument is
   * non-null.
   */
  private MPlayerLayoutSubListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noSubtitleHint, @NonNull LinearLayout playerRoot,
      @NonNull LinearLayout purePlayerLinProcessbar, @NonNull Button purePlayerSubFeedbackBad,
      @NonNull Button purePlayerSubFeedbackGood, @NonNull ListView purePlayerSubList,
      @NonNull TextView purePlayerSubName, @NonNull ProgressBar purePlayerSubProcess,
      @NonNull Switch purePlayerSubSwitch, @NonNull ProgressBar purePlayerSubtitleLoadingBar,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.noSubtitleHint = noSubtitleHint;
    this.playerRoot = playerRoot;
    this.purePlayerLinProcessbar = purePlayerLinProcessbar;
    this.purePlayerSubFeedbackBad = purePlayerSubFeedbackBad;
    this.purePlayerSubFeedbackGood = purePlayerSubFeedbackGood;
    this.purePlayerSubList = purePlayerSubList;
    this.purePlayerSubName = purePlayerSubName;
    this.purePlayerSubProcess = purePlayerSubProcess;
    this.purePlayerSubSwitch = purePlayerSubSwitch;
    this.purePlayerSubtitleLoadingBar = purePlayerSubtitleLoadingBar;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own LinearLayout root, not the parent,
    // which bind requires. The parent, if any, only shapes layout params, and addView attaches the
    // root afterwards when asked.
    View root = inflater.inflate(R.layout.m_player_layout_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at the throw it holds the ID being checked when the
    // search stopped. For example, if both pure_player_sub_switch and recycleView are absent, the
    // message names only pure_player_sub_switch, since the switch is checked first.
    missingId: {
      id = R.id.no_subtitle_hint;
      TextView noSubtitleHint = rootView.findViewById(id);
      if (noSubtitleHint == null) {
        break missingId;
      }

      // The root doubles as playerRoot. This cast runs after no_subtitle_hint is found, so a root
      // that is not a LinearLayout and also lacks no_subtitle_hint reports the missing ID instead
      // of a ClassCastException.
      LinearLayout playerRoot = (LinearLayout) rootView;

      id = R.id.pure_player_lin_processbar;
      LinearLayout purePlayerLinProcessbar = rootView.findViewById(id);
      if (purePlayerLinProcessbar == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_feedback_bad;
      Button purePlayerSubFeedbackBad = rootView.findViewById(id);
      if (purePlayerSubFeedbackBad == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_feedback_good;
      Button purePlayerSubFeedbackGood = rootView.findViewById(id);
      if (purePlayerSubFeedbackGood == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_list;
      ListView purePlayerSubList = rootView.findViewById(id);
      if (purePlayerSubList == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_name;
      TextView purePlayerSubName = rootView.findViewById(id);
      if (purePlayerSubName == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_process;
      ProgressBar purePlayerSubProcess = rootView.findViewById(id);
      if (purePlayerSubProcess == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_switch;
      // Switch here is the platform android.widget.Switch. A view with this ID of another type
      // fails with ClassCastException at this assignment rather than at the null check.
      Switch purePlayerSubSwitch = rootView.findViewById(id);
      if (purePlayerSubSwitch == null) {
        break missingId;
      }

      id = R.id.pure_player_subtitle_loading_bar;
      ProgressBar purePlayerSubtitleLoadingBar = rootView.findViewById(id);
      if (purePlayerSubtitleLoadingBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      return new MPlayerLayoutSubListBinding((LinearLayout) rootView, noSubtitleHint, playerRoot,
          purePlayerLinProcessbar, purePlayerSubFeedbackBad, purePlayerSubFeedbackGood,
          purePlayerSubList, purePlayerSubName, purePlayerSubProcess, purePlayerSubSwitch,
          purePlayerSubtitleLoadingBar, recycleView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    // Callers that want to handle a missing view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
