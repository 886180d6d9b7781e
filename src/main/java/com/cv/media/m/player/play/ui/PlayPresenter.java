/*
 * Specialises BasePlayPresenter for PlayActivity by installing a reportListener that opens the
 * issue report dialog. The dialog gets a PlayIssueInfo snapshot built when it opens. It asks the
 * presenter's subtitle helper for the current subtitle and its URL only when it calls the
 * listener.
 */
package com.cv.media.m.player.play.ui;

import android.os.Bundle;

import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.m.player.listener.ReportInfoListener;
import com.cv.media.m.player.reportlog.PlayIssueInfo;
import com.cv.media.m.player.reportlog.ReportDialogFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * The presenter of {@link PlayActivity}: the playback logic of {@link BasePlayPresenter} as it is. Its
 * {@code reportListener} (the player's report entry) opens the issue report for what plays.
 */
public class PlayPresenter extends BasePlayPresenter<PlayActivity> {
    public PlayPresenter(PlayActivity view) {
        super(view);
        // Any argument value opens the same dialog for this view.
        reportListener = mptRptSwitcher -> showReportDialog(view);
    }

    /** ReportDialogFragment; its upload carries the title, the source, the position (as now) and the current subtitle. */
    private void showReportDialog(PlayActivity view) {
        final PlayIssueInfo issue = new PlayIssueInfo();
        issue.setTtid(StringUtils.defaultString(mPlayInfo.getTtid()));
        issue.setSeason(mPlayInfo.getSeason());
        issue.setEpisode(mPlayInfo.getEpisode());
        // These fields prefer the chosen play source and fall back to the PlayInfo resource fields
        // when there is none. The alias and the cid have no fallback and become an empty string
        // and 0. defaultString turns any null into an empty string.
        issue.setResId(StringUtils.defaultString(mPlaySource != null ? mPlaySource.getResId() : mPlayInfo.getResourceId()));
        issue.setResName(StringUtils.defaultString(mPlaySource != null ? mPlaySource.getResName() : mPlayInfo.getResourceName()));
        issue.setAcct(StringUtils.defaultString(mPlaySource != null ? mPlaySource.getAcct() : mPlayInfo.getResourceAccount()));
        issue.setAcctAlias(StringUtils.defaultString(mPlaySource != null ? mPlaySource.getAcctAlias() : null));
        issue.setCid(mPlaySource != null ? mPlaySource.getCid() : 0);
        // Position and duration are captured once, so the report shows where playback stood when
        // the dialog opened.
        issue.setCurrentPosition(view.getVideoView().getCurrentPosition());
        issue.setDuration(view.getVideoView().getDuration());
        ReportDialogFragment dialog = ReportDialogFragment.show(view.getSupportFragmentManager(), new Bundle(), true);
        // Focus events from the dialog go to showFocusBox, which picks the controller button to
        // refocus.
        dialog.setOnFocusEventTypeListener(view::showFocusBox);
        dialog.setReportInfoListener(new ReportInfoListener() {
            @Override
            public PlayIssueInfo getPlayIssueInfo() {
                return issue;
            }

            @Override
            public PlaySubtitlesInfo getCurrentSubInfo() {
                // Read at the moment the dialog asks, not when it opens, so a subtitle change
                // after opening is reflected.
                return mVodSubImpl.getCurrentSubtitle();
            }

            @Override
            public String onSubtitleUrl() {
                return mVodSubImpl.getSubtitlesUrl();
            }
        });
    }
}
