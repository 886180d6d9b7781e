/*
 * Base FrameLayout for player views. The four constructors pass straight through to FrameLayout,
 * and subclasses report the player state, position and cache description through the three
 * abstract getters.
 */
package com.cv.media.m.player.play.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A player view: its player state (330 idle, 331 error, 332 preparing, 333 prepared, 334 playing,
 * 335 paused, 336 completed), position and cache description.
 */
public abstract class BaseMediaPlayer extends FrameLayout {
    public BaseMediaPlayer(Context context) {
        super(context);
    }

    public BaseMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns one of the state codes listed on the class.
     */
    public abstract int getCurrentPlayerState();

    public abstract int getCurrentPosition();

    /**
     * Free-form text describing the cache, for the subclass to fill in.
     */
    public abstract String cacheInfo();
}
