/*
 * Reports a vote on a PlaySubtitlesInfo together with the points given.
 */
package com.cv.media.c.subtitle.listener;

import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;

public interface OnSubVotedListener {
    void onVoted(PlaySubtitlesInfo playSubtitlesInfo, int points);
}
