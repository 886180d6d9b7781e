package com.cv.media.m.player.play.ui;

/** The presenter of {@link PlayActivity}: the playback logic of {@link BasePlayPresenter} as it is. */
public class PlayPresenter extends BasePlayPresenter<PlayActivity> {
    public PlayPresenter(PlayActivity view) {
        super(view);
    }
}
