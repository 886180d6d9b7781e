/*
 * An ARouter service at /settings/s_service. Audio language and resolution are read from the
 * SettingPreferencesManager singleton, and the settings screen comes from
 * SettingsFragment.newInstance. Every other method returns a fixed value: null for the CDN and the
 * manual region, 0 for the player type and false for all three trailer flags. Both wake-lock
 * methods do nothing.
 */
package com.cv.media.m.settings.route;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.m.settings.SettingPreferencesManager;
import com.cv.media.m.settings.SettingsFragment;

@Route(path = "/settings/s_service")
public class SettingService implements ISettingsService {
    @Override
    public void init(Context context) {
        return;
    }

    @Override
    public String getAudioLangString(boolean defaultSystemLang) {
        return SettingPreferencesManager.getInstance().getAudioLangString(defaultSystemLang);
    }

    @Override
    public String getCdn() {
        return null;
    }

    @Override
    public int getUserPlayerType() {
        return 0;
    }

    @Override
    public void acquireWakeLock(String key) {
    }

    @Override
    public void releaseWakeLock(String key) {
    }

    @Override
    public String getManualRegion() {
        return null;
    }

    @Override
    public boolean allowTrailerCache() {
        return false;
    }

    @Override
    public boolean allowTrailerAutoPlay() {
        return false;
    }

    @Override
    public boolean isTrailerSoundOn() {
        return false;
    }

    @Override
    public String getResolution() {
        return SettingPreferencesManager.getInstance().getResolution();
    }

    @Override
    public Fragment getSettingFragment() {
        return SettingsFragment.newInstance();
    }

}
