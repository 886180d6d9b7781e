/*
 * Host side of PurePlayChecker. It receives one call per status shown plus speed and stats
 * updates, and it supplies the video view to sample and the activity for the network dialog.
 */
package com.cv.media.m.player.play;

import android.app.Activity;

import com.cv.media.m.player.play.ui.BaseMediaPlayer;

public interface PurePlayCheckerCallback {
    void onShowPlayStatus();

    void onShowPauseStatus();

    void onShowBufferingStatus();

    void onShowNetworkCheckStatus();

    void onShowSeekingStatus();

    void onShowErrorView(int mrtClientStatus, boolean needSockctError);

    void onUpdateNetworkSpeed(int speed);

    void onUpdateStatView();

    BaseMediaPlayer getVideoView();

    Activity provideActivity();
}
