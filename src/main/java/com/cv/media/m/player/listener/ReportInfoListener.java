/*
 * Lets a caller fetch the current play-issue info, active subtitle info and subtitle URL on
 * demand.
 */
package com.cv.media.m.player.listener;

import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.m.player.reportlog.PlayIssueInfo;

public interface ReportInfoListener {

    PlayIssueInfo getPlayIssueInfo();

    PlaySubtitlesInfo getCurrentSubInfo();

    String onSubtitleUrl();

}
