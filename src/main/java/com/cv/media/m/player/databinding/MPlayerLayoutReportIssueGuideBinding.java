/*
 * Gives typed access to the report issue guide layout: a FrameLayout root with one Button and two
 * TextViews. Each inflate overload passes its tree to bind. bind confirms the three views exist
 * before calling the private constructor, so no field is null on a returned binding.
 */
package com.cv.media.m.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutReportIssueGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The button, content and title IDs are shared with the other guide layouts. Lookups are scoped
   * to this binding's root, so another guide elsewhere in the window is not picked up.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private MPlayerLayoutReportIssueGuideBinding(@NonNull FrameLayout rootView,
      @NonNull Button button, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutReportIssueGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are ignored and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutReportIssueGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; the addView below attaches the root and must not be
    // reached with a null parent.
    View root = inflater.inflate(R.layout.m_player_layout_report_issue_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutReportIssueGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button;
      // findViewById searches the whole subtree, root included, and the assignment casts, so a
      // non-Button view under this ID throws ClassCastException.
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new MPlayerLayoutReportIssueGuideBinding((FrameLayout) rootView, button, content,
          title);
    }
    // Example: with button and content present but title absent, id is left at R.id.title, and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
