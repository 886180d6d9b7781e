/*
 * Lists the dialogs whose back action is reported as a focus event.
 */
package com.cv.media.c.common;

public enum FocusEventType {
    EPISODE_DIALOG_BACK,
    REPORT_ISSUE_DIALOG_BACK,
    SUBTITLES_DIALOG_BACK
}
