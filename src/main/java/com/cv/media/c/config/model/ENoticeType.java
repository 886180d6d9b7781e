package com.cv.media.c.config.model;

/**
 * Kinds of notice: a plain notice, four ad placements, first-screen background.
 */
public enum ENoticeType {
    NOTICE, // 通知
    AD_BUFFER, // 缓存广告
    AD_PAUSE, // 暂停广告
    AD_SCREENSAVER, // 屏保广告
    AD_BEFORE_PLAY, // 播放前广告
    FIRST_SCREEN, // 首屏背景
}
