package com.cv.media.c.player;

/** Chooses the player type for a stream format. */
public interface PlayerPickerManager {
    int getPlayerType(String format, int defaultPlayerType);
}
