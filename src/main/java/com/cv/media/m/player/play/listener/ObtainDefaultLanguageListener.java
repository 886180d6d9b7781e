/*
 * Supplies a default language as a string on request.
 */
package com.cv.media.m.player.play.listener;

public interface ObtainDefaultLanguageListener {
    String getDefaultLanguage();
}
