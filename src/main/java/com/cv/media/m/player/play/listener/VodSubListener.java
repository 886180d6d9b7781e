/*
 * Receives subtitle text with its size, colors, load results and focus events. It also supplies
 * playback state, play position, the hosting Activity and PlayInfo, and takes play, pause, hide
 * and report requests.
 */
package com.cv.media.m.player.play.listener;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;

import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.server.model.PlayInfo;

public interface VodSubListener {

    void onSubText(Spanned text);
    void onSubTextStat(SpannableString text);

    void onSubTextSize(int px);
    void onSubTextColor(int color);
    void onSubTextBackgroundColor(int color);

    void onLoadSubSucess(long size);
    void onLoadSubFail(long key);

    void hideSubtitleView();

    long getSize();
    boolean isInPlaybackState();
    int getCurrentPlayPosition();

    void onFocusEventType(FocusEventType eventType);

    void play();
    void pause();

    void onShowReportDialog();

    Activity provideActivity();

    PlayInfo getPlayInfo();

    void onReportVideoControlMenu();
}
