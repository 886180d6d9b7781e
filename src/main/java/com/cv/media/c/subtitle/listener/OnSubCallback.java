/*
 * Lets subtitle code query the host's playback state and report the chosen subtitle's id and
 * language.
 */
package com.cv.media.c.subtitle.listener;


public interface OnSubCallback {
    boolean isAdminMode();

    void onSubtitleSelected(String subId, String language);

    long getSize();

    boolean isInPlaybackState();

    int getCurrentPlayPosition();
}
