/*
 * Supplies the current PlayInfo, accepts a chosen URL source with its CloudPlaySource, and
 * receives onResDialogDismiss.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.PlayInfo;

public interface PlaySourceAction {

    PlayInfo getPlayInfo();

    void accept(String urlSource, CloudPlaySource cloudPlaySource);

    void onResDialogDismiss();
}
