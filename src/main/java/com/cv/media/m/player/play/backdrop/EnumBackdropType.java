/*
 * Selects which image list BackdropServiceEx shows: plain backdrops or pause ads.
 */
package com.cv.media.m.player.play.backdrop;

public enum EnumBackdropType {
    /**
     * 背景
     */
    PLAY_BACKDROP,

    /**
     * 暂停广告
     */
    PLAY_PAUSE_AD_BACKDROP;

    private EnumBackdropType() {
    }
}
