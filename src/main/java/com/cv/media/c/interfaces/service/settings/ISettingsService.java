/*
 * Settings-module contract for reading user preferences: audio language, CDN, player type, region,
 * resolution and trailer options. It also holds wake locks by string key and supplies the settings
 * Fragment.
 */
package com.cv.media.c.interfaces.service.settings;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISettingsService extends IProvider {
    String getAudioLangString(boolean defaultSystemLang);

    String getCdn();

    int getUserPlayerType();

    /**
     * Wake locks are named by a String key, so a release must pass the same key that the matching
     * acquire used.
     */
    void acquireWakeLock(String key);

    void releaseWakeLock(String key);

    String getManualRegion();

    boolean allowTrailerCache();

    boolean allowTrailerAutoPlay();

    boolean isTrailerSoundOn();

    String getResolution();

    Fragment getSettingFragment();
}
