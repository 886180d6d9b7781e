/*
 * Callbacks for opening a media item either in full-screen playback or on its detail screen.
 */
package com.cv.media.c.ui.column.ui;

public interface IPlayConfig {
    void openFullScreenPlay(String mediaId);
    void openDetailActivity(String mediaId);
}
