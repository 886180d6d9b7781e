/*
 * Gives typed access to the report dialog's views: a RelativeLayout root and fifteen children,
 * among them the cancel and submit buttons, the two issue tabs with their containers, a progress
 * row and a ReportViewPager. inflate builds the tree and passes it to bind, which resolves every
 * ID in a fixed order and constructs the binding only once all of them are found, so a returned
 * binding never holds a null view. The fields are public and final, so callers read them directly
 * instead of searching again.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.player.reportlog.ReportViewPager;

public final class MPlayerLayoutReportDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReportCancel;

  @NonNull
  public final Button btnReportSubmit;

  @NonNull
  public final ImageView ivReportResult;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final LinearLayout layoutTabPlayingIssue;

  @NonNull
  public final LinearLayout layoutTabSubtitleIssue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as the project's ReportViewPager, so callers use its own methods without casting;
   * bind fills it through the generic findViewById.
   */
  @NonNull
  public final ReportViewPager reportContainer;

  @NonNull
  public final LinearLayout reportIssue;

  @NonNull
  public final LinearLayout reportOperation;

  @NonNull
  public final MediumTextView reportTitle;

  @NonNull
  public final RegularTextView tabPlayingIssue;

  @NonNull
  public final RegularTextView tabSubtitleIssue;

  @NonNull
  public final RegularTextView tvExplain;

  /**
   * Private, so instances only come from bind, which has already checked all fifteen children.
   */
  private MPlayerLayoutReportDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReportCancel, @NonNull Button btnReportSubmit,
      @NonNull ImageView ivReportResult, @NonNull LinearLayout layoutProgress,
      @NonNull LinearLayout layoutTab, @NonNull LinearLayout layoutTabPlayingIssue,
      @NonNull LinearLayout layoutTabSubtitleIssue, @NonNull ProgressBar progressBar,
      @NonNull ReportViewPager reportContainer, @NonNull LinearLayout reportIssue,
      @NonNull LinearLayout reportOperation, @NonNull MediumTextView reportTitle,
      @NonNull RegularTextView tabPlayingIssue, @NonNull RegularTextView tabSubtitleIssue,
      @NonNull RegularTextView tvExplain) {
    this.rootView = rootView;
    this.btnReportCancel = btnReportCancel;
    this.btnReportSubmit = btnReportSubmit;
    this.ivReportResult = ivReportResult;
    this.layoutProgress = layoutProgress;
    this.layoutTab = layoutTab;
    this.layoutTabPlayingIssue = layoutTabPlayingIssue;
    this.layoutTabSubtitleIssue = layoutTabSubtitleIssue;
    this.progressBar = progressBar;
    this.reportContainer = reportContainer;
    this.reportIssue = reportIssue;
    this.reportOperation = reportOperation;
    this.reportTitle = reportTitle;
    this.tabPlayingIssue = tabPlayingIssue;
    this.tabSubtitleIssue = tabSubtitleIssue;
    this.tvExplain = tvExplain;
  }

  /**
   * Returns the RelativeLayout type, narrower than the View declared by ViewBinding, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching waits for the addView below, done only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.m_player_layout_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutReportDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so if several views
      // are absent only the first is reported: with both btn_report_cancel and tv_explain missing,
      // the message names btn_report_cancel.
      id = R.id.btn_report_cancel;
      Button btnReportCancel = rootView.findViewById(id);
      if (btnReportCancel == null) {
        break missingId;
      }

      id = R.id.btn_report_submit;
      Button btnReportSubmit = rootView.findViewById(id);
      if (btnReportSubmit == null) {
        break missingId;
      }

      id = R.id.iv_report_result;
      ImageView ivReportResult = rootView.findViewById(id);
      if (ivReportResult == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_tab_playing_issue;
      LinearLayout layoutTabPlayingIssue = rootView.findViewById(id);
      if (layoutTabPlayingIssue == null) {
        break missingId;
      }

      id = R.id.layout_tab_subtitle_issue;
      LinearLayout layoutTabSubtitleIssue = rootView.findViewById(id);
      if (layoutTabSubtitleIssue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report_container;
      // findViewById is generic, so its result is cast to ReportViewPager at this assignment; a
      // view with this ID but another class throws ClassCastException before the null check is
      // reached.
      ReportViewPager reportContainer = rootView.findViewById(id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.report_issue;
      LinearLayout reportIssue = rootView.findViewById(id);
      if (reportIssue == null) {
        break missingId;
      }

      id = R.id.report_operation;
      LinearLayout reportOperation = rootView.findViewById(id);
      if (reportOperation == null) {
        break missingId;
      }

      id = R.id.report_title;
      MediumTextView reportTitle = rootView.findViewById(id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.tab_playing_issue;
      RegularTextView tabPlayingIssue = rootView.findViewById(id);
      if (tabPlayingIssue == null) {
        break missingId;
      }

      id = R.id.tab_subtitle_issue;
      RegularTextView tabSubtitleIssue = rootView.findViewById(id);
      if (tabSubtitleIssue == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      RegularTextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's top
      // element to be a RelativeLayout.
      return new MPlayerLayoutReportDialogBinding((RelativeLayout) rootView, btnReportCancel,
          btnReportSubmit, ivReportResult, layoutProgress, layoutTab, layoutTabPlayingIssue,
          layoutTabSubtitleIssue, progressBar, reportContainer, reportIssue, reportOperation,
          reportTitle, tabPlayingIssue, tabSubtitleIssue, tvExplain);
    }
    // Runs only after a break, when id still holds the failed lookup; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
