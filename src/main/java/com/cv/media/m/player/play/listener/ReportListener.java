/*
 * Receives the boolean mptRptSwitcher when a report occurs.
 */
package com.cv.media.m.player.play.listener;

public interface ReportListener {

    void onReport(boolean mptRptSwitcher);
}
